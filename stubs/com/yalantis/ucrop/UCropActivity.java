// Stand-in for uCrop (com.yalantis.ucrop): the crop screen without its gesture UI. It loads the source image
// (through the image engine when one is set), cuts the largest centred part of the requested aspect ratio, writes
// it as JPEG to the output URI (or to a new file in the options' output folder) and returns that URI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        if (UCrop.imageEngine != null) {
            UCrop.imageEngine.loadImage(this, input, 2048, 2048, this::crop);
        } else {
            Bitmap bitmap = null;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // an unreadable source ends the crop as cancelled
            }
            crop(bitmap);
        }
    }

    private void crop(Bitmap source) {
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        float x = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int width = source.getWidth();
        int height = source.getHeight();
        if (x > 0 && y > 0) {
            if (width * y > height * x) {
                width = Math.round(height * x / y);
            } else {
                height = Math.round(width * y / x);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                width, height);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        String dir = getIntent().getStringExtra(UCrop.Options.EXTRA_OUTPUT_DIR);
        if (dir != null) {
            output = Uri.fromFile(new File(dir, "CROP_" + System.currentTimeMillis() + ".jpg"));
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
