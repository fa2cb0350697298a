/*
 * Shows a full-screen poster for one event and hands the poster view to a caller-supplied listener
 * for sharing or saving. newInstance stores the event under the "bean" argument key, and onCreate
 * reads it back into eventData. initViews dereferences eventData while filling the title, place,
 * deadline, hold time, code image and cover, so the arguments must be in place by then. Each
 * action handler passes a view to the PosterListener; the two share handlers and cancel then
 * dismiss the dialog, while save leaves it open.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.ruffian.library.widget.RTextView;

import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.toast.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.AppUtils;
import app.util.ImageUrlUtils;

public class EventPosterDialog extends BaseDialog {
    private TextView cancelView;
    private TextView startTimeView;
    private Guideline guidelineTop;
    private Guideline guidelineMiddle;
    private TextView actTitleView;
    private ImageView coverView;
    private TextView locationView;
    private TextView deadlineView;
    private Guideline guidelineThird;
    private ImageView qrCodeView;
    /**
     * Filled in onCreate from the arguments bundle; initViews reads it without a null check, so it
     * must be set before views are bound.
     */
    public CreateEventsDto eventData;

    /**
     * The poster area passed to the listener for share and save, so the caller gets the whole
     * composed poster rather than the button that was tapped.
     */
    private ConstraintLayout posterLayout;


    private TextView weixinShareView;
    private TextView downloadView;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_poster_site_event;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initViews(View view) {
        cancelView = view.findViewById(R.id.tvCancel);
        startTimeView = view.findViewById(R.id.tvActStartTime);
        guidelineTop = view.findViewById(R.id.guideline1);
        guidelineMiddle = view.findViewById(R.id.guideline2);
        actTitleView = view.findViewById(R.id.tvActTitle);
        coverView = view.findViewById(R.id.ivCover);
        locationView = view.findViewById(R.id.tvLocation);
        deadlineView = view.findViewById(R.id.tvdeadLine);
        guidelineThird = view.findViewById(R.id.guideline3);
        qrCodeView = view.findViewById(R.id.ivSunCode);


        posterLayout = view.findViewById(R.id.lin_posters);


        weixinShareView = view.findViewById(R.id.tv_weixin_share);
        downloadView = view.findViewById(R.id.tv_download);
        RTextView copyUrl = view.findViewById(R.id.tv_app_lmwz);

        // This handler uses a plain click listener, while the other three go through
        // AppUtils.setDebouncedClick; it passes the copy-link view itself, not posterLayout, to
        // onSharePoster.
        copyUrl.setOnClickListener(v -> onAppLinkClick(copyUrl, v));
        AppUtils.setDebouncedClick(weixinShareView, v -> onWeixinShareClick(v));
        AppUtils.setDebouncedClick(cancelView, v -> onCancelClick(v));
        AppUtils.setDebouncedClick(downloadView, v -> onDownloadClick(v));


        actTitleView.setText(eventData.getThemeName());
        // The deadline row is hidden only for act type 2 with sub type 21; for example, type 2
        // with sub type 22 still shows it. Its text is set further down even while hidden.
        if (eventData.getActType() == 2 && eventData.getSubActType() == 21) {
            deadlineView.setVisibility(View.GONE);
        } else {
            deadlineView.setVisibility(View.VISIBLE);
        }
        // Each value is appended to a fixed label prefix; by Java string concatenation, a null
        // getter result would appear as the text "null".
        locationView.setText("举办地点：" + eventData.getActPlaceAddr());
        deadlineView.setText("报名截止：" + eventData.getSignUpEndTime());
        startTimeView.setText("举办时间：" + eventData.getHoldTime());


        // The stored code value is turned into a loadable URL by ImageUrlUtils before ImageLoader
        // places it in qrCodeView.
        ImageLoader.loadCouponImage(getContext(), qrCodeView, ImageUrlUtils.toImageUrl(eventData.getSunCode()));


        // The cover is one of two fixed images: act type 1 gets the first, and every other type
        // gets the second.
        int objType = eventData.getActType();
        final String url;
        if (objType == 1) {
            url = "https://static.example/miniprogram/vip/play/20240112/1705050827529.png";
        } else {
            url = "https://static.example/miniprogram/vip/play/20240112/1705050832803.png";
        }
        // Glide applies the transforms in order: the image is cropped to fill the view first, then
        // rounded with a 12 dp radius converted to pixels, so the corners fall on the final
        // visible edges.
        Glide.with(getContext()).load(url).transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(getContext(), 12.0F))).into(coverView);
    }

    /**
     * setListener must be called before these buttons are clicked; without a listener the share
     * and save actions do nothing.
     */
    private void onAppLinkClick(RTextView copyUrl, View v) {
        if (listener != null) {
            listener.onSharePoster(copyUrl);
        }
        dismiss();
    }

    /**
     * Save hands over posterLayout but does not dismiss, so the user can still share afterwards.
     */
    private void onDownloadClick(View view) {
        if (listener != null) {
            listener.onSavePoster(posterLayout);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Dismisses whether or not a listener is set, so the poster closes even when no share action
     * runs.
     */
    private void onWeixinShareClick(View view) {
        if (listener != null) {
            listener.onSharePoster(posterLayout);
        }
        dismiss();
    }


    /**
     * Stays null until setListener is called; every handler checks it before use.
     */
    private PosterListener listener;

    public void setListener(PosterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Expects the arguments to come from newInstance, with a CreateEventsDto stored under
        // "bean"; the cast fails on any other type.
        this.eventData = (CreateEventsDto) getArguments().getSerializable("bean");
    }

    /**
     * onSharePoster may receive either posterLayout or the copy-link view, depending on which
     * button was tapped.
     */
    public interface PosterListener {
        void onSharePoster(View view);

        void onSavePoster(View view);
    }

    /**
     * The shown way to supply the event: the bean travels as a Serializable in the arguments
     * bundle and is read back in onCreate.
     */
    public static EventPosterDialog newInstance(CreateEventsDto bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        EventPosterDialog fragment = new EventPosterDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
