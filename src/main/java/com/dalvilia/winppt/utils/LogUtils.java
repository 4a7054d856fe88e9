/*
 * Declares logging entry points and two log file paths built from CommonConfig.getLogPath() when
 * the class loads. The one-argument saveLogFile2 forwards to the three-argument form with
 * sFilePath and append set to true, and wrapperContent returns its content unchanged.
 */
package com.dalvilia.winppt.utils;

public class LogUtils {
    private static final String SUFFIX = ".java";
    public static final boolean isDebug= false;
    public static String sFilePath = CommonConfig.getLogPath()+"log.txt";
    public static String alFilePath = CommonConfig.getLogPath()+"al_log/debug.log";

    private static String KEY="logg";

    public static void e(String content) {
    }

    public static void e(String TAG,String content) {
    }

    public static void saveLogFile(String content){
    }

    public static void saveLogFile2(String content){
        saveLogFile2(sFilePath,content,true);
    }

    public static void saveLogFile2(String filePath, String content, boolean appendToEnd){
    }

    public static void getLogFile2() {
    }

    private static String wrapperContent(int stackTraceIndex, String content) {
        return content;
    }
}
