/*
 * Supplies the player with texture-based render views wrapped in ScaledRenderView, so each new
 * view picks its scale type from the video's proportions.
 */
package app.dradato.list;

import android.content.Context;

import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

public class TextureRenderFactory extends RenderViewFactory {
    public static TextureRenderFactory create() {
        return new TextureRenderFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new ScaledRenderView(new TextureRenderView(context));
    }
}
