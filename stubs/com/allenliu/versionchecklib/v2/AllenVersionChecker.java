// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): download-only mode.
package com.allenliu.versionchecklib.v2;

import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    private DownloadBuilder current;

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /** The app's fork takes the context that will show the dialog. */
    public DownloadBuilder downloadOnly(UIData uiData, Context context) {
        cancelAllMission(context);
        current = new DownloadBuilder(uiData);
        return current;
    }

    /** Closes the dialog and stops the download of the mission in hand. */
    public void cancelAllMission(Context context) {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
