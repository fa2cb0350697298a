package app.util;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import java.math.BigDecimal;

/** Number texts of the variety and matching screens, and the task-detail lookup that opens a task page. */
public class NumberFormatter {

    /** A yuan amount or a count without trailing zeros: 30.0 gives "30", 30.50 gives "30.5". */
    public static String format(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** An amount in cents as yuan without trailing zeros: 3050 gives "30.5"; null gives "0". */
    public static String format(Integer cents) {
        return format(cents == null ? 0d : cents / 100d);
    }

    /** A count, shortened to ten-thousands ("万") from 10000 up: 12345 gives "1.2万". */
    public static String formatNumber(long value) {
        if (value < 10000) {
            return String.valueOf(value);
        }
        return new BigDecimal(value).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    public static String formatAmount(long value) {
        return formatNumber(value);
    }

    /** Loads a task's details and hands them to the listener (code 6); nothing is called when the load fails. */
    public static void fetchTaskDetails(Context context, String liveMerchantTaskId, IPresenterListener listener) {
        new MatchPresenter(context, ((LifecycleOwner) context).getLifecycle(), null).loadTaskDetail(liveMerchantTaskId, listener);
    }
}
