/*
 * Full-screen host for replay playback. `launch` packs the broadcast id, follow flag, name and
 * poster id into extras. `initViews` unpacks them into a `PlaybackFragment` placed in
 * `R.id.content`.
 */
package com.belbeto.store.live.dradato;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.vallevan.baselib.base.BaseActivity;

import app.dradato.list.PlaybackFragment;

public class PlaybackActivity extends BaseActivity {
    /**
     * `posterId` travels under the extra key "vipId", and `initViews` reads it back with that same
     * key.
     */
    public static void launch(Context context, String liveId,boolean isGz,String name,String posterId) {
        context.startActivity(new Intent(context, PlaybackActivity.class)
                .putExtra("liveId",liveId)
                .putExtra("isGz",isGz)
                .putExtra("name",name)
                .putExtra("vipId",posterId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playback;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids stacking a second copy.
        if (savedInstanceState == null)
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content,PlaybackFragment.newInstance(getIntent().getStringExtra("liveId"),getIntent().getBooleanExtra("isGz",false)
                ,getIntent().getStringExtra("name"),getIntent().getStringExtra("vipId")))
                .commit();
    }

    @Override
    public void initListeners() {

    }

}
