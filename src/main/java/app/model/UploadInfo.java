package app.model;

/**
 * Upload attached to a form field's state ({@code app.form.FormState}).
 */
public class UploadInfo {
}
