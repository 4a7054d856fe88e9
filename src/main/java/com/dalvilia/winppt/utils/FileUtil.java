/*
 * Groups static helpers that share no state. The name helpers all go through getFileNameAndEx,
 * which drops a URL query via stripUrlQuery, so getFileNameNoEx, getExtensionName, the MIME lookup
 * and copyToCache agree on what the name of a path is. Picking runs getPathFromUriOnKitKat through
 * documentPath and queryDataColumn to a readable path, and falls back to copyToCache. Reading,
 * writing and copying all move bytes through copy with one 8 KB buffer. Exports pair saveFile or a
 * MediaStore insert with saveToMediaStore. Most methods report failure as "", 0, null or false;
 * readfile and copyFile throw IOException instead.
 */
package com.dalvilia.winppt.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.aiui.dialog.ShareDialog;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Files: names and suffixes, sizes, reading and writing text, copying and deleting, turning a
 * picked content Uri into a file path, and putting files into the shared media collections.
 *
 * <p>Names are taken from paths or URLs alike: for a string with "://" the query ("?…") and
 * fragment ("#…") are left out, so "https://h/a/Plan.pptx?sign=1" has the name "Plan.pptx".
 * Suffixes are returned in lower case, without the dot.</p>
 */
public class FileUtil {

    /** MIME type of each suffix the app produces or accepts; anything else is treated as an image. */
    private static final String[][] MIME_TYPES = {
            {"txt", "text/plain"},
            {"pdf", "application/pdf"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
    };
    /**
     * Returned for every suffix not in MIME_TYPES, including the empty one, so a name without a
     * suffix is typed as an image.
     */
    private static final String DEFAULT_MIME_TYPE = "image/*";

    private FileUtil() {
    }

    // ---- names and suffixes ----

    /**
     * The last path segment, extension included, e.g. "/sdcard/a/Plan.pptx" gives "Plan.pptx".
     * Null gives "".
     */
    public static String getFileNameAndEx(String path) {
        if (path == null) {
            return "";
        }
        // The query is cut off before the separator is searched for, because a query such as
        // "?next=/x" contains slashes that would otherwise be taken as the start of the last
        // segment.
        String p = stripUrlQuery(path);
        // Both separators are tried so that backslash paths also work. With neither present, slash
        // is -1 and substring(0) returns the whole string, so "Plan.pptx" gives itself.
        int slash = Math.max(p.lastIndexOf('/'), p.lastIndexOf('\\'));
        return p.substring(slash + 1);
    }

    /** Same as {@link #getFileNameAndEx(String)}. */
    public static String getFileName(String path) {
        return getFileNameAndEx(path);
    }

    /**
     * The last path segment without its extension, e.g. "/a/Plan.v2.pptx" gives "Plan.v2"; a
     * name without a dot (or only a leading one, ".nomedia") is returned whole.
     */
    public static String getFileNameNoEx(String path) {
        String name = getFileNameAndEx(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The suffix of the last path segment in lower case without the dot, e.g. "a/B.PDF" gives
     * "pdf"; "" when the name has no suffix ("README", ".nomedia", "a.").
     */
    public static String getExtensionName(String path) {
        String name = getFileNameAndEx(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, so "a.tar.gz" gives "gz". A trailing dot is caught here
        // because substring would otherwise return an empty suffix.
        if (dot <= 0 || dot == name.length() - 1) {
            return "";
        }
        // Locale.ROOT keeps the lower-casing independent of the device language, so "PDF" still
        // matches the "pdf" entry under a locale whose rules change how 'I' is lowered.
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Same as {@link #getExtensionName(String)}. */
    public static String getFileSuffix(String path) {
        return getExtensionName(path);
    }

    /** The suffix with its dot, e.g. ".docx", to append to a title; "" when there is none. */
    public static String getFileSuffixWithDone(String path) {
        String suffix = getExtensionName(path);
        return suffix.isEmpty() ? "" : "." + suffix;
    }

    /**
     * MIME type for the file's suffix (txt, pdf, doc, docx, xls, xlsx, ppt, pptx); any other
     * suffix gives "image/*", the type of the pictures the app saves.
     */
    public static String getReturnsTheTypeBasedOnTheSuffixName(String path) {
        String suffix = getExtensionName(path);
        // A linear scan over eight entries. The suffix is already lower case, so "Report.DOCX"
        // matches "docx".
        for (String[] type : MIME_TYPES) {
            if (type[0].equals(suffix)) {
                return type[1];
            }
        }
        return DEFAULT_MIME_TYPE;
    }

    /**
     * The folder part of a path or URL, up to and including the last '/', e.g.
     * "https://h/Conf/42/log.txt" gives "https://h/Conf/42/"; "" when there is no '/'.
     */
    public static String getPath(String path) {
        if (path == null) {
            return "";
        }
        String p = stripUrlQuery(path);
        // lastIndexOf gives -1 when there is no '/', and -1 + 1 = 0 yields "". Unlike
        // getFileNameAndEx, a backslash is not treated as a separator here.
        return p.substring(0, p.lastIndexOf('/') + 1);
    }

    /**
     * Makes name safe as a file name: each of \ / : * ? " &lt; &gt; | and control characters
     * becomes '_', surrounding blanks are dropped, e.g. "Q1/Q2: plan?.pptx" gives
     * "Q1_Q2_ plan_.pptx". A name that is left empty becomes "file".
     */
    public static String sanitizeFileName(String name) {
        if (name == null) {
            return "file";
        }
        StringBuilder safe = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Every character below 0x20 (tab, newline and other control characters) or in the
            // listed set is replaced one for one by '_', so the length is unchanged before
            // trimming.
            safe.append(c < 0x20 || "\\/:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
        }
        // Trimming runs after the replacement, so a name of only blanks, such as "   ", ends up
        // empty and falls back to "file".
        String result = safe.toString().trim();
        return result.isEmpty() ? "file" : result;
    }

    private static String stripUrlQuery(String path) {
        // Only strings containing "://" are treated as URLs, so a local path may keep a literal
        // '?' or '#' in its file name.
        if (!path.contains("://")) {
            return path;
        }
        int end = path.length();
        int query = path.indexOf('?');
        int fragment = path.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return path.substring(0, end);
    }

    // ---- existence and size ----

    public static boolean isExist(String path) {
        // exists() is also true for folders; isExistFolder tells the two apart.
        return path != null && new File(path).exists();
    }

    public static boolean isExistFolder(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** Size in bytes of the file at path; 0 for a missing file or a null path. */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        // isFile() gives 0 for a folder too, because File.length() of a folder is not the size of
        // its contents.
        return file.isFile() ? file.length() : 0;
    }

    // ---- reading and writing ----

    /** The whole text of an asset file (UTF-8); "" when the asset cannot be read. */
    public static String readJson(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset throws IOException and ends up here, so callers cannot tell a
            // missing asset from an empty one.
            return "";
        }
    }

    /** The whole text of the file at path (UTF-8); "" when it cannot be read. */
    public static String readFileData(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An empty file and an unreadable one both give "".
            return "";
        }
    }

    /**
     * The files (not folders) directly inside a folder, in no particular order.
     *
     * @throws FileNotFoundException when dirPath is not a folder
     */
    public static List<File> readfile(String dirPath) throws IOException {
        File dir = new File(dirPath);
        // listFiles() is null for a path that is not a folder or cannot be listed, and both cases
        // are reported as FileNotFoundException. Sub-folders are skipped, not searched.
        File[] children = dir.listFiles();
        if (!dir.isDirectory() || children == null) {
            throw new FileNotFoundException(dirPath + " is not a readable folder");
        }
        List<File> files = new ArrayList<>();
        for (File child : children) {
            if (child.isFile()) {
                files.add(child);
            }
        }
        return files;
    }

    /**
     * Writes content (UTF-8) to the file at path, creating missing folders.
     *
     * @param append true adds to the end of an existing file, false replaces it
     * @return false when the file could not be written
     */
    public static boolean saveFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The result of mkdirs is not checked. If the folders are still missing, opening the
        // stream throws and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            // A null content writes nothing, which with append false still empties an existing
            // file.
            writer.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies src to dst, replacing dst and creating its folders. */
    public static void copyFile(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            // copy leaves the streams open; the try-with-resources here closes both, even when
            // copy throws.
            copy(in, out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads to the end of the stream into memory, so the whole content must fit in the heap.
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 only at the end of the stream; a return of 0 writes nothing and the loop
        // goes on.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    // ---- deleting ----

    /** Deletes the file at path; false when it is missing or could not be deleted. */
    public static boolean delFile(String path) {
        // File.delete also removes an empty folder but fails on a folder with content, which is
        // what delAllFile is for.
        return path != null && new File(path).delete();
    }

    /**
     * Deletes everything inside the folder at path, sub-folders included, and keeps the folder
     * itself. A missing folder is left alone.
     *
     * @return false when something could not be deleted
     */
    public static boolean delAllFile(String path) {
        if (path == null) {
            return false;
        }
        // listFiles is null for a missing path, a plain file or an unreadable folder, and all
        // three count as success.
        File[] children = new File(path).listFiles();
        if (children == null) {
            return true;
        }
        boolean all = true;
        for (File child : children) {
            if (child.isDirectory()) {
                // A sub-folder is emptied first because File.delete removes only empty folders.
                // The &= keeps the loop going after a failure, so as much as possible is deleted
                // while the result still turns false.
                all &= delAllFile(child.getPath());
            }
            all &= child.delete();
        }
        return all;
    }

    // ---- picking, exporting, media ----

    /**
     * File path for a Uri from the system file picker. A file Uri gives its path; a document or
     * content Uri whose file can be read directly gives that file's path; otherwise the content is
     * copied, under its display name, into the app's cache folder "picked" and that copy's path is
     * returned. Null when nothing can be read.
     */
    public static String getPathFromUriOnKitKat(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries its path, so no provider is asked.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String direct = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            direct = documentPath(context, uri);
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            direct = queryDataColumn(context, uri, null, null);
        }
        // The _data column can name a file this app may not read, for example under scoped
        // storage. The path is used only when canRead confirms it; otherwise the bytes are copied.
        if (direct != null && new File(direct).canRead()) {
            return direct;
        }
        return copyToCache(context, uri);
    }

    private static String documentPath(Context context, Uri uri) {
        // Each provider encodes its document id differently, so the authority decides how the id
        // is read.
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:Download/a.pdf" is a path on the primary storage.
            String[] split = docId.split(":", 2);
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                // Only the primary volume is mapped. Ids on other volumes fall through to null,
                // and the content is then copied instead.
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            if (docId.startsWith("raw:")) {
                // A "raw:" id already holds the full path after its 4-character prefix.
                return docId.substring(4);
            }
            // Other download ids are expected to be numbers; a non-numeric id gives null, and the
            // caller copies the content.
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return queryDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // Media ids look like "image:42": the part before ':' picks the collection, and the
            // part after it goes into the _id query. The limit of 2 keeps any further ':' in the
            // second part.
            String[] split = docId.split(":", 2);
            if (split.length == 2) {
                Uri contentUri;
                switch (split[0]) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    default:
                        contentUri = MediaStore.Files.getContentUri("external");
                        break;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            // Only the first row is read, and a missing DATA column gives null rather than an
            // error.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            // Providers without a _data column throw here; the content is copied instead.
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null || name.isEmpty()) {
            // Falls back to the Uri's last segment. If that is null too, getFileNameAndEx turns it
            // into "" and sanitizeFileName turns that into "file".
            name = uri.getLastPathSegment();
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // getFileNameAndEx drops any folder part of the display name, so the copy stays inside
        // "picked". A later pick with the same name overwrites the earlier copy.
        File target = new File(dir, sanitizeFileName(getFileNameAndEx(name)));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream may return null when the provider gives no stream, and that counts
            // as unreadable.
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Asks where an export goes, with the share sheet without its poster choice: the listener gets
     * 2 for "send to WeChat" and 3 for the other choice (save on the phone); closing the sheet
     * reports nothing.
     */
    public static void exportFile(Activity activity, OnItemsClickListener listener) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setShareMode(1);
        dialog.setItemsClickListener(listener);
        dialog.show();
    }

    /**
     * Exports a text result as a .txt file in the works folder: the text, then on a line of its
     * own the AI-generated-content mark the server returned for it. The file is added to the
     * media store and its path is shown to the user; a failure is shown too.
     *
     * @param content the text
     * @param aigc    the AIGC mark, left out when empty
     */
    public static void exportTxt(String content, String aigc, Activity activity) {
        // The whole name is sanitized, so any '/' or ':' in the tool name or the time text becomes
        // '_' instead of creating folders. The works path is used as returned.
        String path = CommonConfig.getWorksPath() + sanitizeFileName(CommonConfig.toolName + "_"
                + StringUtil.getCurrentTime() + ".txt");
        // The mark is joined with the platform line separator, which is "\n" on Android.
        String text = StringUtil.isEmpty(aigc) ? content : content + System.lineSeparator() + aigc;
        if (saveFile(path, text, false)) {
            // The file is indexed only after a successful write, so a failed export leaves no
            // media entry.
            saveToMediaStore(activity, path, "text/plain");
            ToastUtil.show(activity, "导出成功，路径：" + path);
        } else {
            ToastUtil.show(activity, "导出失败");
        }
    }

    /**
     * Makes a file already on shared storage show up in the gallery or file apps, by having the
     * media scanner index it.
     */
    public static void saveToMediaStore(Activity activity, String path, String mimeType) {
        // The application context keeps the scan from holding on to the activity. With a null
        // callback the call returns at once, and the outcome of the scan is never reported.
        MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{path},
                new String[]{mimeType}, null);
    }

    /**
     * Saves bitmap as a PNG picture in the gallery (Pictures/&lt;app name&gt;), named by the
     * current time. Runs its IO on the calling thread, so call it off the main thread.
     *
     * @return false when the picture could not be written
     */
    public static boolean saveImageToGallery2(Activity activity, Bitmap bitmap) {
        // The app's label names the folder; it is sanitized because a label may contain characters
        // that are not allowed in paths.
        String folder = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        String name = sanitizeFileName("IMG_" + StringUtil.getCurrentTime() + ".png");
        // From Android 10 the picture is inserted through the MediaStore with RELATIVE_PATH. Older
        // versions write the file directly and then have it scanned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + sanitizeFileName(folder));
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // PNG is lossless, so the quality value 100 has no effect. compress returns false
                // when the bitmap could not be written.
                if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    return true;
                }
            } catch (IOException e) {
                // Falls through to remove the empty entry.
            }
            // Reached on a null stream, a failed compress or an IOException. Deleting the inserted
            // row keeps an empty picture out of the gallery.
            resolver.delete(uri, null, null);
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                sanitizeFileName(folder));
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // Only this older-version branch scans, because a MediaStore insert already makes the
        // picture visible.
        saveToMediaStore(activity, file.getAbsolutePath(), "image/png");
        return true;
    }
}
