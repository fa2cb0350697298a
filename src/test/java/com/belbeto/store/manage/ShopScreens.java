package com.belbeto.store.manage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.login.UserInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.google.gson.JsonObject;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.AppSession;
import app.common.util.RxSchedulers;
import backend.LoopbackBackend;
import io.reactivex.Observable;

/** Signs the merchant in against the loopback backend and drives the part's screens as a user does. */
final class ShopScreens {

    private ShopScreens() {
    }

    /** Starts the backend, signs in and keeps the shop's info in the session, as the start path does. */
    static LoopbackBackend signIn() throws Exception {
        LoopbackBackend backend = LoopbackBackend.shared();
        JsonObject login = new JsonObject();
        login.addProperty("mobile", "13800000000");
        login.addProperty("code", "123456");
        UserInfo user = await(HttpService.getInstance().login(login)).getData();
        AppSession.getInstance().setUser(user);
        ObjectEty<ShopInfo> shop = await(HttpService.getInstance().getShopInfo());
        AppSession.getInstance().setShopInfo(shop.getData());
        backend.reset();
        return backend;
    }

    static <T extends BaseResponseEntity> T await(Observable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.compose(RxSchedulers.<T>singleIoToMain()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        waitFor(() -> result.get() != null || error.get() != null);
        assertNotNull("no answer: " + error.get(), result.get());
        return result.get();
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Measures and lays the screen out at 1080x1920, so that pagers and lists make their pages and rows. */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    private static void pause() {
        idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a request to the path and returns it. */
    static LoopbackBackend.Request request(LoopbackBackend backend, String path) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (backend.lastRequest(path) == null) {
            assertTrue("no request to " + path + " in " + backend.requests(), System.currentTimeMillis() < deadline);
            pause();
        }
        // the answer is read on another thread and handed to the main looper shortly after
        for (int i = 0; i < 15; i++) {
            pause();
        }
        return backend.lastRequest(path);
    }

    /** The number of data rows the list's adapter holds (headers and the load-more row left out). */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Lays the list out so that its rows exist, and returns the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        int headers = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + headers);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Lays out a list whose adapter is a plain RecyclerView.Adapter and returns the row at position. */
    static View plainRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the dialog fragment of that type that the activity shows. */
    static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        AtomicReference<DialogFragment> shown = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                    shown.set((DialogFragment) fragment);
                }
            }
            return shown.get() != null;
        });
        return shown.get().getDialog().getWindow().getDecorView();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        return ((ShadowApplication) Shadow.extract(RuntimeEnvironment.getApplication())).getLatestPopupWindow().getContentView();
    }

    /** The text of the app's last toast (ToastUtils2 shows it in its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), com.vallevan.baselib.R.id.tv);
    }

    /** Clicks again after the half second in which the app drops a second tap. */
    static void clickLater(View root, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        click(root, id);
    }

    static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view", view);
        view.performClick();
        idle();
    }
}
