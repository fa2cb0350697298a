/*
 * Runs a camera screen that captures one photo or one video, chosen by the "shooting" extra, and
 * hands the saved file path back to the caller. onCreate reads the mode and goes through the
 * generated permission dispatcher, which calls startCamera and so init once camera and audio
 * permissions are granted. init binds the camera view to the activity lifecycle and creates the
 * single-thread executor on which every save callback runs. toShoot takes a photo or toggles
 * recording, with a countdown timer stopping a video after maxDuration seconds, and toShootDone
 * returns outputPath. Lifecycle states are also posted on the "CAMERA_VIEW_ACTIVITY_LIFECYCLE" bus
 * channel.
 */
package com.belbeto.store.join.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.CameraView;
import androidx.camera.view.video.OnVideoSavedCallback;
import androidx.camera.view.video.OutputFileResults;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;

import java.io.File;
import java.text.MessageFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CameraViewActivity extends AppCompatActivity {
    private String tag = getClass().getSimpleName();
    private CameraView cameraView;
    private ExecutorService cameraExecutor;
    /**
     * Set once in onCreate from the intent extra; it decides whether toShoot records video or
     * takes a photo.
     */
    private boolean isVideoMode; //是否是录制视频
    /**
     * Toggled between 0 and 1 and passed straight to setCameraLensFacing; takePhoto mirrors the
     * image only when it is 0.
     */
    private int lensFacing = 1;//镜头状态
    private ImageView shootDoneView;
    private ImageView shootStatusView;
    private ImageView previewImage;
    /**
     * Null until the first save callback; each later capture overwrites it, and toShootDone
     * returns whatever it holds.
     */
    private String outputPath;
    private ImageView shootClearView;
    /**
     * Flipped by each toShoot press in video mode and reset by the timer's onFinish, so the next
     * press always starts a new recording.
     */
    private boolean isRecording;
    private RelativeLayout previewLayout;
    private TextView shootingTimeText;
    /**
     * Recording limit in seconds; startCountDown multiplies it by 1000, so 10 gives a 10000 ms
     * timer.
     */
    private int maxDuration = 10;
    private Button switchButton;
    private CountDownTimer countDownTimer;

    /**
     * The boolean becomes the "shooting" extra that onCreate reads. The int is used as the request
     * code of startActivityForResult, while the result code set by toShootDone is 104.
     */
    public static void start(Activity activity, boolean shooting, int resultCode) {
        Intent intent = new Intent(activity, CameraViewActivity.class);
        intent.putExtra("shooting", shooting);
        activity.startActivityForResult(intent, resultCode);
    }


    @SuppressLint("UnsafeExperimentalUsageError")
    public void startRecording() {
        // The file goes in the app's pictures directory and is named from the current time in
        // milliseconds, so each recording gets a new file.
        File videoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), System.currentTimeMillis() + ".mp4");
        // The same camera view also takes photos, so the capture mode is switched to video before
        // every recording.
        cameraView.setCaptureMode(CameraView.CaptureMode.VIDEO);
        // The saved callback runs on cameraExecutor, not on the UI thread. outputPath changes only
        // once the file is saved, so until then the done view stays disabled.
        cameraView.startRecording(videoFile, cameraExecutor, new OnVideoSavedCallback() {
                    @Override
                    public void onError(int videoCaptureError, @NonNull String message, @Nullable Throwable cause) {
                        // The callback runs on cameraExecutor, so view changes are posted back to
                        // the UI thread.
                        runOnUiThread(() -> {
                            shootDoneView.setVisibility(View.GONE);
                            shootingTimeText.setText("");
                            ToastUtils2.show(CameraViewActivity.this, message, 2);
                        });
                    }

                    @Override
                    public void onVideoSaved(@NonNull OutputFileResults outputFileResults) {
                        runOnUiThread(() -> {
                            outputPath = videoFile.getAbsolutePath();
                            shootDoneView.setEnabled(true);
                        });
                    }
                }
        );

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_camera_view);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false, so a missing extra opens the screen in photo mode.
            isVideoMode = intent.getBooleanExtra("shooting", false);
        }
        // The dispatcher calls startCamera at once if both permissions are held; otherwise it asks
        // for them, and the answer comes back through onRequestPermissionsResult.
        CameraViewActivityPermissionsDispatcher.startCameraWithPermissionCheck(this);
        LiveEventBus.get("CAMERA_VIEW_ACTIVITY_LIFECYCLE").post(Lifecycle.State.CREATED);

    }

    @Override
    public void onDestroy() {
        // Both may still be null when permission was refused and init never ran.
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        // DESTROYED is posted one second after the activity is torn down, unlike the other states,
        // which are posted at once.
        LiveEventBus.get("CAMERA_VIEW_ACTIVITY_LIFECYCLE").postDelay(Lifecycle.State.DESTROYED, 1000);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher call startCamera on a grant or onCameraDenied on a refusal.
        CameraViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void init() {
        // Only the camera permission is checked here; without it no views are looked up and no
        // camera is bound.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        previewLayout = findViewById(R.id.ly_show);
        previewImage = findViewById(R.id.img_show);
        shootDoneView = findViewById(R.id.img_shoot_done);
        shootClearView = findViewById(R.id.img_shoot_clear);
        shootStatusView = findViewById(R.id.img_shoot_status);
        shootingTimeText = findViewById(R.id.tv_shooting_time);
        cameraView = findViewById(R.id.view_finder);
        switchButton = findViewById(R.id.camera_switch_button);
        // Ties opening and closing of the camera to this activity's lifecycle.
        cameraView.bindToLifecycle(this);
        // A single thread makes photo and video save callbacks run one at a time, in order.
        cameraExecutor = Executors.newSingleThreadExecutor();
        switchButton.setOnClickListener(view -> switchCamera(view));
    }

    private void switchCamera(View view) {
        if (lensFacing == 0) {
            lensFacing = 1;
        } else {
            lensFacing = 0;
        }
        cameraView.setCameraLensFacing(lensFacing);//切换前后摄像头的切换
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    public void toShoot(View view) {
        // Hiding the done view on each press keeps an earlier result from being confirmed while a
        // new capture is under way.
        shootDoneView.setVisibility(View.GONE);
        if (isVideoMode) {
            // First press: false becomes true and recording starts; second press: true becomes
            // false and it stops.
            isRecording = !isRecording;
            if (isRecording) {
                startShooting();
            } else {
                stopRecording();
            }
        } else {
            takePhoto();
        }
    }

    private void startShooting() {
        shootingTimeText.setText("");
        shootStatusView.setImageResource(R.drawable.img_shoot_ing);
        startCountDown();
        startRecording();
    }

    private void startCountDown() {
        countDownTimer = new CountDownTimer(maxDuration * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int mis = (int) (millisUntilFinished / 1000);
                // The first tick can report 10 seconds. Skipping it avoids showing "010", since
                // the format puts a literal 0 before the number; 9 shows as "09".
                if (mis < maxDuration) {
                    shootingTimeText.setText(MessageFormat.format("剩余拍摄时长：0{0}", mis));
                }
            }

            @Override
            public void onFinish() {
                isRecording = false;
                // Stops at the limit exactly as a second shutter press would.
                stopRecording();
            }
        }.start();
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private void stopRecording() {
        // When called from onFinish, the timer is already done, so the cancel below has no effect.
        cameraView.stopRecording();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        shootingTimeText.setText("拍摄完成");
        shootStatusView.setImageResource(R.drawable.img_shoot);
        // The done view is shown but stays disabled until onVideoSaved enables it with the saved
        // path.
        shootDoneView.setEnabled(false);
        shootDoneView.setVisibility(View.VISIBLE);
    }


    private void takePhoto() {
        File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), System.currentTimeMillis() + ".jpg");
        // Switches back to image mode in case a recording set the view to video.
        cameraView.setCaptureMode(CameraView.CaptureMode.IMAGE);
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        // Mirror the picture when the front lens is in use
        metadata.setReversedHorizontal(lensFacing == 0);
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(metadata).build();
        cameraView.takePicture(outputOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // Assigned on the executor thread before the UI work is posted, so the runnable
                // loads the newly saved file.
                outputPath = photoFile.getAbsolutePath();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        previewLayout.setVisibility(View.VISIBLE);
                        shootDoneView.setVisibility(View.VISIBLE);
                        shootClearView.setVisibility(View.VISIBLE);
                        ImageLoader.load(CameraViewActivity.this, previewImage, outputPath);
                    }
                });
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                String msg = "Photo capture failed: " + exception.getMessage();

            }
        });
    }

    private void scanMedia(Uri savedUri) {
        // Below Android N (API 24) the legacy new-picture broadcast is also sent before the media
        // scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            sendBroadcast(new Intent(android.hardware.Camera.ACTION_NEW_PICTURE, savedUri));
        }
        // The MIME type comes from the path's extension, for example ".jpg" gives "image/jpeg".
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(savedUri.getPath()));
        MediaScannerConnection.scanFile(getApplicationContext(),
                new String[]{new File(savedUri.getPath()).getAbsolutePath()},
                new String[]{mimeType}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        String msg = "Image capture scanned into media store: $uri" + uri;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        LiveEventBus.get("CAMERA_VIEW_ACTIVITY_LIFECYCLE").post(Lifecycle.State.RESUMED);
    }

    @Override
    public void onStart() {
        super.onStart();
        LiveEventBus.get("CAMERA_VIEW_ACTIVITY_LIFECYCLE").post(Lifecycle.State.STARTED);
    }

    /**
     * Runs when either permission is refused; init is then never called.
     */
    @OnPermissionDenied({android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO})
    public void onCameraDenied() {
        ToastUtils2.show(this, "必须同意相机权限才能上传照片", 2);
    }

    /**
     * Called by the generated dispatcher only when camera and audio permissions are both granted.
     */
    @NeedsPermission({android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO})
    public void startCamera() {
        init();
    }

    /**
     * Returns the saved capture's path. The done view is shown or enabled only after a save.
     */
    public void toShootDone(View view) {
        Intent intent = new Intent();
        intent.putExtra("shoot", outputPath);
        setResult(104, intent);
        finish();
    }

    public void toShootClear(View view) {
        // Hides the preview and both buttons; outputPath keeps its value until the next capture
        // saves.
        previewLayout.setVisibility(View.GONE);
        shootDoneView.setVisibility(View.GONE);
        shootClearView.setVisibility(View.GONE);
    }
}
