// Stand-in for Tencent LiteAV player (com.tencent.rtmp): the view a player draws into (a TextureView sized to the video: fitted, or filling and cropped).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private final TextureView textureView;
    private Surface surface;
    private SurfaceListener listener;
    private int videoWidth, videoHeight;
    private boolean fill;

    /** How a player learns of the drawing surface. */
    public interface SurfaceListener {
        void onSurface(Surface surface);
    }

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                if (listener != null) listener.onSurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) { }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (listener != null) listener.onSurface(null);
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) { }
        });
    }

    /** Used by TXVodPlayer: tells listener the surface now and whenever it changes. */
    public void attach(SurfaceListener listener) {
        this.listener = listener;
        if (listener != null && surface != null) listener.onSurface(surface);
    }

    /** Used by TXVodPlayer: the video's size and whether it fills the view (cropping) or fits in it. */
    public void setVideoSize(int width, int height, boolean fill) {
        videoWidth = width;
        videoHeight = height;
        this.fill = fill;
        requestLayout();
    }

    public void setRenderRotation(int degrees) {
        textureView.setRotation(degrees);
    }

    public void onDestroy() {
        attach(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w == 0 || h == 0) return;
        float scale = fill ? Math.max((float) w / videoWidth, (float) h / videoHeight)
                : Math.min((float) w / videoWidth, (float) h / videoHeight);
        textureView.measure(MeasureSpec.makeMeasureSpec((int) (videoWidth * scale), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (videoHeight * scale), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = textureView.getMeasuredWidth(), h = textureView.getMeasuredHeight();
        int l = (getWidth() - w) / 2, t = (getHeight() - h) / 2;
        textureView.layout(l, t, l + w, t + h);
    }
}
