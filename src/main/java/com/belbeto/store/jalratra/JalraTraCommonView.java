/*
 * Builds the overlay shown over a playing moment: avatar, nickname, content text and share and
 * back controls. It inflates a landscape or portrait layout, depending on the orientation when the
 * view is constructed. bindData fills these views from a JalraTraBean, and backClick lets the
 * hosting screen react to the back icon. The WeChat API and its share helper are created together,
 * lazily, in getWX, so nothing touches WeChat until that method first runs.
 */
package com.belbeto.store.jalratra;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbeto.store.R;
import com.belbeto.store.live.dradato.bean.Moment;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.jalratra.bean.JalraTraBean;
import com.ruffian.library.widget.RTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ImageLoader;
import app.widget.util.WeChatShareHelper;
import app.config2.UrlUtils;

import java.util.List;

public class JalraTraCommonView extends RelativeLayout {

    private IWXAPI wxApi;
    private WeChatShareHelper shareHelper;

    private ImageView coverView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView addressView;
    private ImageView backView;
    private ImageView closeView;
    private RTextView moreButton;
    private RTextView bottomButton;
    private RTextView followButton;
    private RTextView shareButton;

    private List<Moment> moments;

    public JalraTraCommonView(Context context) {
        super(context);
        initView(context);
    }

    public JalraTraCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JalraTraCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Orientation is read once, so the layout chosen here stays fixed for the life of this
        // view instance.
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_slide_play_landscape, null);
            // The landscape layout fills the parent in both directions, while the portrait layout
            // is only as tall as its content.
            addView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

            titleView = view.findViewById(R.id.tv_title);
            shareButton = view.findViewById(R.id.tv_share);
            avatarView = view.findViewById(R.id.iv_avatar);
            nameView = view.findViewById(R.id.tv_name);
            // Only the landscape branch looks up backView; in portrait it stays null, so backClick
            // needs a landscape instance.
            backView = view.findViewById(R.id.iv_back);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_slide_play_portrait, null);
            addView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

            avatarView = view.findViewById(R.id.iv_avatar);
            nameView = view.findViewById(R.id.tv_name);
            titleView = view.findViewById(R.id.tv_title);
            // addressView is found only in portrait and stays null in landscape.
            addressView = view.findViewById(R.id.tv_address);
            shareButton = view.findViewById(R.id.tv_share);

        }
    }


    /**************************************** Data, Event Handler  ****************************************/

    private IWXAPI getWX() {
        if (wxApi == null) {
            // The third argument turns on the WeChat SDK's signature check, and registerApp
            // registers the same app id so later share calls can reach WeChat. wxApi being
            // non-null is what marks both it and shareHelper as ready.
            wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
            wxApi.registerApp(VarConfig.WECHAT_APP_ID);
            shareHelper = new WeChatShareHelper();
        }
        return wxApi;
    }


    /**************************************** Action  ****************************************/

    public void bindData(JalraTraBean data) {
        // A null bean leaves whatever was shown before untouched.
        if (data == null) {
            return;
        }

        // The avatar URL goes through UrlUtils.resizeImageUrl with 38 by 38, and a placeholder
        // shows until the image loads.
        ImageLoader.loadUrlWithPlaceholder(getContext(), avatarView, UrlUtils.resizeImageUrl(data.getAvatar(), 38, 38));
        nameView.setText(data.getNickName());

        titleView.setText(data.getContent());
    }

    public void backClick(OnClickListener onClick) {
        backView.setOnClickListener(onClick);
    }

}
