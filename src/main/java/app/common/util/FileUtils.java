/*
 * Turns a download URL into a file under a temp directory on external storage, named by the URL's
 * last path segment. getFile checks that storage is mounted, makes sure the directory exists, then
 * joins it with the name. getFilePath turns getFile's null result into a NullPointerException.
 */
package app.common.util;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class FileUtils {

    public static String getFilePath(String fileUrl) throws IOException {
        return Objects.requireNonNull(getFile(fileUrl)).getAbsolutePath();
    }

    public static File getFile(String fileUrl) throws IOException {
        String directoryPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + "temp";
        // 检测SD卡是否存在
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Needs AppContext.init to have run, otherwise getContext throws.
            Toast.makeText(AppContext.getContext(), "SD卡不存在", Toast.LENGTH_SHORT).show();
            return null;
        }
        directoryPath = ensureDirectory(directoryPath);
        // The name is the text after the last '/', e.g. ".../a/b.apk" gives "b.apk"; a URL with no
        // '/' is used whole.
        return new File(directoryPath, getFileName(fileUrl));
    }

    /**
     * getFileName:(从下载连接中解析出文件名). <br/><br/>
     */
    private static String getFileName(String fileUrl) {
        // 安卓系统是Linux内核的，也就是说到'/'就是文件名了
        return fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }

    /**
     * ensureDirectory:(创建文件路径). <br/><br/>
     *
     * @param directoryPath
     * @return
     * @throws IOException
     */
    private static String ensureDirectory(String directoryPath) throws IOException {
        File file = new File(directoryPath);
        // mkdirs returns false both when the directory already exists and when creation fails.
        if (!file.mkdirs()) {
            // 这里创建文件的时候使用的是mkdirs方法而不是mkdiar
            // 因为mkdir只能创建一层文件目录。而mkdirs方法能创建多层文件目录s
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }
}
