package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's (top.zibin:Luban) result callback, called on the main thread for each loaded item. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(int index, File compressFile);

    void onError(int index, Throwable e);
}
