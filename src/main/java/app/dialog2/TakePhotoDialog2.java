/*
 * Shows a bottom sheet offering the camera, the photo album or cancel, and launches the chosen
 * picker through the hosting activity. The target file name arrives through newInstance and is
 * read into a field in onCreate. openCamera builds MediaStore values whose storage location
 * depends on the Android version, then passes the resulting output URI to the capture intent. The
 * album choice opens a generic image picker. Both requests use the activity's
 * startActivityForResult, so results for codes 101 and 102 arrive in the activity. The dialog
 * closes right after launching either one.
 */
package app.dialog2;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.os.EnvironmentCompat;
import androidx.fragment.app.FragmentActivity;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class TakePhotoDialog2 extends BaseDialog implements View.OnClickListener {
    private TakePhotoListener listener;
    private String fileName;

    public static TakePhotoDialog2 newInstance(String fileName) {
        Bundle args = new Bundle();
        args.putString("fileName", fileName);
        TakePhotoDialog2 fragment = new TakePhotoDialog2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_take_photo;
    }

    /**
     * Started from the activity rather than the fragment, so the activity must handle request code
     * 102. requireNonNull throws if the fragment has no activity.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // 设置类型为图片
        intent.setType("image/*");
        // 请求码 102：从相册选择
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, 102);
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // Android 10 and later take a relative folder in shared storage. Older versions put the
        // full path in DATA, built from the app's external pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Pictures");
        } else {
            // data字段是图片的全路径
            values.put(MediaStore.Images.Media.DATA, FileUtils.getExternalFilesDirPath(context, Environment.DIRECTORY_PICTURES) + "/" + fileName);
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");

        Uri imageUri = null;
        // From Android 7 on, the photo goes to a MediaStore content URI. Below that, a file URI in
        // the app's pictures folder is used and the values above are never inserted. For example,
        // API 30 inserts with a relative path, API 26 inserts with a DATA path, and API 23 uses
        // createImageFile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            File file = null;
            try {
                file = createImageFile();
                imageUri = Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 请求码 101：拍照
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, 101);
    }

    /**
     * Creates the pictures folder if it is missing and returns a handle without creating the file
     * itself. It returns null when that file's storage is not mounted.
     */
    private File createImageFile() throws IOException {
        File fileParent = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!fileParent.exists()) {
            fileParent.mkdir();
        }
        File file = new File(fileParent, fileName);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(file))) {
            return null;
        }
        return file;

    }

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.take_photo)
                .setOnClickListener(this);
        view.findViewById(R.id.take_album)
                .setOnClickListener(this);
        view.findViewById(R.id.cancel)
                .setOnClickListener(this);
    }

    public void addOnListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                // Each choice dismisses right after launching, so the dialog is gone by the time
                // the result arrives.
                openCamera();
                dismiss();
                break;
            case R.id.take_album:
                openGallery();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance, since fileName names the photo in every branch
        // of openCamera.
        fileName = getArguments().getString("fileName");
    }

    @Override
    public int getWindowWidth() {
        // The sheet is full width and pinned to the bottom with the DialogAnimations style. Unlike
        // the centered dialogs, isCanceledOnTouchOutside returns true here.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    public interface TakePhotoListener {
        void onTakePhoto();

        void onPickAlbum();
    }

}
