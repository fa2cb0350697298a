package app.dradato.list;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import q.a.b.e.a_2;

/**
 * Wraps another render view and chooses the scale type from the video's shape. Scale types set
 * from outside are ignored.
 */
public class ScaledRenderView implements a_2 {
    private final a_2 renderView;

    public ScaledRenderView(@NonNull a_2 renderView) {
        this.renderView = renderView;
    }

    @Override
    public void a(@NonNull q.a.b.d.a_2 player2) {
        renderView.a(player2);
    }

    @Override
    public View getView() {
        return renderView.getView();
    }

    /**
     * A width or height of zero or less is dropped entirely. For example, 720x1280 is taller than
     * wide and gets type 5, while 1920x1080 or a square 1080x1080 gets type 0.
     */
    @Override
    public void b(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.renderView.b(videoWidth, videoHeight);
            // 竖向视频与横向视频使用不同的缩放类型
            if (videoHeight > videoWidth) {
                this.renderView.setScaleType(5);
            } else {
                this.renderView.setScaleType(0);
            }
        }
    }


    /**
     * Left empty so that only b changes the wrapped view's scale type.
     */
    @Override
    public void setScaleType(int i) {

    }

    @Override
    public Bitmap c() {
        return renderView.c();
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
