/*
 * View contract for presenters: loading and error display, plus a Context.
 */
package app.pager.mvp;

import android.content.Context;

public interface BaseView {

    public void showLoading();

    public void hideLoading();

    public void showError();





    public Context getContext();
}
