/*
 * Shows a site event's title, its review state and the reviewer's remark, all read from the event
 * passed in as a serialized argument. newInstance stores the event under the "eventsDto" key and
 * initVariables reads it back. initViews then fills the views from it, so it depends on
 * initVariables having run first.
 */
package app.delivery.fee.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CreateEventsDto;

import app.base.fragment.BaseFragment;

/**
 * The page a site event shows instead of its tabs while it is under review, was turned down or was cancelled:
 * its title, that state, and the reason given.
 */
public class EventAuditFragment extends BaseFragment {
    private CreateEventsDto eventDto;

    public static EventAuditFragment newInstance(CreateEventsDto eventDto) {
        EventAuditFragment fragment = new EventAuditFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("eventsDto", eventDto);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_event_audit;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        if (getArguments() != null) {
            eventDto = (CreateEventsDto) getArguments().getSerializable("eventsDto");
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // With no argument there is no event, and the views keep their layout defaults.
        if (eventDto == null) {
            return;
        }
        setText(R.id.tvActTitle, eventDto.getThemeName());
        int state;
        // Cancelled comes before rejected, so an event with actStatus 4 and actCheck 2 shows as
        // cancelled. Any event that is neither cancelled nor rejected counts as in review.
        if (eventDto.getActStatus() == 4) {
            state = R.string.p10_event_cancelled;
        } else if (eventDto.getActCheck() == 2) {
            state = R.string.p10_event_rejected;
        } else {
            state = R.string.p10_event_in_review;
        }
        setText(R.id.tvAuditStatus, getString(state));
        String remark = eventDto.actCheckRemark;
        // The remark line is hidden when the remark is null or empty, and shown otherwise.
        view.findViewById(R.id.tvAuditRemark).setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        setText(R.id.tvAuditRemark, remark);
    }
}
