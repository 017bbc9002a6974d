package app.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.elrotix.gpscameralite.MainActivityNew;

/**
 * Moves the current marker between two positions over one second,
 * re-posting itself every 16 ms until the animation is done.
 */
public final class MarkerAnimator implements Runnable {

    public final MainActivityNew activity;
    /**
     * Must come from SystemClock.uptimeMillis, the clock run() measures against.
     */
    public final long               startTime;
    public final Interpolator       interpolator;
    public final LatLng             startPosition;
    public final LatLng             endPosition;
    public final Handler            handler;

    public MarkerAnimator(MainActivityNew activity, long startTime,
                         LinearInterpolator interpolator, LatLng startPosition,
                         LatLng endPosition, Handler handler) {
        this.activity       = activity;
        this.startTime      = startTime;
        this.interpolator   = interpolator;
        this.startPosition  = startPosition;
        this.endPosition    = endPosition;
        this.handler        = handler;
    }

    @Override
    public void run() {
        // Elapsed time in seconds: 500 ms gives 0.5. The linear interpolator passes it through
        // unchanged, so t reaches 1 after 1000 ms.
        float  t        = Math.min(1f, interpolator.getInterpolation((SystemClock.uptimeMillis() - startTime) / 1000.0f));
        // Each axis is blended with weight t on startPosition and 1 - t on endPosition.
        double newLng   = t * startPosition.longitude + (1 - t) * endPosition.longitude;
        double newLat   = t * startPosition.latitude  + (1 - t) * endPosition.latitude;

        activity.marker.setPosition(new LatLng(newLat, newLng));

        // t stops at 1, so the last frame puts the marker exactly on the tapped point. The 16 ms
        // delay gives about 60 frames a second.
        if (t < 1.0) {
            handler.postDelayed(this, 16L);
        }
    }
}
