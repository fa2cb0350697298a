// Stand-in for the removed CameraView's video callback (androidx.camera:camera-view, alpha API).
package androidx.camera.view.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnVideoSavedCallback {
    int ERROR_FILE_IO = 1;

    void onVideoSaved(@NonNull OutputFileResults outputFileResults);

    void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause);
}
