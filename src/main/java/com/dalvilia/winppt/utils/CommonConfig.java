/*
 * Builds the file and directory paths the app reads and writes, all by joining a root directory, a
 * subdirectory name and sometimes a fixed file name. There are two roots. mRootPath is set on
 * first use from SDCardHelper.getExternalStorageDirectory(), or replaced by initRootPath(true)
 * with the second storage directory. mRootPath2 is the application's internal files directory.
 * Most getters only build a string. Only getImagePath, getCropPath, getConfPath, getDBPath,
 * getLogPath and getCachePath create their directory when it is missing. Because getters read
 * mRootPath on every call, paths built before initRootPath(true) point at the earlier root.
 */
package com.dalvilia.winppt.utils;

import android.os.Environment;
import android.util.Log;

import com.dalvilia.winppt.BaseApplication;

import java.io.File;
import java.util.UUID;

public class CommonConfig {

    public final static  String TITLE = "TITLE";
    public final static  String KEY = "KEY";
    public final static  String TEXT = "TEXT";

    public final static  String toolName = "AI写作";
    public final static  String recordName = "培音";
    public final static  String TOOLS_LEFT_PAGE_DATA_KEY = "TOOLS_LEFT_PAGE_DATA_KEY";
    public final static  String TOOLS_LEFT_PAGE_DATA_VERSION = "TOOLS_LEFT_PAGE_DATA_VERSION3";
    public final static  String TOOLS_RIGHT_PAGE_DATA_KEY = "TOOLS_RIGHT_PAGE_DATA_KEY";
    public final static  String TOOLS_RIGHT_PAGE_DATA_VERSION = "TOOLS_RIGHT_PAGE_DATA_VERSION3";

    public final static char DIR_SP = File.separatorChar;


    /**
     * Cached result of getSDCardRootPath; it is computed once and never reset.
     */
    private static String sSDCardRootPath;
    /**
     * Null until ensureRootPath or initRootPath(boolean) assigns it; every getRootPath-based path
     * follows its current value.
     */
    private static String mRootPath;
    /**
     * Evaluated when the class is initialised, so BaseApplication.getInstance() must already
     * return the running application the first time CommonConfig is touched.
     */
    private static String mRootPath2 = BaseApplication.getInstance().getFilesDir().getAbsolutePath();



    public final static String DIR_ROOT = "andwnppt";
    public static String DIR_SMAPLE = "samples";
    public static final String DIR_CACHE = "cache";

    public static String DIR_IMG = "img";
    public static String DIR_VOICEDATA = "voicedata";

    public static String DIR_CONF = "conf";
    public static String DB_CONF = "db";
    public static String DIR_LOG = "log";
    public static String DIR_MUSIC = "music";
    public static String DIR_TMP = "tmp";
    public static String DIR_Works = "works";
    public static String DIR_SIGN = "sign";
    private static final String DIR_APK_DOWNLOD = "download";
    /**
     * The exists check comes first because mkdirs returns false for a directory that already
     * exists, which would otherwise be logged as a failure.
     */
    public static void initRootPath() {
        File rootDir = new File(getRootPath());
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            Log.d("CommonConfig", "initRootPath fail！");
        }
    }

    /**
     * getRootPath runs first so mRootPath holds the default root even when useExternalStorage is
     * false. Any exception from detectSecondStorage is only logged, and the mkdirs results are
     * ignored.
     */
    public static void initRootPath(boolean useExternalStorage) {
        File rootDir = new File(getRootPath());
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        try {
            SDCardHelper.detectSecondStorage(BaseApplication.appContext);
        } catch (Exception e) {
            Log.d("", "iflytts_detectSecondStorage Exception ***");
        }

        if (useExternalStorage) {
            // Overwrites the root for all later getter calls; strings handed out earlier keep the
            // old root.
            mRootPath = SDCardHelper.getSecondStorageDirectory() + DIR_SP
                    + DIR_ROOT;
            rootDir = new File(mRootPath);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        }
    }

    /**
     * Lazy initialisation: the default root is used only when nothing has set mRootPath yet.
     */
    private static void ensureRootPath() {
        if (null == mRootPath) {
            mRootPath = getSDCardRootPath();
        }
    }

    public static String getRootPath() {
        ensureRootPath();
        return mRootPath;
    }

    private static String getSDCardRootPath() {
        if (null == sSDCardRootPath) {
            sSDCardRootPath = SDCardHelper.getExternalStorageDirectory() + DIR_SP + DIR_ROOT;
        }

        return sSDCardRootPath;
    }




    /**
     * Directory getters end with a separator so callers can append a file name, e.g. root
     * "/r/andwnppt" gives "/r/andwnppt/samples/". The directory itself is not created here.
     */
    public static String getSamplesPath() {
        return getRootPath() + DIR_SP + DIR_SMAPLE + DIR_SP;
    }



    /**
     * The leading dot keeps the mix file hidden in listings that skip dot-files.
     */
    public  static  String getMixFile (){
        return  getRootPath() + DIR_SP + DIR_MUSIC +DIR_SP+ ".mix.mp3";
    }


    public static String getTmpPath() {
        return getRootPath() + DIR_SP + DIR_TMP + DIR_SP;
    }
    public static String getTmpPathAIDraw() {
        return getRootPath() + DIR_SP + DIR_TMP + DIR_SP+"aiDraw.png";
    }
    public static String getSignPath() {
        return getRootPath() + DIR_SP + DIR_SIGN + DIR_SP;
    }

    public static String getWorksPath() {
        return getRootPath() + DIR_SP + DIR_Works + DIR_SP;
    }

    public static String getVoiceDataPath() {
        return getRootPath() + DIR_SP + DIR_VOICEDATA + DIR_SP;
    }

    public static String getDelayPath() {
        // Mixes DIR_SP with a literal "/" for the trailing separator.
        return getRootPath() + DIR_SP + DIR_SIGN + DIR_SP + ".delay2" + "/";
    }

    public static String getMusicPath() {
        return getRootPath() + DIR_SP + DIR_MUSIC + DIR_SP;
    }

    /**
     * Uses the internal root mRootPath2, not getRootPath, and creates the directory on every call
     * if it is absent.
     */
    public static String getImagePath() {
        String dir = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;

        File dFile = new File(dir);
        if (!dFile.exists()) {
            dFile.mkdirs();
        }

        return dir;
    }

    /**
     * Same directory as getImagePath with a fixed file name, so each crop overwrites the previous
     * one.
     */
    public static String getCropPath() {
        String dir = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;

        File dFile = new File(dir);
        if (!dFile.exists()) {
            dFile.mkdirs();
        }


        return dir +"crop.jpg";
    }

    public static String getCouponFilePath() {

        return CommonConfig.getSignPath() + ".coupon.data";
    }

    /**
     * The conf-file getters below only build paths. A caller writing to them needs the conf
     * directory to exist, which getConfPath ensures.
     */
    public static String getSampleFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "home_sample.xml";
    }

    public static String getRecordSamplesFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "record_samples.data";
    }

    public static String getTextSamplesFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "text_samples.data";
    }


    public static String getRecordSamplesTypesFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "record_samples_type.data";
    }

    public static String getTextSamplesTypesFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "text_samples_type.data";
    }

    public static String getChargeFilePath() {


        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + ".charge.data";
    }

    public static String getConsumeCacheFilePath() {


        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + ".consume_cache.data";
    }

    public static String getAnchorsTypesFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "type.data";
    }

    public static String getAnchorsFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "anchors.data";
    }

    public static String getRealAnchorsTypesPath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "real_type.data";
    }

    public static String getRealAnchorsPath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "real_anchors.data";
    }

    public static String getRealSamplesPath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "real_anchor_samples.data";
    }


    public static String getCharFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + ".char.data";
    }

    public static String getCateFilePath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + ".cate.data";
    }

    public static String getBannerPath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_CONF + CommonConfig.DIR_SP + "banner.data";
    }

    /**
     * The only conf getter that creates the directory.
     */
    public static String getConfPath() {
        String dir = getRootPath() + DIR_SP + DIR_CONF + DIR_SP;
        File dFile = new File(dir);
        if (!dFile.exists()) {
            dFile.mkdirs();
        }


        return dir;
    }

    /**
     * Lies under getRootPath()/img, which differs from getImagePath's directory under mRootPath2
     * even though both use DIR_IMG.
     */
    public static String getQRPath() {

        return CommonConfig.getRootPath() + CommonConfig.DIR_SP + CommonConfig.DIR_IMG + CommonConfig.DIR_SP + "qrcode.jpg";
    }

    public static String getConfLogPath() {

        return getRootPath() + DIR_SP + DIR_CONF + DIR_SP + "log.txt";
    }


    /**
     * Database directory under the internal root; it is created if missing.
     */
    public static String getDBPath() {
        String dir = mRootPath2 + DIR_SP + DB_CONF + DIR_SP;
        File dFile = new File(dir);
        if (!dFile.exists()) {
            dFile.mkdirs();
        }

        return dir;
    }


    public static String getLogPath() {
        String dir = mRootPath2 + DIR_SP + DIR_LOG + DIR_SP;

        File dFile = new File(dir);
        if (!dFile.exists()) {
            dFile.mkdirs();
        }


        return dir;
    }


    public  static String getExportMp3Path(){
        // The export paths ignore mRootPath and are built from
        // Environment.getExternalStorageDirectory() with literal "/" separators.
        return  Environment.getExternalStorageDirectory() + "/0_培音/andwnppt" + "/";
    }

    public  static String getExportToolsPath(){
        return  Environment.getExternalStorageDirectory()+"/PeiyinTools/"+"AI写作"+"/";
    }



    public  static  String getMp3TmpPath() {
        return  getRootPath() + DIR_SP + DIR_MUSIC + DIR_SP + "tmp.mp3";
    }

    public static String getCachePath() {
        // Uses the literal "cache", which matches DIR_CACHE, under the internal root.
        String cachePath = mRootPath2 + DIR_SP + "cache" + DIR_SP;
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cachePath;
    }

    public static String getApkDownloadFloderPath() {
        return getRootPath() + DIR_SP + CommonConfig.DIR_APK_DOWNLOD + DIR_SP;
    }


    public static String getDevicePath() {


        // Sits directly in the SDCardHelper storage directory rather than under DIR_ROOT, so it
        // does not change with initRootPath(true).
        return SDCardHelper.getExternalStorageDirectory() + DIR_SP + ".random_deviceid.txt";
    }


    public static String getFormatRandomUUID() {
        // Strips the four hyphens from the 36-character UUID text, leaving 32 hexadecimal
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
