package com.belbeto.store.live.presenter;

import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.network.ObjectEty;

import f.b.e0;
import f.b.v0.o_2;
import f.b.z;

import java.io.File;

/**
 * Starts the OSS upload of the file after the token step. It reads the token through the presenter
 * rather than from its argument.
 */
public class UploadFunction implements o_2<ObjectEty<AliTokenEty>, e0<ObjectEty<String>>> {
	public final LiveIntroducePresenter presenter;
	public final File file;

	public UploadFunction(LiveIntroducePresenter presenter, File file) {
		this.presenter = presenter;
		this.file = file;
	}

	@Override
	public e0<ObjectEty<String>> apply(ObjectEty<AliTokenEty> ety) throws Exception {
		return z.p1(new OssUploadSource(this));
	}
}
