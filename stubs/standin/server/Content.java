/*
 * Stand-in for the app's own server (which can't be had here): what the real service does with AI
 * or a document converter, done plainly from the request itself. Outlines are built from the given
 * topic, text or markdown; documents are read as text; files (PNG, QR code, PDF, DOCX, XLSX, PPTX)
 * are written from what the request and the stand-in's state hold.
 */
package standin.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

final class Content {

    private Content() {
    }

    // ---------------------------------------------------------------- outlines

    static Map<String, Object> node(String title, int level) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("title", title);
        n.put("level", level);
        n.put("children", new ArrayList<Map<String, Object>>());
        return n;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> children(Map<String, Object> n) {
        return (List<Map<String, Object>>) n.get("children");
    }

    /** An outline whose chapters are the usual parts of a talk about the topic. */
    static Map<String, Object> fromTopic(String topic, String language, String audience, String scene) {
        boolean en = language != null && language.startsWith("en");
        Map<String, Object> root = node(topic, 1);
        String[][] parts = en
                ? new String[][]{{"Background of %s", "Where %s comes from", "Why %s matters now"},
                {"Current state of %s", "Key facts about %s", "Open problems of %s"},
                {"Core ideas of %s", "How %s works", "What %s needs"},
                {"%s in practice", "Cases of %s", "Lessons from %s"},
                {"Outlook for %s", "Next steps for %s", "Summary of %s"}}
                : new String[][]{{"%s\u7684\u80cc\u666f", "%s\u7684\u7531\u6765", "\u4e3a\u4ec0\u4e48\u73b0\u5728\u5173\u6ce8%s"},
                {"%s\u7684\u73b0\u72b6", "%s\u7684\u57fa\u672c\u60c5\u51b5", "%s\u9762\u4e34\u7684\u95ee\u9898"},
                {"%s\u7684\u6838\u5fc3\u5185\u5bb9", "%s\u7684\u5173\u952e\u8981\u70b9", "%s\u7684\u5b9e\u73b0\u65b9\u6cd5"},
                {"%s\u7684\u5b9e\u8df5", "%s\u7684\u5178\u578b\u6848\u4f8b", "%s\u7684\u7ecf\u9a8c\u603b\u7ed3"},
                {"%s\u7684\u5c55\u671b", "%s\u7684\u4e0b\u4e00\u6b65", "\u603b\u7ed3\uff1a%s"}};
        String who = audience == null || audience.isEmpty() ? (en ? "the audience" : "\u542c\u4f17") : audience;
        String where = scene == null || scene.isEmpty() ? (en ? "this occasion" : "\u672c\u573a\u666f") : scene;
        for (String[] p : parts) {
            Map<String, Object> ch = node(String.format(p[0], topic), 2);
            for (int i = 1; i < p.length; i++) {
                Map<String, Object> sub = node(String.format(p[i], topic), 3);
                children(sub).add(node(en ? String.format("%s, explained for %s in %s.", String.format(p[i], topic), who, where)
                        : String.format("\u9762\u5411%s\uff0c\u5728%s\u4e2d\u8bf4\u660e%s\u3002", who, where, String.format(p[i], topic)), 4));
                children(ch).add(sub);
            }
            children(root).add(ch);
        }
        return root;
    }

    /** An outline taken from a text: its first line is the title, its paragraphs the chapters. */
    static Map<String, Object> fromText(String text, String fallbackTitle) {
        List<String> paras = new ArrayList<>();
        for (String p : text.replace("\r", "").split("\n")) {
            if (!p.trim().isEmpty()) {
                paras.add(p.trim());
            }
        }
        String title = fallbackTitle;
        if (!paras.isEmpty() && paras.get(0).length() <= 40 && paras.size() > 1) {
            title = paras.remove(0);
        } else if (title == null || title.isEmpty()) {
            title = clip(paras.isEmpty() ? "\u6587\u6863" : sentences(paras.get(0)).get(0), 30);
        }
        Map<String, Object> root = node(title, 1);
        int chapters = Math.min(5, paras.size());
        for (int c = 0; c < chapters; c++) {
            // With more paragraphs than chapters, the rest are shared out over the chapters.
            StringBuilder sb = new StringBuilder();
            for (int i = c; i < paras.size(); i += chapters) {
                sb.append(paras.get(i)).append(' ');
            }
            List<String> ss = sentences(sb.toString());
            Map<String, Object> ch = node(clip(ss.get(0), 24), 2);
            for (int i = 1; i < ss.size() && i <= 3; i++) {
                Map<String, Object> sub = node(clip(ss.get(i), 24), 3);
                children(sub).add(node(ss.get(i), 4));
                children(ch).add(sub);
            }
            if (children(ch).isEmpty()) {
                Map<String, Object> sub = node(clip(ss.get(0), 24), 3);
                children(sub).add(node(ss.get(0), 4));
                children(ch).add(sub);
            }
            children(root).add(ch);
        }
        return root;
    }

    /** An outline read from markdown or a numbered list: headings and items keep their depth. */
    static Map<String, Object> fromMarkdown(String md, String fallbackTitle) {
        Map<String, Object> root = node(fallbackTitle == null ? "" : fallbackTitle, 1);
        Map<String, Object>[] last = newPath(root);
        int heading = 1;
        int item = 0;
        for (String raw : md.replace("\r", "").split("\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            int level;
            Matcher h = Pattern.compile("^(#{1,6})\\s*(.*)$").matcher(line);
            Matcher num = Pattern.compile("^(\\d+(\\.\\d+)*)[.\u3001)]?\\s+(.*)$").matcher(line);
            boolean indented = raw.startsWith(" ") || raw.startsWith("\t");
            if (h.matches()) {
                level = Math.min(4, h.group(1).length());
                line = h.group(2);
                heading = level;
            } else if (line.startsWith("- ") || line.startsWith("* ")) {
                level = Math.min(4, heading + (indented ? 2 : 1));
                line = line.substring(2);
            } else if (num.matches()) {
                level = Math.min(4, heading + num.group(1).split("\\.").length);
                line = num.group(3);
            } else if (((String) root.get("title")).isEmpty() && children(root).isEmpty()) {
                root.put("title", line);
                continue;
            } else {
                // Body text under a list item is that item's content, one level below it.
                level = Math.min(5, item > 0 ? item + 1 : heading + 1);
            }
            item = h.matches() ? 0 : level;
            if (level == 1) {
                if (((String) root.get("title")).isEmpty() || children(root).isEmpty()) {
                    root.put("title", line);
                    continue;
                }
                level = 2;
            }
            Map<String, Object> parent = root;
            for (int l = level - 1; l >= 1; l--) {
                if (last[l] != null) {
                    parent = last[l];
                    break;
                }
            }
            Map<String, Object> n = node(line, (Integer) parent.get("level") + 1);
            children(parent).add(n);
            int lv = (Integer) n.get("level");
            last[lv] = n;
            for (int l = lv + 1; l < last.length; l++) {
                last[l] = null;
            }
        }
        if (((String) root.get("title")).isEmpty()) {
            root.put("title", children(root).isEmpty() ? "\u5927\u7eb2" : (String) children(root).get(0).get("title"));
        }
        return root;
    }

    /** The full-text form of an outline: each point of a page gets its text as a child of its own. */
    static Map<String, Object> deepen(Map<String, Object> n) {
        for (Map<String, Object> c : children(n)) {
            if ((Integer) c.get("level") == 4 && children(c).isEmpty()) {
                children(c).add(node((String) c.get("title"), 5));
                c.put("title", clip((String) c.get("title"), 16));
            } else {
                deepen(c);
            }
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] newPath(Map<String, Object> root) {
        Map<String, Object>[] path = new Map[6];
        path[1] = root;
        return path;
    }

    /** The outline's lines in reading order, as the stream events carry them: {text, level}. */
    static List<Map<String, Object>> lines(Map<String, Object> n, List<Map<String, Object>> out) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("text", n.get("title"));
        l.put("level", n.get("level"));
        out.add(l);
        for (Map<String, Object> c : children(n)) {
            lines(c, out);
        }
        return out;
    }

    static String markdown(Map<String, Object> root) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, Object> l : lines(root, new ArrayList<>())) {
            int level = (Integer) l.get("level");
            sb.append(level >= 4 ? "- " : "#".repeat(level) + " ").append(l.get("text")).append('\n');
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- text

    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        for (String s : text.trim().split("(?<=[\u3002\uff01\uff1f!?;\uff1b])|(?<=\\.)\\s+")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        if (out.isEmpty()) {
            out.add(text.trim());
        }
        return out;
    }

    static String clip(String s, int max) {
        s = s.replaceAll("[\u3002\uff01\uff1f!?;\uff1b.\uff0c,]+$", "");
        return s.length() <= max ? s : s.substring(0, max);
    }

    /** Tidies a text: one space between words, full-width punctuation closing each sentence. */
    static String polish(String text, String language) {
        boolean en = language != null && language.startsWith("en");
        StringBuilder sb = new StringBuilder();
        for (String s : sentences(text.replaceAll("\\s+", " "))) {
            String t = s.trim();
            if (en && !t.isEmpty()) {
                t = Character.toUpperCase(t.charAt(0)) + t.substring(1);
            }
            if (!t.matches(".*[\u3002\uff01\uff1f!?.;\uff1b]$")) {
                t += en ? "." : "\u3002";
            }
            sb.append(sb.length() > 0 && en ? " " : "").append(t);
        }
        return sb.toString();
    }

    /** The first sentence of each paragraph, as a short summary. */
    static String summary(String text) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (String p : text.replace("\r", "").split("\n")) {
            if (!p.trim().isEmpty() && n++ < 10) {
                sb.append(n).append(". ").append(sentences(p).get(0)).append('\n');
            }
        }
        return sb.length() == 0 ? text : sb.toString().trim();
    }

    /** The answer of a writing prompt, put together from the values the form sent. */
    static String write(String promptId, List<String> conditions, Map<String, String> named, String content) {
        String topic = !conditions.isEmpty() ? conditions.get(0) : named.values().stream().findFirst().orElse(content);
        if ("400".equals(promptId)) {
            String who = conditions.size() > 1 ? conditions.get(1) : "";
            return markdown(fromTopic(topic, "zh_hans", who, ""));
        }
        String text = content != null && !content.isEmpty() ? content : topic;
        switch (promptId) {
            case "11033":
                return summary(text);
            case "11062":
                return polish(text, "zh_hans");
            case "11070": {
                StringBuilder sb = new StringBuilder();
                for (String s : sentences(text)) {
                    sb.append(s).append("\n\u8fd9\u91cc\u8bf4\u7684\u662f\uff1a").append(clip(s, 40))
                            .append("\u3002\u5b83\u4e0e\u5168\u6587\u7684\u4e3b\u9898\u300c").append(clip(topic, 20)).append("\u300d\u76f8\u5173\u3002\n");
                }
                return sb.toString().trim();
            }
            default: {
                StringBuilder sb = new StringBuilder("# ").append(clip(topic, 40)).append("\n\n");
                int i = 1;
                for (Map.Entry<String, String> e : named.entrySet()) {
                    sb.append(i++).append(". ").append(e.getKey()).append("\uff1a").append(e.getValue()).append('\n');
                }
                for (String c : conditions) {
                    sb.append(i++).append(". ").append(c).append('\n');
                }
                if (content != null && !content.isEmpty()) {
                    sb.append('\n').append(polish(content, "zh_hans")).append('\n');
                }
                return sb.toString().trim();
            }
        }
    }

    /** The text a stored file holds, read by its kind. */
    static String text(String name, byte[] bytes) {
        String n = name == null ? "" : name.toLowerCase();
        try {
            if (n.endsWith(".docx")) {
                return xmlText(unzip(bytes, "word/document.xml"), "</w:p>");
            }
            if (n.endsWith(".pptx")) {
                StringBuilder sb = new StringBuilder();
                for (int i = 1; ; i++) {
                    String s = unzip(bytes, "ppt/slides/slide" + i + ".xml");
                    if (s == null) {
                        break;
                    }
                    sb.append(xmlText(s, "</a:p>")).append('\n');
                }
                return sb.toString().trim();
            }
            if (n.endsWith(".xlsx")) {
                return xmlText(unzip(bytes, "xl/sharedStrings.xml") + unzip(bytes, "xl/worksheets/sheet1.xml"), "</t>");
            }
            if (n.endsWith(".pdf")) {
                return pdfText(bytes);
            }
            if (n.endsWith(".txt") || n.endsWith(".md")) {
                return decode(bytes);
            }
        } catch (IOException | RuntimeException e) {
            // fall through to the printable characters below
        }
        return decode(bytes).replaceAll("[^\\p{L}\\p{N}\\p{P}\\s]+", " ").replaceAll("[ \\t]{2,}", " ").trim();
    }

    private static String decode(byte[] bytes) {
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(java.nio.ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, Charset.forName("GBK"));
        }
    }

    private static String xmlText(String xml, String paragraphEnd) {
        if (xml == null) {
            return "";
        }
        return xml.replace(paragraphEnd, "\n").replaceAll("<[^>]+>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    private static String unzip(byte[] zip, String entry) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals(entry)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static String pdfText(byte[] pdf) {
        String raw = new String(pdf, StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder();
        Matcher m = Pattern.compile("stream\r?\n").matcher(raw);
        while (m.find()) {
            int end = raw.indexOf("endstream", m.end());
            if (end < 0) {
                break;
            }
            byte[] data = raw.substring(m.end(), end).getBytes(StandardCharsets.ISO_8859_1);
            String s = new String(data, StandardCharsets.ISO_8859_1);
            try {
                Inflater inf = new Inflater();
                inf.setInput(data);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                while (!inf.finished()) {
                    int k = inf.inflate(buf);
                    if (k == 0 && (inf.needsInput() || inf.needsDictionary())) {
                        break;
                    }
                    out.write(buf, 0, k);
                }
                if (out.size() > 0) {
                    s = out.toString(StandardCharsets.ISO_8859_1);
                }
            } catch (Exception e) {
                // an uncompressed stream is read as it stands
            }
            Matcher t = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*(Tj|'|\")|\\[(.*?)\\]\\s*TJ|(T\\*|ET|Td|TD)").matcher(s);
            while (t.find()) {
                if (t.group(1) != null) {
                    sb.append(t.group(1).replaceAll("\\\\(.)", "$1"));
                } else if (t.group(3) != null) {
                    Matcher p = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(t.group(3));
                    while (p.find()) {
                        sb.append(p.group(1).replaceAll("\\\\(.)", "$1"));
                    }
                } else {
                    sb.append('\n');
                }
            }
        }
        return sb.toString().trim();
    }

    // ---------------------------------------------------------------- files

    /** A PNG drawn from a text: its colours and bands come from the text's characters. */
    static byte[] png(String text, int width, int height) {
        int w = Math.max(16, Math.min(width, 512));
        int h = Math.max(16, Math.min(height, 512));
        int[] rgb = new int[w * h];
        int seed = text.hashCode();
        int c0 = 0x404040 | (seed & 0xBFBFBF);
        int c1 = 0x404040 | ((seed >>> 8 | seed << 24) & 0xBFBFBF);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int t = (x + y) * 255 / (w + h);
                rgb[y * w + x] = mix(c0, c1, t);
            }
        }
        int n = Math.max(1, text.length());
        for (int i = 0; i < n && i < 64; i++) {
            int ch = i < text.length() ? text.charAt(i) : i;
            int cx = (ch * 31 + i * 17) % w;
            int cy = (ch * 17 + i * 31) % h;
            int r = 2 + (ch % Math.max(3, Math.min(w, h) / 6));
            int col = 0xFFFFFF ^ mix(c0, c1, ch & 0xFF);
            for (int y = Math.max(0, cy - r); y < Math.min(h, cy + r); y++) {
                for (int x = Math.max(0, cx - r); x < Math.min(w, cx + r); x++) {
                    if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                        rgb[y * w + x] = col;
                    }
                }
            }
        }
        return encodePng(w, h, rgb);
    }

    /** A QR code of the text, as a PNG. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            int[] rgb = new int[m.getWidth() * m.getHeight()];
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    rgb[y * m.getWidth() + x] = m.get(x, y) ? 0 : 0xFFFFFF;
                }
            }
            return encodePng(m.getWidth(), m.getHeight(), rgb);
        } catch (Exception e) {
            return png(text, 200, 200);
        }
    }

    private static int mix(int a, int b, int t) {
        int r = ((a >> 16 & 255) * (255 - t) + (b >> 16 & 255) * t) / 255;
        int g = ((a >> 8 & 255) * (255 - t) + (b >> 8 & 255) * t) / 255;
        int bl = ((a & 255) * (255 - t) + (b & 255) * t) / 255;
        return r << 16 | g << 8 | bl;
    }

    private static byte[] encodePng(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int p = rgb[y * w + x];
                        z.write(p >> 16 & 255);
                        z.write(p >> 8 & 255);
                        z.write(p & 255);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int32(ihdr, w);
            int32(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 255);
        out.write(v >>> 8 & 255);
        out.write(v & 255);
    }

    /** A one-page PDF with the title and lines; characters outside Latin-1 are written as '?'. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 800 Td (").append(pdfString(title)).append(") Tj /F1 11 Tf");
        for (int i = 0; i < lines.size() && i < 60; i++) {
            text.append(" 0 -").append(i == 0 ? 30 : 14).append(" Td (").append(pdfString(lines.get(i))).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            pdf.append(String.format("%010d 00000 n \n", o));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfString(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            sb.append(c > 255 || c < 32 ? '?' : c == '(' || c == ')' || c == '\\' ? "\\" + c : String.valueOf(c));
        }
        return sb.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
    private static final String RELS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    private static final String OFFICE = "application/vnd.openxmlformats-officedocument.";

    private static String types(String... overrides) {
        StringBuilder sb = new StringBuilder(XML).append("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">")
                .append("<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>")
                .append("<Default Extension=\"xml\" ContentType=\"application/xml\"/>");
        for (int i = 0; i < overrides.length; i += 2) {
            sb.append("<Override PartName=\"").append(overrides[i]).append("\" ContentType=\"").append(OFFICE).append(overrides[i + 1]).append("\"/>");
        }
        return sb.append("</Types>").toString();
    }

    private static String rels(String... targets) {
        StringBuilder sb = new StringBuilder(XML).append("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">");
        for (int i = 0; i < targets.length; i += 2) {
            sb.append("<Relationship Id=\"rId").append(i / 2 + 1).append("\" Type=\"").append(RELS).append('/').append(targets[i])
                    .append("\" Target=\"").append(targets[i + 1]).append("\"/>");
        }
        return sb.append("</Relationships>").toString();
    }

    private static byte[] zip(Map<String, String> parts) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                for (Map.Entry<String, String> e : parts.entrySet()) {
                    z.putNextEntry(new ZipEntry(e.getKey()));
                    z.write(e.getValue().getBytes(StandardCharsets.UTF_8));
                    z.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] docx(String title, List<String> lines) {
        StringBuilder body = new StringBuilder();
        body.append("<w:p><w:r><w:rPr><w:b/><w:sz w:val=\"36\"/></w:rPr><w:t xml:space=\"preserve\">").append(esc(title)).append("</w:t></w:r></w:p>");
        for (String l : lines) {
            body.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(esc(l)).append("</w:t></w:r></w:p>");
        }
        Map<String, String> parts = new LinkedHashMap<>();
        parts.put("[Content_Types].xml", types("/word/document.xml", "wordprocessingml.document.main+xml"));
        parts.put("_rels/.rels", rels("officeDocument", "word/document.xml"));
        parts.put("word/document.xml", XML + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                + body + "</w:body></w:document>");
        return zip(parts);
    }

    static byte[] xlsx(String title, List<String> lines) {
        StringBuilder rows = new StringBuilder();
        List<String> all = new ArrayList<>();
        all.add(title);
        all.addAll(lines);
        for (int i = 0; i < all.size(); i++) {
            rows.append("<row r=\"").append(i + 1).append("\"><c r=\"A").append(i + 1).append("\" t=\"inlineStr\"><is><t>")
                    .append(esc(all.get(i))).append("</t></is></c></row>");
        }
        Map<String, String> parts = new LinkedHashMap<>();
        parts.put("[Content_Types].xml", types("/xl/workbook.xml", "spreadsheetml.sheet.main+xml",
                "/xl/worksheets/sheet1.xml", "spreadsheetml.worksheet+xml"));
        parts.put("_rels/.rels", rels("officeDocument", "xl/workbook.xml"));
        parts.put("xl/workbook.xml", XML + "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\""
                + RELS + "\"><sheets><sheet name=\"Sheet1\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
        parts.put("xl/_rels/workbook.xml.rels", rels("worksheet", "worksheets/sheet1.xml"));
        parts.put("xl/worksheets/sheet1.xml", XML + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>"
                + rows + "</sheetData></worksheet>");
        return zip(parts);
    }

    private static final String NS = " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"" + RELS
            + "\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"";
    private static final String TREE = "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>";

    /** A PPTX with a title slide and one slide for each chapter of the outline. */
    static byte[] pptx(Map<String, Object> outline) {
        List<String[]> slides = new ArrayList<>();
        slides.add(new String[]{(String) outline.get("title")});
        for (Map<String, Object> ch : children(outline)) {
            List<String> s = new ArrayList<>();
            s.add((String) ch.get("title"));
            for (Map<String, Object> sub : children(ch)) {
                s.add((String) sub.get("title"));
                for (Map<String, Object> c : children(sub)) {
                    s.add("  " + c.get("title"));
                }
            }
            slides.add(s.toArray(new String[0]));
        }
        Map<String, String> parts = new LinkedHashMap<>();
        List<String> overrides = new ArrayList<>(List.of("/ppt/presentation.xml", "presentationml.presentation.main+xml",
                "/ppt/slideMasters/slideMaster1.xml", "presentationml.slideMaster+xml",
                "/ppt/slideLayouts/slideLayout1.xml", "presentationml.slideLayout+xml", "/ppt/theme/theme1.xml", "theme+xml"));
        StringBuilder ids = new StringBuilder();
        List<String> presRels = new ArrayList<>(List.of("slideMaster", "slideMasters/slideMaster1.xml", "theme", "theme/theme1.xml"));
        for (int i = 0; i < slides.size(); i++) {
            overrides.add("/ppt/slides/slide" + (i + 1) + ".xml");
            overrides.add("presentationml.slide+xml");
            ids.append("<p:sldId id=\"").append(256 + i).append("\" r:id=\"rId").append(i + 3).append("\"/>");
            presRels.add("slide");
            presRels.add("slides/slide" + (i + 1) + ".xml");
            parts.put("ppt/slides/slide" + (i + 1) + ".xml", slide(slides.get(i)));
            parts.put("ppt/slides/_rels/slide" + (i + 1) + ".xml.rels", rels("slideLayout", "../slideLayouts/slideLayout1.xml"));
        }
        parts.put("[Content_Types].xml", types(overrides.toArray(new String[0])));
        parts.put("_rels/.rels", rels("officeDocument", "ppt/presentation.xml"));
        parts.put("ppt/presentation.xml", XML + "<p:presentation" + NS + "><p:sldMasterIdLst><p:sldMasterId id=\"2147483648\" r:id=\"rId1\"/></p:sldMasterIdLst>"
                + "<p:sldIdLst>" + ids + "</p:sldIdLst><p:sldSz cx=\"12192000\" cy=\"6858000\"/><p:notesSz cx=\"6858000\" cy=\"9144000\"/></p:presentation>");
        parts.put("ppt/_rels/presentation.xml.rels", rels(presRels.toArray(new String[0])));
        parts.put("ppt/slideMasters/slideMaster1.xml", XML + "<p:sldMaster" + NS + "><p:cSld><p:spTree>" + TREE + "</p:spTree></p:cSld>"
                + "<p:clrMap bg1=\"lt1\" tx1=\"dk1\" bg2=\"lt2\" tx2=\"dk2\" accent1=\"accent1\" accent2=\"accent2\" accent3=\"accent3\""
                + " accent4=\"accent4\" accent5=\"accent5\" accent6=\"accent6\" hlink=\"hlink\" folHlink=\"folHlink\"/>"
                + "<p:sldLayoutIdLst><p:sldLayoutId id=\"2147483649\" r:id=\"rId1\"/></p:sldLayoutIdLst></p:sldMaster>");
        parts.put("ppt/slideMasters/_rels/slideMaster1.xml.rels", rels("slideLayout", "../slideLayouts/slideLayout1.xml", "theme", "../theme/theme1.xml"));
        parts.put("ppt/slideLayouts/slideLayout1.xml", XML + "<p:sldLayout" + NS + " type=\"blank\"><p:cSld name=\"Blank\"><p:spTree>" + TREE
                + "</p:spTree></p:cSld><p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sldLayout>");
        parts.put("ppt/slideLayouts/_rels/slideLayout1.xml.rels", rels("slideMaster", "../slideMasters/slideMaster1.xml"));
        parts.put("ppt/theme/theme1.xml", theme());
        return zip(parts);
    }

    private static String slide(String[] lines) {
        StringBuilder body = new StringBuilder();
        for (int i = 1; i < lines.length; i++) {
            body.append("<a:p><a:r><a:rPr lang=\"zh-CN\" sz=\"").append(lines[i].startsWith("  ") ? 1600 : 2000).append("\"/><a:t>")
                    .append(esc(lines[i].trim())).append("</a:t></a:r></a:p>");
        }
        if (body.length() == 0) {
            body.append("<a:p><a:endParaRPr lang=\"zh-CN\"/></a:p>");
        }
        return XML + "<p:sld" + NS + "><p:cSld><p:spTree>" + TREE
                + shape(2, "Title", 457200, 1143000, "<a:p><a:r><a:rPr lang=\"zh-CN\" sz=\"3600\" b=\"1\"/><a:t>" + esc(lines[0]) + "</a:t></a:r></a:p>")
                + shape(3, "Body", 1828800, 4572000, body.toString())
                + "</p:spTree></p:cSld><p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sld>";
    }

    private static String shape(int id, String name, int y, int cy, String paragraphs) {
        return "<p:sp><p:nvSpPr><p:cNvPr id=\"" + id + "\" name=\"" + name + "\"/><p:cNvSpPr txBox=\"1\"/><p:nvPr/></p:nvSpPr><p:spPr>"
                + "<a:xfrm><a:off x=\"609600\" y=\"" + y + "\"/><a:ext cx=\"10972800\" cy=\"" + cy + "\"/></a:xfrm>"
                + "<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom></p:spPr><p:txBody><a:bodyPr wrap=\"square\"/><a:lstStyle/>"
                + paragraphs + "</p:txBody></p:sp>";
    }

    private static String theme() {
        StringBuilder c = new StringBuilder();
        String[][] colours = {{"dk1", "000000"}, {"lt1", "FFFFFF"}, {"dk2", "1F497D"}, {"lt2", "EEECE1"}, {"accent1", "4F81BD"},
                {"accent2", "C0504D"}, {"accent3", "9BBB59"}, {"accent4", "8064A2"}, {"accent5", "4BACC6"}, {"accent6", "F79646"},
                {"hlink", "0000FF"}, {"folHlink", "800080"}};
        for (String[] k : colours) {
            c.append("<a:").append(k[0]).append("><a:srgbClr val=\"").append(k[1]).append("\"/></a:").append(k[0]).append('>');
        }
        String font = "<a:latin typeface=\"Arial\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/>";
        String fill = "<a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>";
        String line = "<a:ln w=\"9525\">" + fill + "</a:ln>";
        String effect = "<a:effectStyle><a:effectLst/></a:effectStyle>";
        return XML + "<a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" name=\"Plain\"><a:themeElements>"
                + "<a:clrScheme name=\"Plain\">" + c + "</a:clrScheme>"
                + "<a:fontScheme name=\"Plain\"><a:majorFont>" + font + "</a:majorFont><a:minorFont>" + font + "</a:minorFont></a:fontScheme>"
                + "<a:fmtScheme name=\"Plain\"><a:fillStyleLst>" + fill.repeat(3) + "</a:fillStyleLst><a:lnStyleLst>" + line.repeat(3)
                + "</a:lnStyleLst><a:effectStyleLst>" + effect.repeat(3) + "</a:effectStyleLst><a:bgFillStyleLst>" + fill.repeat(3)
                + "</a:bgFillStyleLst></a:fmtScheme></a:themeElements></a:theme>";
    }
}
