/*
 * Turns the uploader's callbacks into a single emission on the Rx emitter, so the upload
 * observable yields one result and then completes.
 */
package com.belbeto.store.live.presenter;

import android.os.Handler;
import android.os.Looper;

import com.belbeto.store.network.ObjectEty;

import app.util.OssUploader;

import io.reactivex.ObservableEmitter;
public class OssUploadCallback implements OssUploader.UploadCallback {
	public final OssUploadSource source;
	public final ObservableEmitter<ObjectEty<String>> emitter;
	public final ObjectEty<String> imageResult;

	public OssUploadCallback(OssUploadSource ossUploadSource, ObjectEty<String> imageResult, ObservableEmitter<ObjectEty<String>> emitter) {
		this.source = ossUploadSource;
		this.imageResult = imageResult;
		this.emitter = emitter;
	}

	@Override
	public void onUploadSuccess(String url, String tag) {
		imageResult.setData(url);
		emitter.onNext(imageResult);
		emitter.onComplete();
	}

	@Override
	public void onUploadFinished() {
		// Posting to the main looper puts the toast on the main thread whichever thread calls
		// back; the emitted data is an empty string, not null.
		new Handler(Looper.getMainLooper()).post(new ToastOnFailure(this));
		imageResult.setData("");
		emitter.onNext(imageResult);
		emitter.onComplete();
	}
}
