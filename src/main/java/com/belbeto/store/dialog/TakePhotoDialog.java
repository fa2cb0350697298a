/*
 * Bottom-sheet dialog offering camera, album or cancel, and every choice dismisses it. The album
 * choice starts an image ACTION_PICK, and the camera choice first builds an output Uri named after
 * the fileName given to newInstance, then starts ACTION_IMAGE_CAPTURE. Both are launched through
 * the host activity with CacheHelp request codes, so the results arrive in the activity's
 * onActivityResult, not in this dialog. onCreate reads fileName from the arguments, and openCamera
 * depends on it.
 */
package com.belbeto.store.dialog;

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

import androidx.annotation.Nullable;
import androidx.core.os.EnvironmentCompat;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import app.toast.BaseDialog;
import app.toast.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class TakePhotoDialog extends BaseDialog implements View.OnClickListener {

    private OnDialogClickListener listener;
    private String fileName;

    public interface OnDialogClickListener {
        void takeAlbum();
        void takeCamera();
    }

    public void addOnListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeping fileName in the arguments Bundle lets it survive fragment re-creation; onCreate
     * reads it back under the same key.
     */
    public static TakePhotoDialog newInstance(String fileName) {
        Bundle args = new Bundle();
        args.putString("fileName", fileName);
        TakePhotoDialog fragment = new TakePhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public int getGravity() {
        return  Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_take_photo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileName = getArguments().getString("fileName");
    }

    @Override
    public void initViews(View v) {
        v.findViewById(R.id.take_photo).setOnClickListener(this);
        v.findViewById(R.id.take_album).setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.take_album) {
            openAlbum();
            dismiss();
        } else if (id == R.id.take_photo) {
            openCamera();
            dismiss();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The pick is started from the activity, so the OPEN_ALBUM_TAG result goes to the
        // activity; requireNonNull throws if the dialog is no longer attached.
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, CacheHelp.OPEN_ALBUM_TAG);
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // From Android Q on, MediaStore takes a RELATIVE_PATH under shared storage (DCIM/Pictures
        // here). Older versions instead get an absolute DATA path inside the app's external
        // Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Pictures");
        }else {
            values.put(MediaStore.MediaColumns.DATA, FileUtils.getExternalFilesDirPath(context, Environment.DIRECTORY_PICTURES)+"/"+fileName);
        }
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
        Uri pictureUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pictureUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            try {
                pictureUri = Uri.fromFile(createImageFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        // As with the album, the result with TAKE_PHOTO_TAG goes to the host activity, which must
        // know where the photo was written.
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, CacheHelp.TAKE_PHOTO_TAG);
    }

    /**
     * Builds the target file in the app-specific external Pictures directory, creating that
     * directory if it is missing. It returns null when the storage holding the file is not
     * mounted.
     */
    private File createImageFile() throws IOException {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!directory.exists()) {
            directory.mkdir();
        }
        File imageFile = new File(directory, fileName);
        if (!Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(imageFile))) {
            return null;
        }
        return imageFile;
    }
}
