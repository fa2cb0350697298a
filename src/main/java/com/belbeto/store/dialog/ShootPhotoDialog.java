/*
 * Bottom sheet offering the camera, the device gallery or cancel, in photo or video mode. The mode
 * comes from the "video" argument. newInstance() without a flag does not set it, so getBoolean
 * returns false and photo mode is used. The camera row opens CameraViewActivity and the gallery
 * row fires an ACTION_PICK intent, both with request codes from CacheHelp, and any click then
 * closes the dialog.
 */
package com.belbeto.store.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.join.view.activity.CameraViewActivity;
import app.toast.BaseDialog;

import java.util.Objects;

public class ShootPhotoDialog extends BaseDialog implements View.OnClickListener {
    private OnDialogClickListener listener;
    private boolean isVideo;

    public static ShootPhotoDialog newInstance() {
        Bundle args = new Bundle();
        ShootPhotoDialog fragment = new ShootPhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static ShootPhotoDialog newInstance(boolean isVideo) {
        Bundle args = new Bundle();
        args.putBoolean("video", isVideo);
        ShootPhotoDialog fragment = new ShootPhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVideo = getArguments().getBoolean("video");
    }

    @Override
    public void initViews(View v) {
        TextView takePhoto = v.findViewById(R.id.take_photo);
        TextView tvAlbum = v.findViewById(R.id.take_album);
        // Video and photo mode differ only in these labels and in what the gallery intent picks.
        if (isVideo) {
            takePhoto.setText("拍摄");
            tvAlbum.setText("从手机中选择");
        } else {
            takePhoto.setText("拍照");
            tvAlbum.setText("我的相册");
        }
        takePhoto.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.take_photo) {
            CameraViewActivity.start(getActivity(), isVideo, CacheHelp.TAKE_PHOTO_TAG);
        } else if (i == R.id.take_album) {
            openAlbum();
        }
        // Runs for every click, so the dialog closes right after starting the camera or gallery,
        // and also on cancel.
        dismiss();
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        if (isVideo) {
            intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent.setType("image/*");
        }
        // Started on the activity rather than this fragment, so the OPEN_ALBUM_TAG result is
        // delivered to the activity. requireNonNull throws if the dialog is no longer attached.
        Objects.requireNonNull(getActivity()).startActivityForResult(intent, CacheHelp.OPEN_ALBUM_TAG);
    }

    public interface OnDialogClickListener {
        void takeCamera();

        void takeAlbum();
    }

    public void addOnListener(OnDialogClickListener listener) {
        this.listener = listener;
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

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_take_photo;
    }
}
