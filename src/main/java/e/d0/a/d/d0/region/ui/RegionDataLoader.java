/*
 * Builds the region tree from the bundled region.json asset. readAssetFile reads the whole file
 * into a string and parseRegions turns that string into a JSON array. loadRegions then maps each
 * element to a RegionBean with Gson. A failure at any step is printed and gives an empty string,
 * null, or an empty or partial list instead of an exception.
 */
package e.d0.a.d.d0.region.ui;

import android.content.Context;

import com.vallevan.baselib.tools.select.core.RegionBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RegionDataLoader {

    private static final Gson gson = new Gson();
    private static final JsonParser jsonParser = new JsonParser();
    private static final String REGION_FILE_NAME = "region.json";

    /**
     * If an element fails to convert partway through, the catch keeps the beans already added, so
     * the result can be partial.
     */
    public static List<RegionBean> loadRegions(Context context) {
        List<RegionBean> regions = new ArrayList<>();
        try {
            JsonArray regionJsonArray = parseRegions(readAssetFile(context, REGION_FILE_NAME));
            // parseRegions gives null when parsing fails. This includes the empty string that a
            // failed read returns, since it does not parse to an array.
            if (regionJsonArray == null) {
                return regions;
            }
            for (JsonElement element : regionJsonArray) {
                RegionBean model = gson.fromJson(element, RegionBean.class);
                regions.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return regions;
    }

    /**
     * 读取assets中的文件内容
     *
     * @return 文件内容，读取失败时为空字符串
     */
    public static String readAssetFile(Context context, String fileName) {
        String jsonString = "";
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies the asset in 4096-byte chunks until read returns -1.
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            // The bytes are decoded with the platform's default charset.
            jsonString = new String(byteArrayOutputStream.toByteArray());
            return jsonString;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 将json字符串解析为数组，失败时返回null
     */
    public static JsonArray parseRegions(String json) {
        try {
            // The top level must be a JSON array. Malformed text or any other JSON type throws,
            // and the catch turns that into null.
            return jsonParser.parse(json).getAsJsonArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
