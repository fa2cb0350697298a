/*
 * Shows BannerByType items as clickable banner slides inflated from a layout. Each slide loads its
 * image through UrlUtils.resolveUrl. A click reads the item's link type: type 0 sends a WeChat
 * mini program launch request carrying the link as its page path, and type 1 opens the link in
 * ActWebViewChrome. An empty link, or any other link type, does nothing, and exceptions thrown
 * while handling the click are caught and printed.
 */
package app.match.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.web.ActWebViewChrome;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.adapter.BannerAdapter;

import app.account.AppSession;
import app.config2.UrlUtils;
import app.toast.ImageLoader;

import java.util.List;

public class BannerTaskAdapter extends BannerAdapter<BannerByType, BannerTaskAdapter.TaskBannerHolder> {

    private IWXAPI wxApi;

    private Context context;


    public BannerTaskAdapter(Context context, List<BannerByType> mDatas) {
        super(mDatas);
        this.context = context;
    }

    /**
     * This creates the WeChat API with signature checking enabled and registers the app id. It is
     * called on each mini program click, so the field is rebuilt every time.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(context, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    @Override
    public void onBindView(TaskBannerHolder holder, final BannerByType data, int position, int size) {

        // The image request uses the item view's own context rather than the adapter's stored one.
        ImageLoader.loadUrlWithPlaceholder(holder.itemView.getContext(), holder.imageView, UrlUtils.resolveUrl(data.getImageUrl()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (TextUtils.isEmpty(data.getLinkUrl())) {
                        return;
                    }
                    // 0: WeChat mini program, 1: web page
                    switch (data.getLinkType()) {
                        // The request is sent through a second API instance created without the
                        // signature-check flag, after initWxApi has registered the app. The mini
                        // program type is taken from the shared AppSession.sCurrentState field.
                        case 0:
                            initWxApi();
                            IWXAPI api = WXAPIFactory.createWXAPI(context, VarConfig.WECHAT_APP_ID);
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE;
                            req.path = data.getLinkUrl();
                            req.miniprogramType = AppSession.sCurrentState;
                            api.sendReq(req);
                            break;
                        case 1:
                            Intent intent = new Intent(context, ActWebViewChrome.class);
                            Bundle bundle = new Bundle();
                            // The web screen receives the link under "url" and an empty "title".
                            bundle.putString("url", data.getLinkUrl());
                            bundle.putString("title", "");
                            intent.putExtras(bundle);
                            // This starts an activity from the context passed to the constructor.
                            // If that context is not an activity, the call throws, and the catch
                            // block swallows the exception.
                            context.startActivity(intent);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public TaskBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_match_task_img, parent, false);
        return new TaskBannerHolder(rootView);
    }

    public static class TaskBannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TaskBannerHolder(@NonNull View view) {
            super(view);
            // The image view is found with an id from another module's R class, so that id must
            // exist in banner_match_task_img.
            this.imageView = view.findViewById(com.vallevan.baselib.R.id.img);
        }
    }
}
