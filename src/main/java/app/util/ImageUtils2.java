/*
 * Image and file helpers on Android, kept as independent static methods with no shared state.
 * Bitmaps are shrunk by a factor chosen from their encoded JPEG size, or written as JPEG files
 * either under the public Pictures directory or the app's external pictures directory. Content
 * Uris are copied into that app directory under a timestamp name, and document names are read
 * through DocumentFile to get a display name or to test for a gif extension. Other helpers rename
 * a MediaStore item, launch the consent screen carried by a RecoverableSecurityException, and test
 * text for Chinese characters.
 */
package app.util;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.guide.FileSizeUtil;
import app.toast.FileUtils;

import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片通用处理类
 */
public class ImageUtils2 {
    /**
     * 根据图片大小压缩图片
     *
     * @param bmp 压缩对象
     * @return 压缩成功的图片
     */
    public static Bitmap compressBitmap(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);

        int iCompPerc = 100;
        // Size is counted in whole KB by integer division, and the buckets run from the largest
        // down so the first match wins. Anything under 1024 KB keeps a factor of 1.
        if (baos.toByteArray().length / 1024 >= 8192) {
            iCompPerc = 20;
        } else if (baos.toByteArray().length / 1024 >= 3072) {
            iCompPerc = 40;
        } else if (baos.toByteArray().length / 1024 >= 2048) {
            iCompPerc = 50;
        } else if (baos.toByteArray().length / 1024 >= 1024) {
            iCompPerc = 60;
        }

        float fCompPerc = iCompPerc / 100.0f;

        //进行等比例缩放
        Matrix matrix = new Matrix();
        matrix.setScale(fCompPerc, fCompPerc);

        // The last argument turns on filtering when the matrix resamples the pixels.
        Bitmap b = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

        baos.reset();
        return b;
    }

    /**
     * 是否包含中文
     */
    public static boolean containsChinese(String material) {
        if (TextUtils.isEmpty(material)) {
            return false;
        } else {
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher m = p.matcher(material);
            return m.find();
        }
    }


    /**
     * mkdirs also creates missing parents, and it returns false when creation fails.
     */
    public static boolean ensureDirectory(String directory) {
        File file = new File(directory);
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }


    //获取文件名称
    public static String getFileName(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
        if (documentFile == null) {
            return null;
        }
        return documentFile.getName();
    }

    //修改文件名称
    public static void updateDisplayName(Context context, Uri uri, String newName) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, newName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getContentResolver().update(uri, contentValues, null);
        }
    }


    /**
     * Starts the system consent screen with request code 0, so the answer arrives in the
     * Activity's result callback. Nothing happens when the context is not an Activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static void requestWriteAccess(Context context, RecoverableSecurityException e) {
        try {
            IntentSender sender = e.getUserAction().getActionIntent().getIntentSender();
            if (context instanceof Activity) {
                ((Activity) context).startIntentSenderForResult(sender, 0, null, 0, 0, 0, null);
            }
        } catch (IntentSender.SendIntentException e2) {
            e2.printStackTrace();
        }
    }

    //SAVE
    public static File saveBitmap(String bitName, Bitmap mBitmap, Context context) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/xk/";
        File f = null;
        if (ensureDirectory(path)) {
            File file = new File(path, bitName);
            f = file;
            try {
                FileOutputStream fOut = new FileOutputStream(file);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
                f = null;
            }
        }
        return f;
    }

    /**
     * 是否Gif文件
     * @param context 上下文
     * @param documentUri Uri
     * @return 是gif文件
     */
    public static boolean isGifFile(Context context, Uri documentUri) {
        if (context == null || documentUri == null) {
            return false;
        }
        DocumentFile documentFile = DocumentFile.fromSingleUri(context, documentUri);
        if (documentFile == null) {
            return false;
        }
        String fileName = documentFile.getName();
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        String type = fileName.substring(fileName.lastIndexOf(".") + 1);
        return TextUtils.equals(type, "gif");
    }
    /**
     * 存储图片
     *
     * @param fileName 名称
     */
    public static File saveBitmapToPictures(Context context, Bitmap bmp, String fileName) {
        File pictures = new File(FileUtils.getExternalFilesDirPath( context,Environment.DIRECTORY_PICTURES ) + File.separator + fileName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pictures);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bmp.recycle(); //回收bitmap空间
            baos.reset();
        }
        return pictures;
    }

    /**
     * 复制Uri内容到图片目录下的新文件
     */
    public static File copyUriToFile(Context context, Uri sourceUri) throws FileNotFoundException {
        InputStream inputStream;
        inputStream = context.getContentResolver().openInputStream(sourceUri); //include java.io.FileNotFoundException
        if (inputStream == null) {
            return null;
        }
        String suffix = FileSizeUtil.INSTANCE.getFileName(sourceUri, context);
        String newName = System.currentTimeMillis() + suffix.substring(suffix.lastIndexOf("."));
        String iconRootPath = FileUtils.getExternalFilesDirPath(context, Environment.DIRECTORY_PICTURES);
        File file = new File(iconRootPath + "/" + newName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Copies in 1 KB chunks until read returns -1.
            final byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If the output stream never opened, requireNonNull throws and the catch below
                // absorbs it, so the input stream still gets closed.
                Objects.requireNonNull(fos).close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The File is returned even if the copy stopped partway.
        return file;
    }

    private void noop() {}
}
