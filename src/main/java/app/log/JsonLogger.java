/*
 * Pretty-prints JSON text into the debug log inside a frame: the body is indented when it parses,
 * then printed line by line between AppLogger border lines.
 */
package app.log;

import android.util.Log;

import DebugLogs.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogger {

    /**
     * 格式化并漂亮打印 JSON
     */
    public static void printJson(String tag, String json, String headString) {
        String message;
        try {
            // Only the first character picks the parser, so input with leading whitespace is
            // logged unformatted.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.toString(4); // 漂亮打印 JSON，缩进为 4 个空格
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                message = jsonArray.toString(4); // 漂亮打印 JSON 数组，缩进为 4 个空格
            } else {
                message = json;
            }
        } catch (JSONException e) {
            // Text that looks like JSON but fails to parse is logged as given.
            message = json;
        }

        AppLogger.printLine(tag, true);
        message = headString + AppLogger.LINE_SEPARATOR + message;
        String[] lines = message.split(AppLogger.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
        AppLogger.printLine(tag, false);
    }
}
