/*
 * Callbacks for click, error and result events; BaseFragment takes its host as this listener when
 * the host implements it.
 */
package app.base.fragment;

import android.view.View;

public interface FragmentListener {
    void onClick(View view);

    void onError(String msg);

    void onResult(String className, String data);
}
