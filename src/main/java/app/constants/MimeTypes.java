/*
 * Holds MIME type strings for Word, Excel, PowerPoint, PDF, plain text and any image, plus groups
 * of them joined into one string with a pipe separator.
 */
package app.constants;

/**
 * MIME类型常量
 */
public class MimeTypes {
    // 文档类型
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String XLS = "application/vnd.ms-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String PDF = "application/pdf";
    public static final String PLAIN_TEXT = "text/plain";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    /**
     * Wildcard subtype that matches every image format.
     */
    public static final String IMAGE_ALL = "image/*";

    // 复合类型（用|分隔）
    public static final String DOCUMENT_TYPES =
            DOC + "|" + DOCX + "|" + PLAIN_TEXT + "|" + PDF;

    public static final String WORD_TYPES =
            DOC + "|" + DOCX;

    /**
     * Built from the same two PowerPoint types, in the same order, as PRESENTATION_TYPES.
     */
    public static final String PPT_TYPES =
            PPT + "|" + PPTX;

    // 演示文档类型
    public static final String PRESENTATION_TYPES =
            PPT + "|" + PPTX;
}
