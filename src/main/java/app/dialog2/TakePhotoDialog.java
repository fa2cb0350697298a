/*
 * Offers a bottom-sheet choice between capturing with the camera and picking from the device, in
 * either photo or video mode. onCreate reads the mode from the video argument, and initViews then
 * labels the two options to match. The camera option checks the camera permission before starting
 * CameraViewActivity with request code 101. The gallery option starts a picker with request code
 * 102 from the host activity. Any tap on the three options closes the dialog.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.join.view.activity.CameraViewActivity;

import app.toast.BaseDialog;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;

public class TakePhotoDialog extends BaseDialog implements View.OnClickListener {
    private boolean isVideo;

    public static TakePhotoDialog newInstance() {
        Bundle args = new Bundle();
        TakePhotoDialog fragment = new TakePhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static TakePhotoDialog newVideoInstance(boolean isVideo) {
        Bundle args = new Bundle();
        args.putBoolean("video", isVideo);
        TakePhotoDialog fragment = new TakePhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Video mode wraps ACTION_GET_CONTENT in a chooser, while photo mode uses ACTION_PICK on
     * images. Both start from requireActivity, so the activity's onActivityResult receives code
     * 102, not this fragment's.
     */
    private void openPicker() {
        if (isVideo) {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            requireActivity().startActivityForResult(Intent.createChooser(intent, "Select Video"), 102);
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            requireActivity().startActivityForResult(photoPickerIntent, 102);

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_take_photo;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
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
    public void initViews(View contentView) {
        TextView takePhotoView = contentView.findViewById(R.id.take_photo);
        TextView takeAlbumView = contentView.findViewById(R.id.take_album);
        // Labels depend on isVideo, which onCreate has already set by the time views are built.
        if (isVideo) {
            takePhotoView.setText("拍摄");
            takeAlbumView.setText("从手机中选择");
        } else {
            takePhotoView.setText("拍照");
            takeAlbumView.setText("我的相册");
        }
        takePhotoView.setOnClickListener(this);
        takeAlbumView.setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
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
    public void onClick(View v) {
        if (v.getId() == R.id.take_photo) {
            // The activity is captured before the dismiss below, since the permission callback can
            // run later.
            final Activity activity = getActivity();
            PermissionManager.getInstance().checkCamera(getContext(), "是否授权摄像头权限实现选择拍照功能", new PermissionManager.PermissionCallback() {
                @Override
                public void onGranted(Object obj) {
                    CameraViewActivity.start(activity, isVideo, 101);
                }

                @Override
                public void onDenied() {
                    // Here this is the PermissionCallback instance, not the dialog.
                    PermissionUtil.requestPermission(this);
                }
            });
        } else if (v.getId() == R.id.take_album) {
            openPicker();
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
        // Runs after every branch, so each tap closes the dialog once the chosen action has
        // started.
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        assert getArguments() != null;
        // newInstance leaves out the video key, and getBoolean then returns false, which gives
        // photo mode.
        isVideo = getArguments().getBoolean("video");
    }

    private OnPhotoSourceListener listener;

    public void addOnListener(OnPhotoSourceListener lis) {
        listener = lis;
    }


    public interface OnPhotoSourceListener {
        void onTakePhoto();

        void onPickAlbum();
    }
}
