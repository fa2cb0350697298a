package app.dradato.list;

import xyz.doikki.videoplayer.player.ProgressManager;
/**
 * Both overrides do nothing: saveProgress ignores its arguments and getSavedProgress returns 0
 * for every URL.
 */
public class ProgressCacheListener extends ProgressManager {

    @Override
    public void saveProgress(String url, long progress) {

    }

    @Override
    public long getSavedProgress(String url) {
        return 0;
    }

}
