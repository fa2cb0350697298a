/*
 * Exposes methods that page JavaScript can call on the native side, all working through the
 * Context given at construction. Most calls forward to the hosting ActWebViewChrome when the
 * context is one, start a native activity, or post a value on a LiveEventBus channel for other
 * screens to act on. appSaveBill decodes a Base64 image and writes it as a JPEG into the shared
 * image collection through MediaStore, asking for storage permission first only on API 23 to 28.
 */
package e.w.a.web;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.view.ActOrderDetail;
import com.belbeto.store.insurance.view.ActivityInsuranceList;
import com.belbeto.store.live.dradato.TikTok3Activity;
import com.belbeto.store.web.ActWebViewChrome;
import com.belbeto.store.web.bean.JsonPareseBean;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

/**
 * @描述 供JS调用的原生接口，控制界面跳转或执行其他操作
 */

public class WebJsBridge {

	/**
	 * Used for permission requests, dialogs, activity launches and the content resolver; the jump
	 * methods check its concrete type before casting.
	 */
	private Context context;

	public WebJsBridge(Context context) {
		this.context = context;
	}


	@JavascriptInterface
	public void selectLiveCover(String path) {
            // Camera and microphone are requested together; only when all are granted is an empty
            // string posted on the show_shoot_phote_dialog channel.
            XXPermissions.with(context).permission(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}).request(new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // A permanent denial shows a confirm dialog whose confirm button opens the
                    // system permission settings; an ordinary denial shows nothing.
                    if (never) {
                        new XPopup.Builder(context)
                                .asConfirm("开启相机权限", "你还没有开启相机权限，开启后即可拍照", "以后再说", "继续"
                                        , new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                            }
                                        }, null, false, R.layout.dialog_live_confim_popup).show();
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        LiveEventBus.get("show_shoot_phote_dialog").post("");
                    }
                }
            });

	}

	/**
	 * 跳转到原生页面
	 *
	 * @param jumpType 页面类型
	 */
	@JavascriptInterface
	public void appStartActivity(int jumpType) {

		// Does nothing unless the bridge was built with an ActWebViewChrome as its context.
		if (context instanceof ActWebViewChrome) {
			((ActWebViewChrome) context).jumpByType(jumpType);
		}
	}
	/**
	 * 微信分享
	 */
	@JavascriptInterface
	public void appWechatShare(String url , String  title, String desc ,int shareType) {
		// Same type check as appStartActivity; any other host ignores the call.
		if (context instanceof ActWebViewChrome) {
			((ActWebViewChrome) context).shareMiniProgram(url,title,desc,shareType);
		}
	}

	@JavascriptInterface
	public void appLogin() {
	}

	@JavascriptInterface
	public void appSaveBill(String imgBase64) {
		int sdkVersion = Build.VERSION.SDK_INT;
		// Below API 23 the permission is granted at install time, and from API 29 inserting into
		// MediaStore needs no write permission, so both cases save at once.
		if (sdkVersion < Build.VERSION_CODES.M || sdkVersion >= Build.VERSION_CODES.Q) {
			saveImageToGallery(imgBase64);
			return;
		}
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// If the user refuses, onDenied does nothing and the image is dropped.
			XXPermissions.with(context).permission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).request(new OnPermissionCallback() {
				@Override
				public void onDenied(List<String> permissions, boolean never) {
				}

				@Override
				public void onGranted(List<String> permissions, boolean all) {
					if (all) {
						saveImageToGallery(imgBase64);
					}
				}
			});
		} else {
			saveImageToGallery(imgBase64);
		}
	}

	private void saveImageToGallery(String imgBase64) {
		// Null or empty input returns without saving.
		if (TextUtils.isEmpty(imgBase64)) {
			return;
		}
		// The string must be bare Base64; a prefix such as data:image/jpeg;base64, is not stripped
		// here.
		byte[] bytes = Base64.decode(imgBase64, Base64.NO_WRAP);
		if (bytes == null || bytes.length == 0) {
			return;
		}
		// Named by the current time in milliseconds, so repeated saves get distinct names unless
		// they land in the same millisecond.
		String fileName = System.currentTimeMillis() + ".jpg";
		Uri uriTarget = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// From API 29 the relative path places the file under DCIM; older versions need an
		// absolute path in the DATA column instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
		} else {
			// Without mounted external storage nothing is saved.
			if (!TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
				return;
			}

			// Walks up from the app's external files directory until the path no longer contains
			// /Android: for /storage/emulated/0/Android/data/<app>/files it steps to .../<app>,
			// .../data, .../Android and stops at /storage/emulated/0.
			File path = context.getExternalFilesDir(null);
			do {
				path = Objects.requireNonNull(path).getParentFile();
			} while (Objects.requireNonNull(path).getAbsolutePath().contains("/Android"));
			// 外部存储根目录
			String storageRootPath = path.getAbsolutePath();
			values.put(MediaStore.MediaColumns.DATA, storageRootPath + "/" + Environment.DIRECTORY_DCIM + "/" + fileName);
		}

		// The insert creates the gallery entry first, then the bytes are written into it and a
		// toast confirms; any exception is only printed.
		Uri uri = context.getContentResolver().insert(uriTarget, values);
		try {
			OutputStream os = context.getContentResolver().openOutputStream(uri);
			os.write(bytes);
			os.close();
			Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void startToInsurance() {
		// Opens the insurance list with an empty extras bundle and, when the context is an
		// AppCompatActivity, closes the current screen.
		Intent intent = new Intent(context, ActivityInsuranceList.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		context.startActivity(intent);
		if (context instanceof AppCompatActivity) {
			((AppCompatActivity) context).finish();
		}
	}
	/**
	 * 打开动态详情
	 */

	@JavascriptInterface
	public void toMomentDetails(String ddsId) {
		// ddsId holds a JSON object parsed for momentId and vipId; only an Activity context
		// launches the screen.
		if(context instanceof Activity){
			JsonPareseBean bean = new Gson().fromJson(ddsId, JsonPareseBean.class);
			TikTok3Activity.launch(context,bean.momentId,bean.vipId,"");
		}
	}

	@JavascriptInterface
	public void gotoOrderDetail(String ddsId) {
		// The JSON must carry orderId, which is passed to the order detail screen under the
		// orderId extra.
		JsonPareseBean bean = new Gson().fromJson(ddsId, JsonPareseBean.class);
		int orderType = bean.orderType;
		Bundle bundle = new Bundle();
		bundle.putString("orderId", bean.orderId);
		Intent intent = new Intent(context, ActOrderDetail.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@JavascriptInterface
	public void gotoOtherAppBySchemeProtocol(String url){
		// Only hands the URL to observers of h5_start_user_app; nothing is opened here.
		LiveEventBus.get("h5_start_user_app").post(url);
	}

	@JavascriptInterface
	public void revokeShow(String isShow){
		// Forwards the string unchanged on the isshow_webview_edit channel.
		LiveEventBus.get("isshow_webview_edit").post(isShow);

	}

}
