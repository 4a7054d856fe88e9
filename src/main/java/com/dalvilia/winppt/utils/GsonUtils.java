/*
 * Converts between JSON and Java objects through one shared Gson built when the class loads, and
 * reads or writes JSON text as UTF-8 files. Each conversion catches JsonSyntaxException, logs it
 * under the class tag and returns null, or a list for jsonToList, instead of throwing. The date
 * format applies to every Date field the shared Gson reads or writes.
 */
package com.dalvilia.winppt.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通用json解析工具类
 */
public class GsonUtils {

    private static final String TAG = GsonUtils.class.getSimpleName();
    private static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    private static Gson gson = null;


    static {
        // At class load gson is always null here, so buildGson runs once and every method below
        // reuses its result.
        if (gson == null) {
            gson = buildGson();
        }
    }

    private GsonUtils() {}

    /**
    * 将gson构建定义未对象，有特定格式函数开发
    * @return gson对象
    */
    public static Gson buildGson() {

        // Date fields use DATE_FORMAT_DEFAULT, a 24-hour year-month-day time pattern, for both
        // output and parsing.
        return new Gson().newBuilder().setDateFormat(DATE_FORMAT_DEFAULT).create();
    }

    /**
    * json串转换成bean对象
    * @param gsonString json串
    * @param cls bean对象类
    * @return bean对象实例化
    */
    public static <T> T jsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        try {
            if (gson != null) {
                // Only JsonSyntaxException is caught; other runtime exceptions from Gson reach the
                // caller.
                t = gson.fromJson(gsonString, cls);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Bean Json format exception:" + e);
        }
        return t;
    }

    /**
    * json串转换成List<T>
    * @param gsonString json串
    * @param cls bean对象类
    * @return List<T> 对象
    */
    public static <T> List<T> jsonToList(String gsonString, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            if (gson != null) {
                // Non-array input throws IllegalStateException, which is caught below, and a
                // null string throws as well.
                JsonArray array = JsonParser.parseString(gsonString).getAsJsonArray();
                for (JsonElement elem : array) {
                    // If an element fails to convert, the catch returns the elements already added
                    // rather than an empty list.
                    list.add(gson.fromJson(elem, cls));
                }
            }
        } catch (JsonSyntaxException | IllegalStateException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return list;
    }

    /**
    * json串转换成List<Map<String, T>>
    * @param gsonString json串
    * @return List<Map<String, T>>
    */
    public static <T> List<Map<String, T>> jsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        try {
            if (gson != null) {
                // T is erased at runtime, so values are built as for Object: numbers become
                // Double, objects become maps and arrays become lists.
                list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {}.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return list;
    }

    /**
    * 将json串转换成Map<String, T>
    * @param gsonString json串
    * @return Map<String, T> 对象
    */
    public static <T> Map<String, T> JsonToMaps(String gsonString) {
        Map<String, T> map = null;
        try {
            if (gson != null) {
                // Same erasure as jsonToListMaps: value types follow the JSON, not the caller's T.
                map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {}.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Map Json format exception:" + e);
        }
        return map;
    }

    /**
    * bean对象转换为json格式
    * @return Json 字符串
    */
    public static String beanToJson(Object object) {
        String json = null;
        try {
            if (gson != null) {
                // A null object gives the string "null", not a null return.
                json = gson.toJson(object);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Bean cast Json format exception:" + e);
        }
        return json;
    }

    /**
    * 从文件中读取json字符串
    * @param path 文件路径
    * @return json串
    */
    public static String readJsonFromFile(String path){
        StringBuffer strBuffer = new StringBuffer();
        // An empty or null path returns an empty string without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return strBuffer.toString();
        }

        String lineTxt = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path),  StandardCharsets.UTF_8))) {
            while ((lineTxt = in.readLine()) != null) {
                // Lines are joined without separators; JSON treats newlines between tokens as
                // whitespace, so valid JSON still parses.
                strBuffer.append(lineTxt);
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "readStrFromFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "readStrFromFile IOException");
        }
        // On a missing file or read error, the text read so far, possibly empty, is returned.
        return strBuffer.toString();
    }

    /**
    * 将json串保存到文件
    * @param jsonStr json字符串
    * @param savePath 保存路径
    * @return 保存文件信息
    */
    public static File saveJsonToFile(String jsonStr, String savePath) {
        File savefile = new File(savePath);
        // Empty arguments only log; the returned File then refers to a file that was not written.
        if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(savePath)) {
            Log.e(TAG, "saveStrToFile param invalid");
        } else {
            if (savefile.exists()) {
                // An existing file is deleted first; if that fails nothing is written and the old
                // file stays.
                if (!savefile.delete()){
                    Log.e(TAG, "file exist but delete fail");
                    return savefile;
                }
            }

            FileOutputStream fos  = null;
            FileChannel fc = null;
            try {
                fos = new FileOutputStream(savePath);
                fc = fos.getChannel();
                // Encoded as UTF-8, matching how readJsonFromFile decodes.
                ByteBuffer bb = ByteBuffer.wrap(jsonStr.getBytes(StandardCharsets.UTF_8));
                fc.write(bb);
                fc.close();
            } catch (FileNotFoundException e) {
                Log.e(TAG, "saveStrToFile FileNotFoundException");
            } catch (IOException e) {
                Log.e(TAG, "saveStrToFile IOException");
            }
        }

        // The File is returned whether or not the write succeeded, so callers must check it
        // themselves.
        return savefile;
    }

}
