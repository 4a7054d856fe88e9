/*
 * Implementors show a titled loading dialog and later dismiss it.
 */
package callback;

/**
 * A screen that shows a loading dialog while a request runs.
 */
public interface LoadingView {

    void showLoadingDialog(String title);

    void dismissLoadingDialog();
}
