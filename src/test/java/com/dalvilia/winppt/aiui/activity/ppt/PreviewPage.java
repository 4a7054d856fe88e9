/*
 * Plays the page script's side of the preview inside Robolectric. It reads the URLs the app loads
 * into the shadow WebView and calls the app's JavaScript interfaces by reflection. The usual order
 * is load() and then answerApp(). load() fires the page callbacks and asks the app for its
 * request. answerApp() parses the javascript: call the app made, posts its body through api() and
 * reports the answer back. fileUrl and taskId keep what the last answer carried, so that
 * startDownload() and speechDraft() can hand those values to the app later.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the preview page (the server's web app, which Robolectric's WebView does not run) as its
 * script does: on load it asks the app through the trans_obj bridge for its request (loadJosn),
 * sends what the app hands back in a javascript: URL to the server, and reports the answer through
 * the bridge (onProgress, loadSuccess, error, endFlow); startDownload() hands the app the file's
 * link. The script it follows is the stand-in server's preview page.
 */
public final class PreviewPage {

    /**
     * Matches a call such as javascript:getPreviewJSON('{...}', 12345). Group 1 is the function
     * name, group 2 is the single-quoted body, which cannot contain a quote, and group 3 is the
     * numeric time.
     */
    private static final Pattern CALL = Pattern.compile("^javascript:(\\w+)\\('([^']*)',\\s*(\\d+)\\)$");

    private final WebView webView;
    /** The link of the file the page shows, from its last answer. */
    private String fileUrl = "";
    /** The work's task id from the last "end" event. */
    private String taskId;

    public PreviewPage(WebView webView) {
        this.webView = webView;
    }

    public String loadedUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    public String taskId() {
        return taskId;
    }

    public String fileUrl() {
        return fileUrl;
    }

    /**
     * The page has loaded: the WebView reports it (progress 100, page finished), then the page's
     * window.onload calls trans_obj.loadJosn(its "type" parameter).
     */
    public void load() {
        String url = loadedUrl();
        // Each callback fires only when the app registered that client, so a screen without one
        // still gets the loadJosn call.
        if (shadowOf(webView).getWebChromeClient() != null) {
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        }
        if (shadowOf(webView).getWebViewClient() != null) {
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        }
        // Takes the type parameter of the loaded URL and falls back to "2" when there is none. For
        // example, a URL ending in "?appid=andwnppt&type=0" passes "0".
        Matcher m = Pattern.compile("[?&]type=([^&]*)").matcher(url);
        bridge("trans_obj", "loadJosn", m.find() ? m.group(1) : "2");
    }

    /**
     * Runs the function the app last called in a javascript: URL (getPreviewJSON, previewWorkID or
     * sendUserInfo) as the page script runs it. Returns the server's events.
     */
    public List<JsonObject> answerApp() throws IOException {
        String url = loadedUrl();
        Matcher m = CALL.matcher(url);
        if (!m.matches()) {
            throw new AssertionError("the app did not call the page: " + url);
        }
        String function = m.group(1);
        String body = m.group(2);
        String time = m.group(3);
        // Maps the called function to an api code. getPreviewJSON maps to 15059 and previewWorkID
        // maps to 15061. Any other function, sendUserInfo included, maps to 15053.
        String c = "getPreviewJSON".equals(function) ? "15059" : "previewWorkID".equals(function) ? "15061" : "15053";
        List<JsonObject> events = api(c, body, time);
        // The two preview calls read only the first event, as one answer. sendUserInfo is handled
        // below as a stream of progress events ending in an end event.
        if (!"sendUserInfo".equals(function)) {
            JsonObject e = events.get(0);
            if (e.get("code").getAsInt() == 200) {
                // show keeps the answer's url for startDownload before the app is told of success.
                show(e.getAsJsonObject("data"));
                bridge("trans_obj", "loadSuccess", 200, "ok");
            } else {
                bridge("trans_obj", "error", e.get("code").getAsInt(), e.get("message").getAsString());
            }
            return events;
        }
        for (JsonObject e : events) {
            if (e.get("code").getAsInt() != 200) {
                // A failing event ends the flow with its code and message. The loop does not stop,
                // so any later events are still reported.
                bridge("trans_obj", "endFlow", e.get("code").getAsInt(), e.get("message").getAsString());
            } else if ("progress".equals(e.get("type").getAsString())) {
                JsonObject d = e.getAsJsonObject("data");
                bridge("trans_obj", "onProgress", d.get("progress").getAsInt(), d.get("total").getAsInt());
            } else if ("end".equals(e.get("type").getAsString())) {
                JsonObject d = e.getAsJsonObject("data");
                show(d);
                // Each end event replaces taskId, so after several of them only the last one
                // counts.
                taskId = d.get("taskId").getAsString();
                bridge("trans_obj", "loadSuccess", 200, "ok");
                bridge("trans_obj", "endFlow", 200, taskId);
            }
        }
        return events;
    }

    /** The page's startDownload(), called by the app: it hands the file's link back. */
    public void startDownload() {
        // The app's last load must be exactly javascript:startDownload(). Any later load replaces
        // loadedUrl and fails this check.
        if (!loadedUrl().equals("javascript:startDownload()")) {
            throw new AssertionError("the app did not ask the page to download: " + loadedUrl());
        }
        bridge("trans_obj", "startDownload", fileUrl);
    }

    /** The user starts the speech in the page: it reports the work's task id. */
    public void speechDraft() {
        bridge("trans_obj", "speechDraft", taskId);
    }

    private void show(JsonObject data) {
        if (data != null && data.has("url")) {
            fileUrl = data.get("url").getAsString();
        }
    }

    /** Calls a method of an object the app added with addJavascriptInterface, as page script does. */
    public Object bridge(String name, String method, Object... args) {
        Object target = shadowOf(webView).getJavascriptInterface(name);
        if (target == null) {
            throw new AssertionError("no bridge " + name);
        }
        // Methods are matched by name and argument count only, and the first public match is
        // invoked. invoke unboxes Integer arguments for int parameters.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new AssertionError("no method " + method + " on " + name);
    }

    /** The page's api(c, body, t): a POST to the server's /aippt/api, read as one answer or as events. */
    public static List<JsonObject> api(String c, String body, String time) throws IOException {
        // The parameters are carried in the path after c=, not in a query string. t repeats the
        // time taken from the app's call.
        URL url = new URL(StandInServer.get().url() + "/aippt/api/c=" + c + "&v=9.1&a=andwnppt&t=" + time);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json");
        con.setRequestProperty("Accept", "text/event-stream");
        try (OutputStream out = con.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String text;
        try (InputStream in = con.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            text = buf.toString(StandardCharsets.UTF_8);
        }
        List<JsonObject> events = new ArrayList<>();
        // A reply that starts with "{" is one JSON answer. Any other reply is split on blank
        // lines, each part is parsed from just after its "data:" prefix, and parts without that
        // prefix are skipped. For example, two blocks that each carry a data: line give two
        // events.
        if (text.startsWith("{")) {
            events.add(JsonParser.parseString(text).getAsJsonObject());
        } else {
            for (String part : text.split("\n\n")) {
                int i = part.indexOf("data:");
                if (i >= 0) {
                    JsonElement e = JsonParser.parseString(part.substring(i + 5).trim());
                    events.add(e.getAsJsonObject());
                }
            }
        }
        return events;
    }

    /** A GET of a link the server hands out, as the page's fetch of it. */
    public static byte[] fetch(String link) throws IOException {
        URL u = new URL(link);
        String ascii;
        try {
            // Rebuilds the link through URI, so non-ASCII characters in the path, such as Chinese
            // file names, are percent-encoded. The path is decoded first, so an already encoded
            // path is not encoded twice.
            ascii = new java.net.URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), java.net.URLDecoder.decode(u.getPath(), "UTF-8"),
                    u.getQuery(), null).toASCIIString();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        try (InputStream in = new URL(ascii).openStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toByteArray();
        }
    }

    /**
     * Returns null when data has no "slides" member.
     */
    public static JsonArray slides(JsonObject data) {
        return data.getAsJsonArray("slides");
    }
}
