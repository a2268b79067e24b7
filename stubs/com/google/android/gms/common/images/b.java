// Stand-in for a Google Play services images class that ImageManager names as a field type.
package com.google.android.gms.common.images;

class b {
}
