// Stand-in for a Google Play services internal class that ImageManager names as a field type.
package com.google.android.gms.internal;

public class jj {
}
