/*
 * Splits long messages into chunks and logs each chunk at a numeric priority, which is mapped to
 * the matching android.util.Log call.
 */
package app.log;

import android.util.Log;

/**
 * @Description 过长日志需多次打印
 */
public class LogUtils2 {

    /**
     * Chunk size in characters for each single Log call.
     */
    private static final int MAX_LOG_LENGTH = 4000;

    // priority: 1 verbose, 2 debug, 3 info, 4 warn, 5 error, 6 wtf
    private static void logWithPriority(int priority, String tag, String msg) {
        // A priority outside 1 to 6 logs nothing.
        switch (priority) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 6:
                Log.wtf(tag, msg);
                break;
        }
    }

    public static void logLong(int priority, String tag, String msg) {
        int msgLength = msg.length();
        // Example: 9000 characters gives times 2, logging 0–4000, 4000–8000, then 8000–9000;
        // exactly 8000 characters ends with an empty chunk.
        int times = msgLength / MAX_LOG_LENGTH;
        if (times > 0) {
            int start = 0;
            for (int i = 0; i < times; i++) {
                int end = start + MAX_LOG_LENGTH;
                logWithPriority(priority, tag, msg.substring(start, end));
                start = end;
            }
            logWithPriority(priority, tag, msg.substring(start, msgLength));
        } else {
            // Messages shorter than one chunk go out in a single call.
            logWithPriority(priority, tag, msg);
        }
    }

}
