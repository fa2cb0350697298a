/*
 * Turns a list of image files into multipart parts for upload. Each file is decoded to a Bitmap,
 * re-encoded as JPEG with quality lowered in steps of 10 until it is under about 1 MB, saved in
 * the app's files directory and wrapped as a form part named file. compressFiles does this on an
 * io thread, one file at a time in list order, and delivers the collected list on the main thread.
 * The class is a lazily created singleton.
 */
package app.http.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.util.AppContext;

import androidx.annotation.NonNull;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageCompressor {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ImageCompressor instance;

    /**
     * Starts at zero and only increments, so the first saved file gets suffix 1.
     */
    private final AtomicInteger fileSeq = new AtomicInteger();

    private ImageCompressor() {
    }

    /**
     * Example: 1,572,864 bytes is 1.5 MB and gives 1.5MB; 512,000 bytes is 0.49 MB, not over 1, so
     * it gives 500.0KB. Both divisions round up to two decimals.
     */
    private String formatSize(long length) {
        float result;
        BigDecimal sizeMB = new BigDecimal(length);
        result = sizeMB.divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_UP).floatValue();
        //大于1MB时以MB为单位，否则以KB为单位
        return result > 1 ? result + "MB" : sizeMB.divide(new BigDecimal(1024), 2, BigDecimal.ROUND_UP).floatValue() + "KB";
    }

    /**
     * 图片压缩，按质量压缩，生成目标文件，并回收原图Bitmap
     */
    private File compressAndSave(@NonNull Bitmap target, Context context) {
        int quality = 100;                        //结果图片输出质量 - 100表示无压缩
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        target.compress(Bitmap.CompressFormat.JPEG, quality, out);    //质量压缩到out中
        formatSize(out.toByteArray().length);  //原始大小

        // Integer division means the loop stops once the data is under 1,049,600 bytes; example:
        // 1,300,000 bytes gives 1269, so quality drops to 90 and the bitmap is encoded again.
        while ((out.toByteArray().length / 1024) > 1024) {        //循环判断如果压缩后图片是否大于1M,大于继续压缩
            out.reset();                            //重置out
            quality = quality - 10;                    //结果图片输出质量 - 10 , 质量越小，压缩比越大
            target.compress(Bitmap.CompressFormat.JPEG, quality, out);     //input保存到out
            formatSize(out.toByteArray().length);
        }

        // Names have one-second resolution, so a sequence number keeps images saved in the same
        // second on separate paths.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        String destFilePath = context.getFilesDir().getAbsoluteFile() + File.separator + time + "_" + fileSeq.incrementAndGet() + ".jpg";
        File result = new File(destFilePath);
        try {
            FileOutputStream fout = new FileOutputStream(result);
            fout.write(out.toByteArray());
            fout.flush();
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The source bitmap is recycled here, so callers must not use it after this returns.
        recycleBitmaps(target);
        return result;
    }

    public static ImageCompressor getInstance() {
        if (instance == null) {
            synchronized (ImageCompressor.class) {
                if (instance == null) {
                    instance = new ImageCompressor();
                }
            }
        }
        return instance;
    }

    private Flowable<MultipartBody.Part> buildPart(File file) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(file.toString());  //从文件加载bitmap
        File targetFile = compressAndSave(bitmap, AppContext.getContext());
        String fileSize = formatSize(targetFile.length()) + ",fileSize=" + targetFile.length() / 1024 + "kb";
        // The saved compressed file, not the original, is uploaded, under the saved file's name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), targetFile);
        return Flowable.just(MultipartBody.Part.createFormData("file", targetFile.getName(), requestFile));
    }

    private void recycleBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bitmap : bitmaps) {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * concatMap finishes one file before the next, so parts come out in pathList order; an
     * exception from any file ends the Single with an error.
     */
    public Single<List<MultipartBody.Part>> compressFiles(@NonNull List<File> pathList) {
        //Flowable支持背压
        return Flowable.fromIterable(pathList)
                .concatMap(this::buildPart)
                .<List<MultipartBody.Part>>collect(LinkedList::new, List::add)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
