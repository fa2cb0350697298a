/*
 * Uploads local images and files to an Alibaba Cloud OSS bucket with STS credentials. The
 * constructor stores the credentials, endpoint and bucket and builds the client at once. Each
 * upload checks its inputs and builds a dated, random object key. It stores a "fileName" value in
 * the object metadata, starts an asynchronous put and records the task so cancelAllTasks can stop
 * it. An optional UploadCallback gets onUploadSuccess, and a ProgressUploadCallback also gets
 * onUploadStart and percentage progress. Input errors and upload failures go through showToast,
 * which is the only path that calls onUploadFinished; a success reports onUploadSuccess alone.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.toast.DateUtils2;
import app.toast.ToastUtils2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OssUploader {
    /**
     * These three are read only by initClient; updateCredentials changes the provider but not
     * these fields.
     */
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    /**
     * Also used for toasts, which appear only when it is an AppCompatActivity.
     */
    private Context context;
    private final String endpoint;
    private final String bucketName;
    /**
     * Read again inside each upload callback, so replacing it during an upload redirects later
     * progress and success calls.
     */
    private UploadCallback callback;
    private OSS ossClient;

    /**
     * Tasks are added when they start and leave the list only when cancelAllTasks clears it.
     */
    private List<OSSAsyncTask> pendingTasks = new ArrayList<>();
    /**
     * Kept so that updateCredentials can change it in place.
     */
    private OSSCredentialProvider credentialsProvider;

    /**
     * onUploadSuccess receives the object key and the metadata fileName, which is the tag's string
     * form when a tag was given.
     */
    public interface UploadCallback {
        void onUploadSuccess(String objName, String fileName);

        void onUploadFinished();
    }

    public interface ProgressUploadCallback extends UploadCallback {
        void onUploadStart();

        void onProgress(double progress);
    }

    public UploadCallback getCallback() {
        return callback;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * The endpoint and bucket are fixed here; only the credentials can change later, through
     * updateCredentials. The system property store.oss.endpoint, when set, replaces the endpoint the
     * caller names (the loopback backend sets it to itself).
     */
    public OssUploader(Context context, String accessKeyId, String accessKeySecret, String accessKeyToken, String endpoint, String bucketName) {
        this.context = context;
        this.endpoint = System.getProperty("store.oss.endpoint", endpoint);
        this.bucketName = bucketName;
        this.accessKeySecret = accessKeySecret;
        this.accessKeyId = accessKeyId;
        this.securityToken = accessKeyToken;
        initClient();
    }

    /**
     * Tells the callback the upload is finished before showing anything; the toast is posted with
     * runOnUiThread so the failure callbacks can use it, and for other kinds of context no message
     * is shown.
     */
    private void showToast(Context ctx, String msg) {
        if (callback != null) {
            callback.onUploadFinished();
        }
        if (ctx instanceof AppCompatActivity) {
            ((AppCompatActivity) ctx).runOnUiThread(() -> ToastUtils2.showText(ctx, msg, 2));
        }
    }

    public void cancelAllTasks() {
        for (OSSAsyncTask task : pendingTasks) {
            // Tasks already cancelled are skipped; the list is emptied afterwards either way.
            if (!task.isCanceled()) {
                task.cancel();
            }
        }
        pendingTasks.clear();
    }

    /**
     * Builds "<yyyyMMdd>/<HHmmss><first 10 hex chars of a dashless UUID>.<extension>", so
     * "photo.jpg" ends in ".jpg". A name with no dot uses the whole name as the extension, since
     * lastIndexOf returns -1 and substring(0) keeps everything, and an empty name gives "".
     */
    public String buildObjectKey(String fileName) {
        long currentTime = System.currentTimeMillis();
        String uuId = UUID.randomUUID().toString().replaceAll("-", "");
        String yyyyMMdd = DateUtils2.getInstance().formatMillis(currentTime, "yyyyMMdd");
        String shortName = DateUtils2.getInstance().formatMillis(currentTime, "HHmmss") + uuId.substring(0, 10);
        if (!TextUtils.isEmpty(fileName)) {
            int index = fileName.lastIndexOf(".");
            return yyyyMMdd + "/" + shortName + "." + fileName.substring(index + 1);
        } else {
            return "";
        }

    }

    /**
     * Builds a new provider from the constructor's credential fields, so calling it again after
     * updateCredentials brings back the original credentials and replaces the client.
     */
    public void initClient() {
        // 使用明文设置的鉴权
        credentialsProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // Socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        ossClient = new OSSClient(context, endpoint, credentialsProvider, conf);
    }

    /**
     * Changes the existing provider in place and gives it to the client again. Nothing happens if
     * no provider exists or it is not the OSSStsTokenCredentialProvider set in initClient.
     */
    public void updateCredentials(String accessKeyId, String accessKeySecret, String accessKeyToken) {
        if (credentialsProvider == null) {
            return;
        }
        if (credentialsProvider instanceof OSSStsTokenCredentialProvider) {
            ((OSSStsTokenCredentialProvider) credentialsProvider).setAccessKeyId(accessKeyId);
            ((OSSStsTokenCredentialProvider) credentialsProvider).setSecretKeyId(accessKeySecret);
            ((OSSStsTokenCredentialProvider) credentialsProvider).setSecurityToken(accessKeyToken);
            // The changed provider is given to the client again so later requests sign with the
            // new token.
            ossClient.updateCredentialProvider(credentialsProvider);
        }
    }

    /**
     * The checks run in this order: a null uri, an empty name, then a name that
     * ImageUtils2.containsChinese flags. Each one stops the upload through showToast, which also
     * fires onUploadFinished. A tag replaces the file name in the metadata, and that value is what
     * onUploadSuccess receives.
     */
    public void uploadImage(Uri uri, String fileName, final Object tag) {
        if (uri == null) {
            showToast(context, "图片不能为空");
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            showToast(context, "文件名不能为空");
            return;
        }
        if (ImageUtils2.containsChinese(fileName)) {
            showToast(context, "选择的文件名不能包含中文，请修改");
            return;
        }
        final String objName = buildObjectKey(fileName);
        ObjectMetadata metadata = new ObjectMetadata();
        if (tag == null) {
            metadata.addUserMetadata("fileName", fileName);
        } else {
            metadata.addUserMetadata("fileName", String.valueOf(tag));
        }

        PutObjectRequest put = new PutObjectRequest(bucketName, objName, uri);
        // onUploadStart fires before the task is created, even if the request later fails.
        if (callback != null && callback instanceof OssUploader.ProgressUploadCallback) {
            ((OssUploader.ProgressUploadCallback) callback).onUploadStart();
        }
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Percent of bytes sent; 512 of 2048 bytes gives 25.0.
                double progress = 1.0 * currentSize / totalSize * 100;
                if (getCallbackOf(OssUploader.this) != null && getCallbackOf(OssUploader.this) instanceof OssUploader.ProgressUploadCallback) {
                    ((OssUploader.ProgressUploadCallback) getCallbackOf(OssUploader.this)).onProgress(progress);
                }
            }
        });


        // Returns the task at once; the result arrives later in one of the two methods below.
        OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String exception = "";
                // "100" is the code used when there is no service exception; a service exception
                // is checked second, so it replaces both the message and the code.
                String code = "100";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    exception = clientExcepion.getMessage();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    exception = serviceException.toString();
                    code = serviceException.getErrorCode();
                }
                // Going through showToast makes a failure also end with onUploadFinished.
                showToastOn(OssUploader.this, getContextOf(OssUploader.this), "图片上传异常" + exception + ":" + code + ",请重试");

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String stringBuilder = "onSuccess=" + "成功" + result.toString();
                if (getCallbackOf(OssUploader.this) != null) {
                    // The name is read back from the request's metadata, so it is the tag string
                    // when a tag was set.
                    String object = (String) request.getMetadata().getUserMetadata().get("fileName");
                    getCallbackOf(OssUploader.this).onUploadSuccess(objName, object);
                }
            }
        });
        pendingTasks.add(task);
    }

    /**
     * These static accessors let the anonymous callbacks read the uploader's current fields when
     * they fire.
     */
    private static Context getContextOf(OssUploader uploader) {
        return uploader.context;
    }

    private static void showToastOn(OssUploader uploader, Context ctx, String msg) {
        uploader.showToast(ctx, msg);
    }

    private static UploadCallback getCallbackOf(OssUploader uploader) {
        return uploader.callback;
    }


    /**
     * Without a tag, the metadata keeps the plain file name.
     */
    public void uploadFile(String fileName, String filePath) {
        uploadFileWithTag(fileName, filePath, null);
    }

    /**
     * Works like uploadImage but reads from a path. The object key is built before the path is
     * checked, and an empty path shows its toast directly, so unlike the other checks it does not
     * call onUploadFinished. Progress, failure and success are handled the same way as in
     * uploadImage.
     */
    public void uploadFileWithTag(String fileName, String filePath, final Object tag) {

        if (TextUtils.isEmpty(fileName)) {
            showToast(context, "文件名不能为空");
            return;
        }
        if (ImageUtils2.containsChinese(fileName)) {
            showToast(context, "选择的文件名不能包含中文，请修改");
            return;
        }
        final String objName = buildObjectKey(fileName);
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils2.showText(context, "图片不能为空", 2);
            return;
        }
        ObjectMetadata metadata = new ObjectMetadata();
        if (tag == null) {
            metadata.addUserMetadata("fileName", fileName);
        } else {
            metadata.addUserMetadata("fileName", String.valueOf(tag));
        }

        PutObjectRequest put = new PutObjectRequest(bucketName, objName, filePath);
        if (callback != null && callback instanceof OssUploader.ProgressUploadCallback) {
            ((OssUploader.ProgressUploadCallback) callback).onUploadStart();
        }
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                double progress = 1.0 * currentSize / totalSize * 100;
                if (getCallbackOf(OssUploader.this) != null && getCallbackOf(OssUploader.this) instanceof ProgressUploadCallback) {
                    ((OssUploader.ProgressUploadCallback) getCallbackOf(OssUploader.this)).onProgress(progress);
                }
            }
        });

        OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String exception = "";
                String code = "100";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    exception = clientExcepion.getMessage();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    exception = serviceException.toString();
                    code = serviceException.getErrorCode();
                }
                showToastOn(OssUploader.this, getContextOf(OssUploader.this), "图片上传异常" + exception + ":" + code + ",请重试");

            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String stringBuilder = "onSuccess=" + "成功" + result.toString();
                if (getCallbackOf(OssUploader.this) != null) {
                    String object = (String) request.getMetadata().getUserMetadata().get("fileName");
                    getCallbackOf(OssUploader.this).onUploadSuccess(objName, object);
                }

            }
        });
        pendingTasks.add(task);
    }


}
