// Stand-in for CheckVersionLib (com.allenliu.versionchecklib).
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadFail();

    void onDownloadSuccess(File file);
}
