/*
 * Lets the user pick photos with PictureSelector, uploads each one to OSS and reports the results
 * to the caller's UploadCallback. pickPhotos stores the context, presenter and callback that later
 * steps read, and PhotoResultListener then sends every picked item through doUpload. When no STS
 * token is held, doUpload first fetches one through the presenter and calls itself again. One
 * OssUploader is created from the first token and given the credentials of later tokens.
 * countPhotos starts at the number of picked items and is decremented by the upload callbacks; it
 * decides when the shared progress dialog closes.
 */
package app.live.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.network.ObjectEty;

import app.toast.Logger;
import app.util.ImageUtils2;
import app.util.OssUploader;
import app.product.create.MaxSelectTipsListener;
import app.product.create.PictureCompressEngine;
import app.product.create.PictureGlideEngine;

import java.io.File;
import java.util.ArrayList;

public class PhotoUploader {
    /**
     * Set to the size of the picked list and decremented in both upload callbacks; the progress
     * dialog closes only when it reaches exactly 0.
     */
    public int countPhotos;
    private BasePresenter presenter;
    private Context context;
    /**
     * Cached STS credentials. When null, doUpload fetches a token first; it is replaced after each
     * finished upload.
     */
    private AliTokenEty token;
    private OssUploader ossUploader;
    private OssUploader.UploadCallback callback;
    private ProgressDialog progressDialog;


    /**
     * Must run before any upload, because doUpload and its callbacks read the context, presenter
     * and callback stored here.
     */
    public void pickPhotos(Context activity, CropEngine cropFileEngine, int chooseMode, int maxSelect, BasePresenter presenter, OssUploader.UploadCallback callback) {
        this.callback = callback;
        this.context = activity;
        this.presenter = presenter;
        PictureSelector.create(activity)
                .openGallery(chooseMode)
                .setCropEngine(cropFileEngine)
                .setCompressEngine(new PictureCompressEngine())
                .setImageEngine(PictureGlideEngine.getInstance())
                .setSelectLimitTipsListener(new MaxSelectTipsListener(maxSelect))
                .isPreviewImage(false)
                .setMaxSelectNum(maxSelect)
                .forResult(new PhotoResultListener());
    }

    public void pickSinglePhoto(Context activity, CropEngine cropFileEngine, int chooseMode, BasePresenter presenter, OssUploader.UploadCallback callback) {
        pickPhotos(activity, cropFileEngine, chooseMode, 1, presenter, callback);
    }


    public class PhotoResultListener implements OnResultCallbackListener<LocalMedia> {
        private PhotoResultListener() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> list) {
            countPhotos = list.size();
            Logger.logLong("countPhotos:", "" + countPhotos);
            // Picks one local copy per item: the cropped path first, then the compressed one, then
            // the real path. A real path starting with content: is uploaded as a Uri rather than
            // as a File.
            for (LocalMedia media : list) {
                if (media.isCut()) {
                    String finalPath = media.getCutPath();
                    doUpload(new File(finalPath), null);
                } else if (media.isCompressed()) {
                    String finalPath = media.getCompressPath();
                    doUpload(new File(finalPath), null);
                } else {
                    String finalPath = media.getRealPath();
                    if (finalPath.startsWith("content:")) {
                        doUpload(null, Uri.parse(finalPath));
                    } else {
                        doUpload(new File(finalPath), null);
                    }
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }


    /**
     * A null token returns here without calling doUpload, so that item is not uploaded and
     * countPhotos is not decremented for it.
     */
    private void onTokenResult(File file, Uri uri, int type, Object t) {
        ObjectEty ety = (ObjectEty) t;
        token = (AliTokenEty) ety.getData();
        if (token == null) {
            return;
        }

        // The token is now set, so this call takes the upload branch. If the fetched data was
        // null, this upload is skipped.
        doUpload(file, uri);
    }

    private void doUpload(File file, Uri uri) {
        if (token == null) {
            // No STS token yet: fetch one, then retry the upload
            presenter.loadStsTokenWithListener(null, (type, t) -> onTokenResult(file, uri, type, t));
        } else {
            // A dialog that is already showing for an earlier file is kept, so all uploads in
            // progress share one dialog.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(context, "", "正在上传");
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // Created once, with the first token and a fixed endpoint and bucket; later calls only
            // pass the current token's credentials to updateCredentials.
            if (ossUploader == null) {
                ossUploader = new OssUploader(context,
                        token.getAccessKeyId(),
                        token.getAccessKeySecret(),
                        token.getSecurityToken(),
                        "https://oss.app.example",
                        "demo-pro-bucket");
                ossUploader.setCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(String filename, String url) {
                        // Both this and onUploadFinished decrement the count. With two photos and
                        // two successes, the count goes 2, 1, 0, and the dialog closes on the
                        // second.
                        countPhotos--;
                        Logger.logLong("countPhotos:", "" + countPhotos);
                        if (progressDialog != null && countPhotos == 0) {
                            progressDialog.dismiss();
                        }

                        if (callback != null) {
                            // The caller's callback is run through
                            // PictureThreadUtils.runOnUiThread.
                            PictureThreadUtils.runOnUiThread(()->{
                                callback.onUploadSuccess(filename, url);
                            });
                        }
                    }

                    @Override
                    public void onUploadFinished() {
                        countPhotos--;
                        Logger.logLong("countPhotos:", "" + countPhotos);
                        if (progressDialog != null && countPhotos == 0) {
                            progressDialog.dismiss();
                        }
                        PictureThreadUtils.runOnUiThread(()->{
                            onTokenRefuash();
                        });
                    }

                    // Notify the caller and fetch a fresh STS token for later uploads
                    private void onTokenRefuash() {
                        if(callback!=null){
                            callback.onUploadFinished();
                        }
                        // The new token is only stored for later doUpload calls; the OssUploader
                        // keeps its current credentials until the next upload passes them to
                        // updateCredentials.
                        presenter.loadStsTokenWithListener(null, (type1, t1) -> {
                            ObjectEty ety = (ObjectEty) t1;
                            token = (AliTokenEty) ety.getData();
                        });
                    }
                });
            } else {
                ossUploader.updateCredentials(
                        token.getAccessKeyId(),
                        token.getAccessKeySecret(),
                        token.getSecurityToken()
                );
            }
            // A File is uploaded by its name and path. A content Uri has no file path, so its name
            // is resolved through ImageUtils2 and the Uri is passed to uploadImage.
            if (file != null) {
                ossUploader.uploadFile(file.getName(), file.getPath());
            } else {
                String fileName = ImageUtils2.getFileName(context, uri);
                ossUploader.uploadImage(uri, fileName, null);
            }
        }
    }

}
