/*
 * Performs one OSS upload per subscription, building a new uploader from the presenter's cached
 * credentials and the file held by UploadFunction.
 */
package com.belbeto.store.live.presenter;

import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.util.OssUploader;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
public class OssUploadSource implements ObservableOnSubscribe<ObjectEty<String>> {

	public final UploadFunction uploadFunction;
	public OssUploader ossClient;

	public OssUploadSource(UploadFunction uploadFunction) {
		this.uploadFunction = uploadFunction;
	}

	@Override
	public void subscribe(ObservableEmitter<ObjectEty<String>> emitter) throws Exception {
		// Precondition: the presenter holds a cached token. getStsToken is read once per
		// credential.
		ossClient = new OssUploader(uploadFunction.presenter.contextForToast(), uploadFunction.presenter
				.getStsToken().getAccessKeyId(),
				uploadFunction.presenter.getStsToken().getAccessKeySecret(),
				uploadFunction.presenter.getStsToken().getSecurityToken(),
				"https://oss.store.example", "store-pro-bucket");
		// The result starts with a success code; the callback only adds the data, a url or an
		// empty string, before emitting.
		ObjectEty<String> imageResult = new ObjectEty<>();
		imageResult.setCode(ApiConfig.getSucceedCode());
		// The callback is installed before uploadFile starts, so a result reported during the
		// upload finds it; uploadFile gets the bare file name and the absolute path.
		ossClient.setCallback(new OssUploadCallback(this, imageResult, emitter));
		ossClient.uploadFile(uploadFunction.file.getName(), uploadFunction.file.getAbsolutePath());
	}
}
