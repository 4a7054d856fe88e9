/*
 * Mutable holder for one form's flags (enabled, editable, visible, required, loading) and three
 * optional references: a Logger, a change listener and upload info. Each getter and setter only
 * reads or writes its field. There is no validation, and setting a flag does not call the stored
 * listener.
 */
package app.form;

import app.log2.Logger;

import app.model.ChangeListener;
import app.model.UploadInfo;

import org.jetbrains.annotations.Nullable;

public final class FormState {

    /**
     * The four flags start true, so a new instance is enabled, editable, visible and required
     * until a setter clears them.
     */
    private boolean enabled = true;
    private boolean editable = true;
    private boolean visible = true;
    private boolean required = true;

    /**
     * A Logger, despite the field's name; it stays null until setFileHandler is called.
     */
    @Nullable
    private Logger fileHandler;

    @Nullable
    private ChangeListener changeListener;

    @Nullable
    private UploadInfo uploadInfo;

    /**
     * Starts false, unlike the four flags above.
     */
    private boolean loading;


    @Nullable
    public Logger getFileHandler() {
        return fileHandler;
    }

    public void setFileHandler(@Nullable Logger fileHandler) {
        this.fileHandler = fileHandler;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    @Nullable
    public ChangeListener getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(@Nullable ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Returns null until setUploadInfo is given a value, or after it is passed null.
     */
    @Nullable
    public UploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(@Nullable UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
