/*
 * Holds the user steps the tools tests share, as static helpers over AppHost and StandInServer.
 * Screen helpers act on host.top() and then idle the app, so the next step sees the result of the
 * last one. pick answers the picker a screen has just started, so it must follow a click that
 * starts one. The WeChat helpers put a WeChat package on the Robolectric device and send responses
 * through the SDK's own message call, so the app's entry activity receives them as it would from
 * WeChat. The document builders write minimal .pptx, .docx, PDF and fixed-size files under the
 * app's Download files directory.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.activity.mine.Steps;
import com.dalvilia.winppt.aiui.activity.ppt.PptUi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user of the tools screens does, step by step: presses the words shown, answers the file
 * picker with a file, becomes a member, and (playing WeChat) hands back the upload mini program's
 * result. Also writes the small documents the tests pick.
 */
public final class ToolSteps {

    /**
     * Only static helpers live here; the private constructor keeps the class from being
     * instantiated.
     */
    private ToolSteps() {
    }

    /** The first shown text view under root whose text is exactly text, or null. */
    public static TextView find(View root, String text) {
        // When several text views match, the first one that PptUi.texts returns wins.
        List<TextView> found = PptUi.texts(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Presses the view (or the nearest one around it that listens), then lets the app run. */
    public static void click(AppHost host, View view) {
        Steps.press(view);
        // Each press is followed by half a second of app time, so screens and dialogs it opens are
        // in place for the next step.
        host.idle(500);
    }

    /** Types text into the entry box of the top screen with that id. */
    public static void type(AppHost host, int id, String text) {
        EditText box = host.top().findViewById(id);
        box.setText(text);
        host.idle(100);
    }

    /** The text of the view with that id on the top screen. */
    public static String text(AppHost host, int id) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) host.top().findViewById(id)).getText());
    }

    /**
     * The app's start and an SMS login; a member also gets the membership (with points) the way
     * VipMember makes one. The storage access the file screens ask for is granted, as the user
     * does in the system settings.
     */
    public static MainActivity startAsUser(AppHost host, String phone, boolean member) {
        host.startApp();
        if (member) {
            VipMember.login(host, phone);
        } else {
            host.loginBySms(phone);
        }
        // Storage is granted after login for members and non-members alike, before any file screen
        // asks for it.
        Steps.grantStorage();
        // The cast assumes login leaves the main screen on top; any other screen makes it throw
        // ClassCastException.
        return (MainActivity) host.top();
    }

    /** Opens the tool with that title from the main screen's tools tab. */
    public static Activity openTool(AppHost host, String title) {
        // The tools tab must be shown before the title can be found and pressed.
        host.top().findViewById(R.id.m_tools_ll).performClick();
        host.idle(500);
        Steps.click(host, title);
        host.idle(500);
        return host.top();
    }

    /** Answers the file picker the top screen started with the file, as the system picker does. */
    public static void pick(AppHost host, File file) {
        Activity screen = host.top();
        // Robolectric hands out each started-for-result intent once, so a second pick with no new
        // picker start finds null and fails.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        if (asked == null || !Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction())) {
            throw new AssertionError("no file picker was started:\n" + host.describe(screen));
        }
        // The screen's own intent is passed back because Robolectric finds the request code by
        // that intent, which lets the screen's onActivityResult match its request.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.idle(300);
    }

    /**
     * Runs the app until the writing screen on top (CreateResultActivity) has its answer: the
     * server's stream has ended, so the screen is no longer generating (copy, export and PPT wait
     * for that), and its text shows. Returns whether it came to be.
     */
    public static boolean awaitAnswer(AppHost host) {
        // The screen is taken once, before waiting, so the check stays on the writing screen even
        // if another screen opens on top.
        Activity screen = host.top();
        // Both the text and the flag must hold within 5000 ms; text alone can appear while the
        // stream is still running.
        return host.idleUntil(() -> ((TextView) screen.findViewById(R.id.m_content_tv)).length() > 0
                && !generating(screen), 5000);
    }

    /**
     * Reads the private generating field by reflection; a screen class without that field makes
     * this throw IllegalStateException.
     */
    private static boolean generating(Activity screen) {
        try {
            java.lang.reflect.Field generating = screen.getClass().getDeclaredField("generating");
            generating.setAccessible(true);
            return generating.getBoolean(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last request of that channel and command, or an error naming what was sent. */
    public static JsonObject last(String channel, String c) {
        List<JsonObject> all = Steps.sent(channel, c);
        if (all.isEmpty()) {
            // The failure lists every request the server received, so a wrong channel or command
            // is easy to spot.
            throw new AssertionError(channel + ":" + c + " was not sent; sent: " + StandInServer.get().requests());
        }
        return all.get(all.size() - 1);
    }

    // ---------------------------------------------------------------- WeChat, played by the test

    /**
     * Puts WeChat on the device: the package com.tencent.mm signed with the certificate the
     * WeChat SDK checks (read from the SDK itself).
     */
    public static void installWeChat() throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // One signature made from the hex text that weChatCertificate finds.
        info.signatures = new Signature[]{new Signature(weChatCertificate())};
        // Installed through Robolectric's package manager shadow, so the SDK finds com.tencent.mm
        // on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static String weChatCertificate() throws IOException {
        try (InputStream in = WXLaunchMiniProgram.class.getClassLoader()
                .getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            // ISO-8859-1 turns each byte into one character, so the hex text inside the class file
            // can be searched as a string; the first run of 3082 followed by at least 200
            // lowercase hex digits is taken.
            Matcher m = Pattern.compile("3082[0-9a-f]{200,}").matcher(bytes.toString(StandardCharsets.ISO_8859_1.name()));
            if (!m.find()) {
                throw new IOException("no certificate in the WeChat SDK");
            }
            return m.group();
        }
    }

    /**
     * WeChat's answer when the upload mini program closes: a launch-mini-program response whose
     * extMsg describes the uploaded file, delivered to the app's WXEntryActivity.
     */
    public static void miniProgramReturns(AppHost host, String url, String name, long size) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg is plain JSON text; url u, name a.pdf and size 12 give
        // {"upUrl":"u","name":"a.pdf","size":12}.
        resp.extMsg = "{\"upUrl\":\"" + url + "\",\"name\":\"" + name + "\",\"size\":" + size + "}";
        weChatAnswers(resp, null);
        // Half a second of app time lets the entry activity handle the response before the test
        // goes on.
        host.idle(500);
    }

    /**
     * A response as the WeChat app sends it, through the SDK's message channel, to the app's entry
     * class (null: WeChat's default, WXEntryActivity).
     */
    public static void weChatAnswers(BaseResp resp, String entryClass) {
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, and the token key is added beside
        // them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // A null class name leaves the choice of receiver to the SDK.
        args.targetClassName = entryClass;
        args.content = "weixin://sendresp?appid=";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    }

    /**
     * What the upload mini program does with a file the user chose in WeChat: sends it to the
     * server's storage. Returns the file's address there.
     */
    public static String miniProgramUploads(File file) throws IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(StandInServer.get().url()
                + "/upload?type=miniprogram&name=" + java.net.URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // The body is the file's raw bytes, with no form encoding.
        http.getOutputStream().write(Files.readAllBytes(file.toPath()));
        try (InputStream in = http.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The server answers with JSON, and only its url field is returned.
            return JsonParser.parseString(answer).getAsJsonObject().get("url").getAsString();
        }
    }

    // ---------------------------------------------------------------- documents

    public static File file(String name) {
        // A Download directory inside the app's external files area; mkdirs creates it when
        // missing, and an existing one is left as it is.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Download");
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Writes the text as UTF-8, replacing any earlier file with the same name.
     */
    public static File txt(String name, String text) throws IOException {
        File f = file(name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** A .pptx with one slide for each text. */
    public static File pptx(String name, String... slides) throws IOException {
        File f = file(name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < slides.length; i++) {
                // Slides are numbered from 1, so three texts give slide1.xml, slide2.xml and
                // slide3.xml; only these slide entries go into the archive.
                zip.putNextEntry(new ZipEntry("ppt/slides/slide" + (i + 1) + ".xml"));
                zip.write(("<p:sld><p:txBody><a:p><a:r><a:t>" + slides[i] + "</a:t></a:r></a:p></p:txBody></p:sld>")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return f;
    }

    /** A .docx with one paragraph for each text. */
    public static File docx(String name, String... paragraphs) throws IOException {
        File f = file(name);
        StringBuilder body = new StringBuilder("<w:document><w:body>");
        for (String p : paragraphs) {
            body.append("<w:p><w:r><w:t>").append(p).append("</w:t></w:r></w:p>");
        }
        body.append("</w:body></w:document>");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            // The whole archive is a single word/document.xml entry holding every paragraph in
            // order.
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(body.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return f;
    }

    /** A one-page PDF showing the line. */
    public static File pdf(String name, String line) throws IOException {
        File f = file(name);
        String content = "BT /F1 12 Tf 72 720 Td (" + line + ") Tj ET";
        // Length counts the characters of content; for the line Contract, the content BT /F1 12 Tf
        // 72 720 Td (Contract) Tj ET gives Length 39.
        String pdf = "%PDF-1.4\n1 0 obj<</Length " + content.length() + ">>stream\n" + content + "\nendstream endobj\n%%EOF\n";
        // ISO-8859-1 writes one byte per character, so the header starts with the bytes of %PDF.
        Files.write(f.toPath(), pdf.getBytes(StandardCharsets.ISO_8859_1));
        return f;
    }

    /** A file of that many bytes (its content does not matter to the size checks). */
    public static File sized(String name, long bytes) throws IOException {
        File f = file(name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength sets the file to exactly that size; the content is left undefined, and
            // only the size matters to the checks.
            raf.setLength(bytes);
        }
        return f;
    }
}
