/*
 * Routes all of the app's logging through one on/off switch and one default tag. Every public
 * logcat method ends in the private write, which checks the switch, picks the tag, appends any
 * stack trace and cuts the text into logcat-sized pieces. dFormat and printLine call Log.d
 * directly instead, and writeFile appends to a daily file. The switch and the default tag are
 * static volatile fields that only init changes, so the last init call, from whatever thread,
 * governs every later call. Before any init, logging is on under the default tag.
 */
package DebugLogs;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's one logger. Every method is static and writes to logcat under the tag given to
 * {@link #init(boolean, String)}; after {@code init(false, …)} nothing is written at all, which is
 * how the application starts it. The many method names are the same few operations (debug, info,
 * warning, error) under the names the callers use.
 */
public final class AppLogger {

    /** Separator the multi-line printers split and join on. */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    /**
     * Default tag, used until init is given a non-empty one.
     */
    private static final String DEFAULT_TAG = "AppLogger";
    /** logcat drops the rest of an entry longer than about 4 KB, so long messages are cut up. */
    private static final int MAX_ENTRY_LENGTH = 3000;
    private static final String TOP_BORDER =
            "╔═══════════════════════════════════════════════════════════════════════════════════════";
    private static final String BOTTOM_BORDER =
            "╚═══════════════════════════════════════════════════════════════════════════════════════";

    /**
     * Starts true, so calls made before init are logged.
     */
    private static volatile boolean showLog = true;
    /**
     * Read by tagOf and by writeFile on every call, so a later init changes both the logcat tag
     * and the log file name.
     */
    private static volatile String globalTag = DEFAULT_TAG;

    private AppLogger() {
    }

    /**
     * Switches logging on or off and sets the tag used when a call gives none.
     *
     * @param isShowLog false silences every method here, file writing included
     * @param tag       default tag; null or empty keeps the previous one
     */
    public static void init(boolean isShowLog, String tag) {
        // The switch is always set, even when tag is null or empty; only the tag change depends on
        // the check below.
        showLog = isShowLog;
        if (tag != null && !tag.isEmpty()) {
            globalTag = tag;
        }
    }

    public static boolean isShowLog() {
        return showLog;
    }

    // ---- debug ----

    /**
     * Logs any value at debug level; a Throwable is logged with its stack trace, anything else by
     * String.valueOf.
     */
    public static void log(Object msg) {
        // A Throwable is passed with an empty message, so its entry starts with a blank line and
        // then the stack trace.
        if (msg instanceof Throwable) {
            write(Log.DEBUG, globalTag, "", (Throwable) msg);
        } else {
            // A null msg is logged as the text null.
            write(Log.DEBUG, globalTag, String.valueOf(msg), null);
        }
    }

    /**
     * A null or empty tag falls back to the default tag in tagOf.
     */
    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String msg) {
        write(Log.DEBUG, globalTag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void dTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        d(tag, msg);
    }

    /** Logs a key and its value, e.g. a response under the name of the request. */
    public static void put(String key, String value) {
        // The key becomes the logcat tag, so an empty or null key logs under the default tag.
        d(key, value);
    }

    /**
     * Goes through log(Object) so that a Throwable still gets its stack trace.
     */
    public static void print(Object msg) {
        log(msg);
    }

    /**
     * Public one-argument overload; it reaches the private four-argument write through d.
     */
    public static void write(String msg) {
        d(msg);
    }

    /**
     * Logs multi-line text (Markdown, pretty JSON) one line per entry inside a box, so logcat
     * keeps the lines apart and in order.
     */
    public static void dFormat(String tag, String msg) {
        // This check is needed because the method calls Log.d directly rather than through write;
        // its lines are also not cut to MAX_ENTRY_LENGTH.
        if (!showLog) {
            return;
        }
        printLine(tag, true);
        // split takes a regular expression and drops trailing empty strings, so with a separator
        // of \n the text a\nb\n gives two boxed lines; a null msg prints one line reading null.
        for (String line : String.valueOf(msg).split(LINE_SEPARATOR)) {
            Log.d(tagOf(tag), "║ " + line);
        }
        printLine(tag, false);
    }

    /** Prints the top (isTop) or bottom border of a boxed block. */
    public static void printLine(String tag, boolean isTop) {
        if (!showLog) {
            return;
        }
        Log.d(tagOf(tag), isTop ? TOP_BORDER : BOTTOM_BORDER);
    }

    // ---- info / warning ----

    public static void i(String msg) {
        write(Log.INFO, globalTag, msg, null);
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void w(String msg) {
        write(Log.WARN, globalTag, msg, null);
    }

    public static void warn(String msg) {
        w(msg);
    }

    // ---- error ----

    public static void e(String msg) {
        write(Log.ERROR, globalTag, msg, null);
    }

    public static void e(String msg, Throwable tr) {
        write(Log.ERROR, globalTag, msg, tr);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String msg, Throwable tr) {
        e(msg, tr);
    }

    public static void logError(String msg) {
        e(msg);
    }

    public static void logError(String msg, Throwable tr) {
        e(msg, tr);
    }

    public static void errorWithArgs(String msg, Throwable tr) {
        e(msg, tr);
    }

    public static void logException(Throwable tr) {
        // A null throwable logs the text null with no stack trace; a throwable whose getMessage is
        // null also logs null, followed by its trace.
        write(Log.ERROR, globalTag, tr == null ? "null" : String.valueOf(tr.getMessage()), tr);
    }

    // ---- file ----

    /**
     * Appends msg, with a time stamp, to the file {@code <globalTag>_<yyyyMMdd>.log} in the given
     * directory, creating the directory when needed. Does nothing while logging is off; a failed
     * write is reported to logcat only.
     */
    public static void writeFile(File targetDirectory, String msg) {
        // A null directory is ignored without any logcat warning.
        if (!showLog || targetDirectory == null) {
            return;
        }
        // mkdirs runs only when the directory is missing, and a false result means it could not be
        // created.
        if (!targetDirectory.exists() && !targetDirectory.mkdirs()) {
            Log.w(globalTag, "writeFile: cannot create " + targetDirectory);
            return;
        }
        // One Date feeds both formats, so the file name and the line's stamp always agree on the
        // day.
        Date now = new Date();
        // New formatters are made per call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps the digits ASCII, and the default time zone decides where one day's file ends.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        File file = new File(targetDirectory, globalTag + "_" + day + ".log");
        // true opens the file for appending; try-with-resources closes the writer and its stream
        // even when write throws.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, true),
                StandardCharsets.UTF_8)) {
            writer.write(time + " " + msg + LINE_SEPARATOR);
        } catch (IOException ex) {
            // The failure ends here after this warning, so callers never see an IOException.
            Log.w(globalTag, "writeFile: " + file, ex);
        }
    }

    // ---- common ----

    private static String tagOf(String tag) {
        // Null and empty both mean the default tag.
        return tag == null || tag.isEmpty() ? globalTag : tag;
    }

    /** Writes one entry, cut into pieces when longer than logcat keeps. */
    private static void write(int priority, String tag, String msg, Throwable tr) {
        if (!showLog) {
            return;
        }
        String t = tagOf(tag);
        // A null message becomes the text null so the length and substring calls below cannot
        // fail.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + LINE_SEPARATOR + Log.getStackTraceString(tr);
        }
        // The do-while prints at least once, so an empty text still gives one empty entry. For
        // 7000 characters the pieces are 0–3000, 3000–6000 and 6000–7000, three entries; the cuts
        // fall at fixed character offsets, not at line breaks.
        int start = 0;
        do {
            Log.println(priority, t, text.substring(start, Math.min(text.length(), start + MAX_ENTRY_LENGTH)));
            start += MAX_ENTRY_LENGTH;
        } while (start < text.length());
    }
}
