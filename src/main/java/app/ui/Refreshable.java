/*
 * Implemented by screens whose content can be reloaded on demand.
 */
package app.ui;

/**
 * 可刷新的界面
 */
public interface Refreshable {

    void refresh();

}
