// Stand-in for androidx.camera.view.CameraView (camera-view alpha API, since removed), a device:
// no camera is driven here. The view shows a plain viewfinder colour; takePicture writes that frame
// (mirrored when the metadata asks) as a JPEG to the given file, and a recording writes an empty
// file that stopRecording hands back, so the screens that use the camera can run.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.video.OnVideoSavedCallback;
import androidx.camera.view.video.OutputFileResults;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class CameraView extends FrameLayout {

    public enum CaptureMode {IMAGE, VIDEO, MIXED}

    private CaptureMode captureMode = CaptureMode.IMAGE;
    private Integer lensFacing = 1;
    private LifecycleOwner lifecycleOwner;
    private File videoFile;
    private Executor videoExecutor;
    private OnVideoSavedCallback videoCallback;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * Only keeps the owner; unlike CameraX, which opens the camera for that lifecycle, nothing
     * starts or stops here.
     */
    public void bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setCaptureMode(@NonNull CaptureMode captureMode) {
        this.captureMode = captureMode;
    }

    public void setCameraLensFacing(@Nullable Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public void takePicture(@NonNull ImageCapture.OutputFileOptions options, @NonNull Executor executor,
                            @NonNull ImageCapture.OnImageSavedCallback callback) {
        // Draws a solid frame instead of a camera picture: at least 480×640, blue-grey for lens 0
        // (front), green for any other value or null.
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 480), Math.max(getHeight(), 640), Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(lensFacing != null && lensFacing == 0 ? Color.rgb(90, 120, 160) : Color.rgb(60, 140, 90));
        if (options.getMetadata().isReversedHorizontal()) {
            Matrix mirror = new Matrix();
            mirror.preScale(-1, 1);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), mirror, false);
        }
        File file = options.getFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCaptureException.ERROR_FILE_IO, e.getMessage(), e)));
        }
    }

    /**
     * Records nothing: it only keeps the file, executor and callback, and stopRecording then
     * creates that file empty.
     */
    public void startRecording(@NonNull File file, @NonNull Executor executor, @NonNull OnVideoSavedCallback callback) {
        videoFile = file;
        videoExecutor = executor;
        videoCallback = callback;
    }

    public void stopRecording() {
        if (videoFile == null) {
            return;
        }
        File file = videoFile;
        OnVideoSavedCallback callback = videoCallback;
        videoFile = null;
        try {
            file.createNewFile();
            videoExecutor.execute(() -> callback.onVideoSaved(new OutputFileResults(Uri.fromFile(file))));
        } catch (IOException e) {
            videoExecutor.execute(() -> callback.onError(OnVideoSavedCallback.ERROR_FILE_IO, String.valueOf(e.getMessage()), e));
        }
    }
}
