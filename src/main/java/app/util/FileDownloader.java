/*
 * Downloads a URL into a local directory over one shared OkHttp client and reports progress,
 * success or failure to a DownloadListener. download enqueues the call, and its response callback
 * makes the directory. It then streams the body into a temp_-prefixed file beside the target and
 * renames it only after the whole body is written. renameFile and deleteFile serialize on one
 * static lock shared by every caller in the process. getFileName and createDirectory supply the
 * names and folder that download builds its paths from.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.toast.FileUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {
    private OkHttpClient client;
    private static FileDownloader instance;
    /**
     * Shared by renameFile and deleteFile, so a rename and a delete never run at the same time in
     * this process, whichever thread calls them.
     */
    private static final byte[] lock = new byte[0];

    private FileDownloader() {
        client = new OkHttpClient();
    }

    /**
     * Builds the single instance lazily on first call; the second null check inside the lock stops
     * two threads that both saw null from each creating a client.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    public void download(final String url, final String localDir, final DownloadListener downloadListener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; OkHttp later invokes onFailure or onResponse on one of its own
        // worker threads, so every listener callback runs off the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadListener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String downloadPath = localDir;
                try {
                    // A non-2xx status reports onFail and returns early; the finally block still
                    // closes the body.
                    if (!response.isSuccessful()) {
                        downloadListener.onFail();
                        return;
                    }
                    //创建存放目录
                    downloadPath = createDirectory(FileDownloader.this, downloadPath);
                    //下载中的临时文件路径
                    String tempFileName = downloadPath + File.separator + "temp_" + getFileName(url);
                    //下载成功后的文件
                    String newFileName = downloadPath + File.separator + getFileName(url);
                    FileUtils.deleteFile(tempFileName);
                    is = response.body().byteStream();
                    // The length the response declares; it is the divisor for every progress value
                    // below.
                    long total = response.body().contentLength();
                    File file = new File(tempFileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes written so far, truncated by the int cast: 1024 of 4096
                        // bytes gives 1024 / 4096 * 100 = 25. onProgress fires once per read, so
                        // the same value can repeat.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        downloadListener.onProgress(progress);
                    }
                    fos.flush();
                    // Runs only after the whole body has been written and flushed, so the final
                    // name is given to a complete file.
                    renameFile(tempFileName, newFileName);
                    // 下载完成
                    downloadListener.onSuccess(newFileName);
                } catch (Exception e) {
                    // Any exception while creating the directory, opening the file or reading the
                    // stream ends in one onFail call.
                    downloadListener.onFail();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                    // Closing the body releases the connection to the client; it runs on every
                    // path, including the early return for an unsuccessful status.
                    response.body().close();
                }
            }
        });
    }

    public static String createDirectory(FileDownloader fileDownloader, String path) throws IOException {
        return fileDownloader.ensureDirectory(path);
    }

    /**
     * @NotNull 返回非空
     */
    @NonNull
    public static String getFileName(String url) {
        // Takes everything after the last slash: a/b/c.zip gives c.zip; a string with no slash
        // comes back whole, because lastIndexOf gives -1 and substring starts at 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 创建目录
     */
    private String ensureDirectory(String path) throws IOException {
        String localPath = path;
        File file = new File(localPath);
        // mkdirs returns false when it creates nothing, including when the directory already
        // exists; createNewFile then leaves an existing entry alone and otherwise creates an empty
        // file at the path.
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        // The absolute path is what download uses as the parent of both the temp and the final
        // file name.
        return file.getAbsolutePath();
    }

    public interface DownloadListener {
        void onSuccess(String localPath);//下载成功回调

        void onFail();//下载失败回调

        void onProgress(int progress);//下载中 回调
    }

    /**
     * 重命名
     */
    public static boolean renameFile(String oldPath, String newPath) {
        //防止多线程访问同一文件
        synchronized (lock) {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // False when the source is missing or File.renameTo refuses the move; renameTo is only
            // tried when the source exists.
            return oldFile.exists() && oldFile.renameTo(newFile);
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        //防止多线程访问同一文件
        synchronized (lock) {
            // An empty path, or one that does not exist, counts as already deleted and returns
            // true.
            if (TextUtils.isEmpty(path)) return true;
            File newFile = new File(path);
            if (!newFile.exists()) return true;
            if (newFile.isFile()) {
                return newFile.delete();
            } else if (newFile.isDirectory()) {
                // listFiles can return null on an I/O error, in which case only the directory
                // itself is tried.
                File[] files = newFile.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            file.delete();
                        } else if (file.isDirectory()) {
                            // The recursive call takes the same lock again, which Java allows
                            // because the monitor is reentrant.
                            deleteFile(file.getAbsolutePath());
                        }
                    }
                }
                // Child deletions are not checked; the result is whether the top directory itself
                // was removed, which fails if any child remains.
                return newFile.delete();
            }
        }
        // Reached when the path exists but is neither a regular file nor a directory.
        return false;
    }
}
