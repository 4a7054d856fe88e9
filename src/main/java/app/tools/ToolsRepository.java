/*
 * Single entry point for tool requests: each method passes its parameter map and listener straight
 * to the shared ToolsRequest and returns the EventSource it produces, with no checks or changes of
 * its own.
 */
package app.tools;

import com.dalvilia.winppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.winppt.network.tools.ToolsRequest;

import java.util.HashMap;

import okhttp3.sse.EventSource;

public class ToolsRepository {

    /**
     * Taken from ToolsRequest.getInstance once, in the constructor.
     */
    private final ToolsRequest toolsRequest;

    /**
     * volatile so the instance written inside the lock is visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile ToolsRepository instance;

    private ToolsRepository() {
        toolsRequest = ToolsRequest.getInstance();
    }

    /**
     * Double-checked locking: only the first caller that finds no instance under the lock
     * constructs one.
     */
    public static ToolsRepository getInstance() {
        if (instance == null) {
            synchronized (ToolsRepository.class) {
                if (instance == null) {
                    instance = new ToolsRepository();
                }
            }
        }
        return instance;
    }


    /**
     * @Description wps 格式转图片
     */
    public EventSource wpsToJpg(HashMap<String, Object> params, OnToolsListener listener) {
        // The returned EventSource is the caller's handle on the stream, which OkHttp lets it
        // cancel.
        return toolsRequest.requestWpsConvert2Jpg(params, listener);
    }

    /**
     * @Description word 格式转图片
     */
    public EventSource wordToImage(HashMap<String, Object> params, OnToolsListener listener) {
        return toolsRequest.requestWordToImgConvert(params, listener);
    }


    /**
     * @Description wps 格式转 PDF
     */
    public EventSource wpsToPdf(HashMap<String, Object> params, OnToolsListener listener) {
        return toolsRequest.requestWpsConvert2Pdf(params, listener);
    }

    /**
     * @Description AI绘画接口
     */
    public EventSource aiDraw(HashMap<String, Object> params, OnToolsListener listener) {
        return toolsRequest.requestAiDraw(params, listener);
    }

    /**
     * Like the others, a one-line delegate; params goes through untouched.
     */
    public EventSource wordConvert(HashMap<String, Object> params, OnToolsListener listener) {
        return toolsRequest.requestWordConvert(params, listener);
    }


    public EventSource pdfConvert(HashMap<String, Object> params, OnToolsListener listener) {
        return toolsRequest.requestPdfConvert(params, listener);
    }

    public EventSource aigcText(HashMap<String, Object> params, OnToolsListener listener) {
        return toolsRequest.requestAigcText(params, listener);
    }

    public EventSource wpsPdfConvert(HashMap<String, Object> params, OnToolsListener listener) {
        return toolsRequest.requestWpsPdfConvert(params, listener);
    }
}
