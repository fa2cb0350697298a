/*
 * Holds a type code and a date range that list subclasses filter on. withArguments packs them into
 * the arguments Bundle, initViews copies them back into the public fields, and setFilter replaces
 * the fields afterwards.
 */
package wallet.fragment;

import android.os.Bundle;
import android.view.View;

import app.base.fragment.BaseFragment;

import java.util.Date;

public abstract class DateRangeFragment extends BaseFragment {

    public static final String TYPE_KEY = "type";
    public static final String START_KEY = "start";
    public static final String END_KEY = "end";

    public Integer type;
    public Date startDate;
    public Date endDate;

    public static <T extends BaseFragment> T withArguments(T fragment, Integer type, Date start, Date end) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TYPE_KEY, type);
        bundle.putSerializable(START_KEY, start);
        bundle.putSerializable(END_KEY, end);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the fields change, not the arguments, so a later initViews call restores the Bundle
     * values if arguments were set; call refresh afterwards to reload with the new filter.
     */
    public void setFilter(Integer type, Date start, Date end) {
        this.type = type;
        this.startDate = start;
        this.endDate = end;
    }

    @Override
    public void initViews(View parent) {
        super.initViews(parent);
        // Without arguments the fields keep their previous values, which are null if never set.
        if (getArguments() != null) {
            type = (Integer) getArguments().getSerializable(TYPE_KEY);
            startDate = (Date) getArguments().getSerializable(START_KEY);
            endDate = (Date) getArguments().getSerializable(END_KEY);
        }
    }

    public abstract void refresh();
}
