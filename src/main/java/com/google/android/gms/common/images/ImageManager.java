/*
 * Declares the state of a final image manager class: static members shared across instances, plus
 * a per-instance context, handler, executor service and three maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.jj;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
    /**
     * Static fields, so this Object and the HashSet below are shared by every instance.
     */
    static final Object a = new Object();
    static HashSet b = new HashSet();
    Context context;
    Handler handler;
    ExecutorService executorService;
    b f;
    Map h;
    Map i;
    Map j;
    jj g;

}
