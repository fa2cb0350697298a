package app.dradato.list;

import android.content.Context;

import q.a.b.e.a_2;
import q.a.b.e.c_2;

import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Every render view built here is a TextureRenderView wrapped in a ScaledRenderView.
 */
public class TextureRenderFactory extends c_2 {
    public static TextureRenderFactory create() {
        return new TextureRenderFactory();
    }

    @Override
    public a_2 a(Context context) {
        return new ScaledRenderView(new TextureRenderView(context));
    }
}
