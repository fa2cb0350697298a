/*
 * Writes a 40 by 30 PNG to a temporary file and sets HTML that references it on a TextView through
 * HtmlImageLoader.setHtmlWithImages. It then waits until the ImageSpan in the text has a drawable
 * wider than zero. NATIVE graphics mode lets Robolectric decode the file into a real bitmap.
 */
package app.util;

import static com.belbeto.store.BackendScreens.waitUntil;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** HTML text with an image, set on the main thread: the image is loaded in the background and then shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HtmlImageLoaderTest {

    @Test
    public void anImageInTheHtmlIsShownOnceLoaded() throws Exception {
        File png = File.createTempFile("html-image", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        TextView text = new TextView(RuntimeEnvironment.getApplication());

        HtmlImageLoader.setHtmlWithImages(text, "<p>活动说明</p><img src=\"" + png.getAbsolutePath() + "\"/>");
        // The span is taken right after the call; the wait then polls that same span's drawable
        // until its bounds get a positive width.
        ImageSpan image = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class)[0];
        waitUntil(() -> image.getDrawable().getBounds().width() > 0);
    }
}
