package app.dradato.list;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
/**
 * Wraps another render view and chooses the scale type from the video's shape. Scale types set
 * from outside are ignored.
 */
public class ScaledRenderView implements IRenderView {
    private final IRenderView renderView;

    public ScaledRenderView(@NonNull IRenderView renderView) {
        this.renderView = renderView;
    }

    @Override
    public void attachToPlayer(@NonNull AbstractPlayer player) {
        renderView.attachToPlayer(player);
    }

    @Override
    public View getView() {
        return renderView.getView();
    }

    /**
     * A width or height of zero or less is dropped entirely. For example, 720x1280 is taller than
     * wide and gets SCREEN_SCALE_CENTER_CROP, while 1920x1080 or a square 1080x1080 gets
     * SCREEN_SCALE_DEFAULT.
     */
    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.renderView.setVideoSize(videoWidth, videoHeight);
            // 竖向视频与横向视频使用不同的缩放类型
            if (videoHeight > videoWidth) {
                this.renderView.setScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
            } else {
                this.renderView.setScaleType(VideoView.SCREEN_SCALE_DEFAULT);
            }
        }
    }


    /**
     * Left empty so that only setVideoSize changes the wrapped view's scale type.
     */
    @Override
    public void setScaleType(int scaleType) {

    }

    @Override
    public Bitmap doScreenShot() {
        return renderView.doScreenShot();
    }

    @Override
    public void release() {
        renderView.release();
    }

    @Override
    public void setVideoRotation(int degree) {
        this.renderView.setVideoRotation(degree);
    }
}
