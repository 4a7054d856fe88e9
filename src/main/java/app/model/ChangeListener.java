package app.model;

/**
 * Listener kept by a form field's state ({@code app.form.FormState}) for changes of the field.
 */
public interface ChangeListener {
}
