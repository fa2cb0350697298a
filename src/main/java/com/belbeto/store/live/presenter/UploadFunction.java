/*
 * flatMap step run after the token fetch: it ignores the token response and wraps a new
 * OssUploadSource, which reads the token back from the presenter and the file from this object.
 */
package com.belbeto.store.live.presenter;

import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.network.ObjectEty;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import java.io.File;

public class UploadFunction implements Function<ObjectEty<AliTokenEty>, ObservableSource<ObjectEty<String>>> {
	public final LiveIntroducePresenter presenter;
	public final File file;

	public UploadFunction(LiveIntroducePresenter presenter, File file) {
		this.presenter = presenter;
		this.file = file;
	}

	@Override
	public ObservableSource<ObjectEty<String>> apply(ObjectEty<AliTokenEty> ety) throws Exception {
		return Observable.create(new OssUploadSource(this));
	}
}
