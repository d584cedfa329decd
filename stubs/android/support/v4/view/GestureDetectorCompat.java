package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stands in for the support library's GestureDetectorCompat, which compact-calendar-view 3.0.0
 * (built on the support library) calls. The support library can't share one resource table with
 * AndroidX, so, as a Jetifier rewrite would, this hands each call to AndroidX core's
 * GestureDetectorCompat.
 */
public final class GestureDetectorCompat {
    private final androidx.core.view.GestureDetectorCompat detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        detector = new androidx.core.view.GestureDetectorCompat(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
