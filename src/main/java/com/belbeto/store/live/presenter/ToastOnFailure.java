/*
 * Runnable posted to the main looper by OssUploadCallback; it shows a fixed short toast.
 */
package com.belbeto.store.live.presenter;

import com.blankj.utilcode.util.ToastUtils;

public class ToastOnFailure implements Runnable {
	public final OssUploadCallback callback;

	public ToastOnFailure(OssUploadCallback callback) {
		this.callback = callback;
	}

	public void run() {
		ToastUtils.showShort( "图片上传失败");
	}
}
