/*
 * Relays player events to the listeners registered here. Each dispatch method, and
 * setControlsHidden, calls the matching method of playbackListener, or of screenshotCallback for
 * screenshots, and does nothing while that field is null. VideoItemFragment creates one instance
 * for each fragment, hands it to its TikTokView and passes it to its VideoItemListener, which
 * installs the PlaybackListener.
 */
package app.dradato.list;

import android.graphics.Bitmap;

public class PlayUtil {

    public interface PlaybackListener {
        void onStart();

        void onStop();

        void onOrientationChanged(boolean isLandscape);

        void onControlsToggled(boolean hidden);

        void onPause();

    }

    public interface ScreenshotCallback {
        void onScreenshot(Bitmap screenshot);
    }

    /**
     * Nullable. Replacing it through the setter or the public field redirects only later events;
     * earlier events are not replayed.
     */
    public PlaybackListener playbackListener;

    public ScreenshotCallback screenshotCallback;

    public void dispatchPause() {
        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }

    public void dispatchStart() {
        if (playbackListener != null) {
            playbackListener.onStart();
        }
    }

    public void dispatchStop() {
        if (playbackListener != null) {
            playbackListener.onStop();
        }
    }

    public void dispatchOrientation(boolean isLandscape) {
        if (playbackListener != null) {
            playbackListener.onOrientationChanged(isLandscape);
        }
    }

    public void dispatchScreenshot(Bitmap bitmap) {
        if (screenshotCallback != null) {
            screenshotCallback.onScreenshot(bitmap);
        }
    }

    /**
     * Named like a setter but stores nothing; it only forwards the flag to onControlsToggled.
     */
    public void setControlsHidden(boolean hidden) {
        if (playbackListener != null) {
            playbackListener.onControlsToggled(hidden);
        }
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setScreenshotCallback(ScreenshotCallback callback) {
        this.screenshotCallback = callback;
    }
}
