// Stand-in for JPush (cn.jpush.android): result of the old setAlias form.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
