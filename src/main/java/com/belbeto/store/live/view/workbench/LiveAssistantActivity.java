/*
 * Hosts a LiveWebFragment for the title and URL passed by start3, and turns incoming images into
 * square crops that are uploaded. Results for request codes 101 and 102 become an image path that
 * UCrop crops at 1:1 into an app sandbox folder. The crop is then copied to a file and passed to
 * the presenter's uploadFile. The presenter's reply with code 1002 is posted as a URL on
 * LiveEventBus.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.DateUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.presenter.LiveIntroducePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.yalantis.ucrop.UCrop;

import app.util.ImageUtils2;
import app.live.ui.LiveWebFragment;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * @Des 主播助手
 */
public class LiveAssistantActivity extends StatusBarAct implements IPresenterListener {

    private String title;
    private String url;
    private LiveIntroducePresenter presenter;

    /**
     * Returns a Sandbox folder under the app's external files directory, creating it on first use.
     * The trailing separator lets a file name be appended directly.
     */
    private String getSandboxPath() {
        File externalFilesDir = getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    public static void start3(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        Intent intent = new Intent(context, LiveAssistantActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void cropImage(String selectImage) {
        Uri inputUri;
        // Content and http strings are already URIs. Anything else is treated as a file system
        // path and wrapped as a file URI.
        if (PictureMimeType.isContent(selectImage) || PictureMimeType.isHasHttp(selectImage)) {
            inputUri = Uri.parse(selectImage);
        } else {
            inputUri = Uri.fromFile(new File(selectImage));
        }

        // Each crop gets a generated CROP_ name with a .jpg suffix in the sandbox folder, and the
        // outcome comes back under UCrop.REQUEST_CROP.
        String destinationFileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
        Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), destinationFileName));
        UCrop uCrop = UCrop.of(inputUri, destinationUri).withAspectRatio(1, 1);
        uCrop.start(this);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // start3 stores the extras under "title" and "url"; without extras both fields stay null.
        // The presenter gets this activity as its listener, so its replies arrive in
        // onRemoteDataCallBack.
        if (null != intent && null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
        presenter = new LiveIntroducePresenter(this, getLifecycle(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 also needs result code 104 and reads the path from the "shoot" extra.
        // Request 102 copies the returned Uri to a file first. Both then go to cropImage.
        if (requestCode == 101) {
            if (resultCode == 104 && data != null) {
                String path = data.getStringExtra("shoot");
                cropImage(path);
            }
        } else if (requestCode == 102) {
            if (data != null) {
                Uri uri = data.getData();
                File file;
                try {
                    file = ImageUtils2.copyUriToFile(this, uri);
                    if (null != file) {
                        cropImage(file.getAbsolutePath());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // 取消裁剪时没有返回数据，裁剪出错时没有输出 Uri
            if (data != null && UCrop.getOutput(data) != null) {
                Uri output = UCrop.getOutput(data);
                File croppedFile;
                try {
                    // A copy failure is only printed, and nothing is uploaded.
                    croppedFile = ImageUtils2.copyUriToFile(this, output);
                    if (null != croppedFile) {
                        presenter.uploadFile(croppedFile);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int requesetCode, Object data) {
        // For code 1002 the data is cast to String, so the presenter has to deliver the cover URL
        // as a String. Other codes are ignored.
        if (requesetCode == 1002) {
            String url = (String) data;
            //主播助手修改直播封面成功通知直播间
            LiveEventBus.get("update_live_cover_url").post(url);
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // commitAllowingStateLoss lets the transaction run even after the state has been saved,
        // where commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, LiveWebFragment.newInstanceWithBackIcon(title, url))
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_assistant;
    }
}
