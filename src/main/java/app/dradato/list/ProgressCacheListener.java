package app.dradato.list;

import q.a.b.d.f_2;

/**
 * Both overrides do nothing: b ignores its arguments and a returns 0 for every URL.
 */
public class ProgressCacheListener extends f_2 {

    @Override
    public void b(String cacheFile, long percentsAvailable) {

    }

    @Override
    public long a(String url) {
        return 0;
    }

}
