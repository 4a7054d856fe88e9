/*
 * Formats a byte count with 1024-based units and two decimals above bytes.
 */
package formatter;

import java.util.Locale;

/**
 * Turns a byte count into the short size text shown beside a picked file, e.g. 512 gives "512B",
 * 1536 gives "1.50KB" and 10485760 gives "10.00MB" (units of 1024).
 */
public final class FileSizeFormatter {

    private static final long KB = 1024L;
    private static final long MB = KB * 1024L;
    private static final long GB = MB * 1024L;

    private FileSizeFormatter() {
    }

    /**
     * @param bytes size in bytes; a negative size (unknown length) is shown as "0B"
     */
    public static String format(long bytes) {
        if (bytes < KB) {
            // Negative counts are clamped to 0, e.g. -1 gives "0B"; 1023 gives "1023B".
            return Math.max(bytes, 0L) + "B";
        }
        if (bytes < MB) {
            // Locale.US keeps a dot as the decimal sign; the rounding can reach the next unit's
            // size, e.g. 1048575 gives "1024.00KB".
            return String.format(Locale.US, "%.2fKB", bytes / (double) KB);
        }
        if (bytes < GB) {
            return String.format(Locale.US, "%.2fMB", bytes / (double) MB);
        }
        return String.format(Locale.US, "%.2fGB", bytes / (double) GB);
    }
}
