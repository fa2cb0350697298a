/*
 * Bottom popup that fills a fan's profile card from one LiveFansBean in onCreate. The nickname and
 * avatar are always set, while the VIP image, IP and level name are set only when present. A
 * gender badge shows the age and is styled by the gender code.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveFansBean;
import com.ruffian.library.widget.RTextView;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

import java.text.MessageFormat;

public class LiveFansCustomPopup extends BottomPopupView {

    public LiveFansBean fans;

    public LiveFansCustomPopup(@NonNull Context context, LiveFansBean data) {
        super(context);
        this.fans = data;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //ip
        TextView tvIp = findViewById(R.id.tv_ip);
        //vip
        TextView tvVip = findViewById(R.id.tv_level);
        ImageView imgVip = findViewById(R.id.img_level);
        //性别
        RTextView tvGender = findViewById(R.id.tv_gender);
        //昵称
        TextView tvName = findViewById(R.id.tv_name);
        //头像
        ImageView imgHead = findViewById(R.id.img_head);

        tvName.setText(fans.getNickname());
        // The avatar is always requested, even when empty. The VIP image is skipped when empty, so
        // the layout's own image stays.
        ImageLoader.loadUrlWithPlaceholder(getContext(), imgHead, ImageUrlUtils.toImageUrl(fans.getAvatar()));
        if (!TextUtils.isEmpty(fans.getVipImage())) {
            ImageLoader.loadUrlWithPlaceholder(getContext(), imgVip, ImageUrlUtils.toImageUrl(fans.getVipImage()));
        }

        if (!TextUtils.isEmpty(fans.getIp())) {
            tvIp.setText(fans.getIp());
        }
        if (!TextUtils.isEmpty(fans.getLevelName())) {
            tvVip.setText(fans.getLevelName());
        }
        //年龄
        if (fans.getAge()>0){
            tvGender.setText(MessageFormat.format("{0}岁",fans.getAge()));
        }
        int gender = fans.getGender();

        //如果是女性
        if (gender==0){
            tvGender.getHelper().setBackgroundColorNormal(Color.parseColor("#FFCCF3"));
            tvGender.getHelper().setIconNormalLeft(ContextCompat.getDrawable(getContext(),R.drawable.ic_live_workbench_gender_w));
        }

        //如果是男性
        if (gender==1){
            tvGender.getHelper().setBackgroundColorNormal(Color.parseColor("#BCCAFF"));
            tvGender.getHelper().setIconNormalLeft(ContextCompat.getDrawable(getContext(),R.drawable.ic_live_workbench_gender_m));
        }

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_fans_popup;
    }




}
