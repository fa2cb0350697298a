/*
 * Shows a centered profile card for one guest. The card is built from a serialized LiveFansBean
 * plus status, subActType and an optional cookAcceptStatus, all stored as fragment arguments.
 * onCreate restores those values; initViews then binds the views and fills them through bindData.
 * Depending on subActType and the two status codes, initViews shows or hides the phone and
 * invite-action buttons and picks the action label. That label's text later decides which
 * confirmation popup opens, and confirming reports the guest's playVipSocial id to the
 * FansActionListener and dismisses. A horizontal photo strip, headed by the avatar, swaps the
 * large top image when an item is tapped.
 */
package app.dialog4;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.lifecircle.entity.PhotoMultipleEntity;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.manage.adapter.AlbumAdapter;

import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * FansInfo
 * 达人个人信息
 */
public class FansInfoDialog extends BaseDialog implements View.OnClickListener {

    private ImageView avatarView;

    private ImageView genderIcon;

    private Group photoGroup;

    private TextView usernameText;

    private TextView locationText;

    private TextView introText;

    private TextView introLabel;

    private TextView tagsText;

    private TextView tagsLabel;

    private View tagsLine;

    private Group educationGroup;

    private TextView educationText;

    private Group ageGroup;

    private TextView ageText;

    private TextView heightText;

    private Group heightGroup;

    private TextView realNameText;

    private TextView cancelInviteButton;

    private TextView callPhoneButton;

    private RecyclerView photoRecycler;

    private AlbumAdapter photoAdapter;

    /**
     * Deserialized from the arguments in onCreate. bindData and the click handlers read it without
     * null checks, so the dialog must come from one of the two factories.
     */
    private LiveFansBean fansBean;

    /**
     * status, subActType and cookAcceptStatus are only compared as raw numbers in initViews, and
     * each defaults to 0 when its argument is absent.
     */
    private int status;

    private int subActType;

    private Group cookGroup;

    private ImageView closeButton;

    private ImageView topBgView;

    /**
     * Stays 0 when the dialog is built with newInstance, which does not store this key.
     */
    private int cookAcceptStatus;

    /**
     * Without a cookAcceptStatus argument the invite-action label is chosen as if the acceptance
     * status were 0.
     */
    public static FansInfoDialog newInstance(LiveFansBean fansBean, int status, int subActType) {
        FansInfoDialog fansInfoDialog = new FansInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fansBean", fansBean);
        bundle.putInt("status", status);
        bundle.putInt("subActType", subActType);
        fansInfoDialog.setArguments(bundle);
        return fansInfoDialog;
    }

    public static FansInfoDialog newInstanceWithCookStatus(LiveFansBean fansBean, int status, int subActType, int cookAcceptStatus) {
        FansInfoDialog fansInfoDialog = new FansInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fansBean", fansBean);
        bundle.putInt("status", status);
        bundle.putInt("subActType", subActType);
        bundle.putInt("cookAcceptStatus", cookAcceptStatus);
        fansInfoDialog.setArguments(bundle);
        return fansInfoDialog;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_check_personinfo;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public void initViews(View view) {
        genderIcon = view.findViewById(R.id.ivGender);
        cancelInviteButton = view.findViewById(R.id.tvCancelInvite);
        callPhoneButton = view.findViewById(R.id.tvCallPhone);
        educationGroup = view.findViewById(R.id.groupEducation);
        cookGroup = view.findViewById(R.id.groupCook);
        ageGroup = view.findViewById(R.id.groupAge);
        educationText = view.findViewById(R.id.tvEducation);
        ageText = view.findViewById(R.id.tvAge);
        heightText = view.findViewById(R.id.tvHeight);
        heightGroup = view.findViewById(R.id.groupHeight);
        realNameText = view.findViewById(R.id.tvRealName);
        tagsText = view.findViewById(R.id.tvTags);
        tagsLabel = view.findViewById(R.id.tvTagsLabel);
        tagsLine = view.findViewById(R.id.tvTagsLine);
        introLabel = view.findViewById(R.id.tvIntroLabel);
        introText = view.findViewById(R.id.tvIntro);
        usernameText = view.findViewById(R.id.tvUsername);
        locationText = view.findViewById(R.id.tvlocationDetail);
        avatarView = view.findViewById(R.id.ivAvatar);
        photoGroup = view.findViewById(R.id.groupRcv);
        topBgView = view.findViewById(R.id.ivTopBg);
        closeButton = view.findViewById(R.id.ivClose);
        AppUtils.setDebouncedClick(view.findViewById(R.id.tvCallPhone), (v) -> onCallPhoneClick(v));
        AppUtils.setDebouncedClick(view.findViewById(R.id.tvCancelInvite), (v) -> onCancelInviteClick(v));
        closeButton.setOnClickListener((v) -> onCloseClick(v));
        // bindData runs before the visibility block below, so the status checks there can override
        // what bindData set, such as the bottom line.
        bindData(view);

        // A subActType of 0 hides the cook stats and both action buttons; any other value shows
        // the cook stats and the phone button.
        if (subActType == 0) {
            cookGroup.setVisibility(View.GONE);
            cancelInviteButton.setVisibility(View.GONE);
            callPhoneButton.setVisibility(View.GONE);

            // Overrides bindData's intro-based choice, so with subActType 0 the bottom line is
            // visible only when status is 2 and an intro exists.
            if (status != 2) {
                view.findViewById(R.id.viewBottomLine).setVisibility(View.INVISIBLE);
            }
        } else {
            // The invite action button depends on the activity status and the guest's acceptance status
            if (status != 4 && status != 3) {
                // Example: status 1 with cookAcceptStatus 1 gives the remove label, while status 1
                // with 0, or status 2 with 1, gives the cancel label. cookAcceptStatus 2 or 3
                // gives the re-invite label. Any other acceptance value leaves the layout's own
                // text while the button is still shown.
                if ((cookAcceptStatus == 0 || cookAcceptStatus == 1)) {
                    if (status == 1 && cookAcceptStatus == 1) {
                        cancelInviteButton.setText("移除TA");
                    } else {
                        cancelInviteButton.setText("取消邀请");
                    }
                } else if (cookAcceptStatus == 3 || cookAcceptStatus == 2) {
                    cancelInviteButton.setText("再次邀请");
                }
                cancelInviteButton.setVisibility(View.VISIBLE);
            } else {
                cancelInviteButton.setVisibility(View.GONE);
            }
            cookGroup.setVisibility(View.VISIBLE);
            callPhoneButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dials the bean's mobile number directly, with no confirmation step.
     */
    private void onCallPhoneClick(View view) {
        AppUtils.dialPhone(getContext(), fansBean.getMobile());
    }

    private void onCancelInviteClick(View view) {

        // Dispatches on the label initViews wrote, so these literal strings must stay identical to
        // the ones set there. A label that matches none of the three does nothing.
        if (cancelInviteButton.getText().equals("取消邀请")) {
            new NewCommonPopup.Builder(context).setTitleAndContent("取消邀请",
                    "取消邀请后，该嘉宾将无法再加入本场活动，是否确认。")
                    .setButtonTexts("取消", "确认")
                    .setConfirmListener(() -> onCancelInviteConfirm())
                    .setGravity(Gravity.LEFT)
                    .show();
        } else if (cancelInviteButton.getText().equals("移除TA")) {

            new NewCommonPopup.Builder(context).setTitleAndContent("移除嘉宾",
                    "移除嘉宾后，该嘉宾将无法再参加本场活动，是否确认")
                    .setButtonTexts("取消", "确认")
                    .setConfirmListener(() -> onRemoveAnchorConfirm())
                    .setGravity(Gravity.LEFT)
                    .show();
        } else if (cancelInviteButton.getText().equals("再次邀请")) {
            new NewCommonPopup.Builder(context).setTitleAndContent("再次邀请",
                    "该嘉宾已拒绝或您已取消过邀约，是否确认再次向TA发出邀请\n（提前致电嘉宾，可提升嘉宾同意几率哦~）")
                    .setButtonTexts("取消", "确认")
                    .setConfirmListener(() -> onReinviteConfirm())
                    .setGravity(Gravity.LEFT)
                    .show();
        }
    }

    /**
     * The listener is called without a null check, so setOnFansActionListener must have run before
     * the popup is confirmed. playVipSocial must also be non-null.
     */
    private void onCancelInviteConfirm() {
        listener.onCancel(fansBean.playVipSocial.getId());
        dismiss();
    }

    /**
     * Removal is reported through onRemove with the same id as cancelling.
     */
    private void onRemoveAnchorConfirm() {
        listener.onRemove(fansBean.playVipSocial.getId());
        dismiss();
    }

    /**
     * Uses the same id and the same unguarded listener as the other two confirm paths. The popup
     * chosen by onCancelInviteClick decides which callback fires.
     */
    private void onReinviteConfirm() {
        listener.onReinvite(fansBean.playVipSocial.getId());
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void bindData(View view) {
        photoRecycler = view.findViewById(R.id.photoRecycler);
        // The first item gets 12dp on the left and 8dp on the right, and every later item only 8dp
        // on the right. This gives a leading margin and equal gaps in the horizontal strip.
        photoRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.left = DensityUtils.dp2px(view.getContext(), 12);
                    outRect.right = DensityUtils.dp2px(view.getContext(), 8);
                } else {
                    outRect.right = DensityUtils.dp2px(view.getContext(), 8);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        photoRecycler.setLayoutManager(linearLayoutManager);

        photoAdapter = new AlbumAdapter();

        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks the tapped photo in the adapter and loads its full URL into the large top
                // image. Position 0 is the avatar, so tapping it brings back the initial
                // background.
                photoAdapter.setSelectedPosition(position);
                ImageLoader.loadUrlWithPlaceholder(getContext(), topBgView, ImageUrlUtils.getFullUrl(
                        ((PhotoMultipleEntity) photoAdapter.getItem(position)).getMediaUrl()));
            }
        });

        photoRecycler.setAdapter(photoAdapter);

        // Changes the bean's photo entities in place. getVipPhotoList must be non-null, and every
        // existing photo becomes item type 2.
        for (PhotoMultipleEntity entity : fansBean.getVipPhotoList()) {
            entity.setItemType(2);
        }
        // The avatar is shown as the first photo
        List<PhotoMultipleEntity> photos = new ArrayList<>(fansBean.getVipPhotoList());
        // The copy leaves the bean's own list at its length while the adapter gets the avatar plus
        // the photos. For example, three album photos give four items with the avatar at 0.
        photos.add(0, new PhotoMultipleEntity(1, fansBean.getAvatar(), 1));
        photoAdapter.setList(photos);
        if (photos.size() > 0) {
            // The top image starts on item 0, which is the avatar inserted above.
            ImageLoader.loadUrlWithPlaceholder(getContext(), topBgView, ImageUrlUtils.getFullUrl(photoAdapter.getItem(0).getMediaUrl()));
        }
        ImageLoader.loadCouponImage(getContext(), avatarView, ImageUrlUtils.getFullUrl(fansBean.getAvatar()));

        usernameText.setText(fansBean.getNickname());

        // An empty province hides the line, and a province without a city shows getProvince alone.
        // When both are present, getProvince2 and getCity2 are joined by a middle dot, so values P
        // and C render as P·C.
        if (TextUtils.isEmpty(fansBean.getProvince())) {
            locationText.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(fansBean.getCity())) {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(fansBean.getProvince());
        } else {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(fansBean.getProvince2() + "·" + fansBean.getCity2());
        }

        // An empty intro makes the bottom line invisible rather than gone, so its layout space
        // stays reserved. initViews may override this afterwards.
        view.findViewById(R.id.viewBottomLine).setVisibility(TextUtils.isEmpty(fansBean.getIntro())
                ? View.INVISIBLE : View.VISIBLE);

        introText.setVisibility(TextUtils.isEmpty(fansBean.getIntro()) ? View.GONE : View.VISIBLE);

        introLabel.setVisibility(TextUtils.isEmpty(fansBean.getIntro()) ? View.GONE : View.VISIBLE);
        // The fallback text is set even though the intro view is hidden whenever the intro is
        // empty.
        introText.setText(TextUtils.isEmpty(fansBean.getIntro()) ? "TA还没有填写自我介绍呦~" : fansBean.getIntro());

        if (fansBean.getSocialTagList() != null && fansBean.getSocialTagList().size() != 0) {
            tagsText.setVisibility(View.VISIBLE);
            tagsLabel.setVisibility(View.VISIBLE);
            tagsLine.setVisibility(View.VISIBLE);

            // Each tag name is followed by the separator and the last separator is cut off: tags A
            // and B build A、B、 and then A、B. The non-empty check above keeps the string at least
            // one character long here.
            String tags = "";
            for (LiveFansBean.ChildSocialTagListBean tag : fansBean.getSocialTagList()) {
                tags += tag.getTagName() + "、";
            }
            tagsText.setText(tags.substring(0, tags.length() - 1));
        } else {
            tagsText.setVisibility(View.GONE);
            tagsLabel.setVisibility(View.GONE);
            tagsLine.setVisibility(View.GONE);
        }

        // A gender of 1 picks icon_cook_man; every other value, including 0, picks
        // icon_cook_women.
        genderIcon.setImageResource(fansBean.getGender() == 1 ? R.drawable.icon_cook_man : R.drawable.icon_cook_women);

        realNameText.setText(fansBean.getStarName());

        if (!TextUtils.isEmpty(fansBean.getEducation())) {
            educationGroup.setVisibility(View.VISIBLE);
            educationText.setText(fansBean.getEducation());
        } else {
            educationGroup.setVisibility(View.GONE);
        }

        // Height and age appear only when positive, with the unit appended by MessageFormat.
        // MessageFormat groups digits, so 1000 would render as 1,000.
        if (fansBean.getHeight() > 0) {
            heightGroup.setVisibility(View.VISIBLE);
            heightText.setText(MessageFormat.format("{0}cm", fansBean.getHeight()));
        } else {
            heightGroup.setVisibility(View.GONE);
        }

        if (fansBean.getAge() > 0) {
            ageGroup.setVisibility(View.VISIBLE);
            ageText.setText(MessageFormat.format("{0}岁", fansBean.getAge()));
        } else {
            ageGroup.setVisibility(View.GONE);
        }

        // The three stat lines are filled only when cookInfo is present; otherwise they keep the
        // layout's text. Each setForegroundColor applies to the value appended just before it, not
        // to the label. The fans count is read from playVipSocial, not from cookInfo.
        if (fansBean.getCookInfo() != null) {
            SpanUtils.with(view.findViewById(R.id.tv_fans))
                    .append("粉丝 ")
                    .append(fansBean.playVipSocial.getFansCount() + "")
                    .setForegroundColor(getContext().getResources().getColor(R.color.gray3))
                    .create();

            SpanUtils.with(view.findViewById(R.id.tv_average_sell))
                    .append("平均销售额 ")
                    .append(fansBean.getCookInfo().getAverageSales() + "咖妃")
                    .setForegroundColor(getContext().getResources().getColor(R.color.gray3))
                    .create();

            SpanUtils.with(view.findViewById(R.id.tv_joint_count))
                    .append("已参与综艺 ")
                    .append(fansBean.getCookInfo().getHasJoinVarietyNum() + "")
                    .setForegroundColor(getContext().getResources().getColor(R.color.gray3))
                    .create();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initViews, so these fields are ready when the views are bound.
        Bundle bundle = getArguments();
        this.fansBean = (LiveFansBean) bundle.getSerializable("fansBean");
        this.status = bundle.getInt("status", 0);
        this.subActType = bundle.getInt("subActType", 0);
        this.cookAcceptStatus = bundle.getInt("cookAcceptStatus", 0);
    }

    /**
     * Each callback receives the playVipSocial id, and which one fires depends on the label the
     * user confirmed.
     */
    public interface FansActionListener {
        void onRemove(String playVipSocialId);

        void onCancel(String playVipSocialId);

        void onReinvite(String playVipSocialId);
    }

    private FansActionListener listener;

    public void setOnFansActionListener(FansActionListener listener) {
        this.listener = listener;
    }
}
