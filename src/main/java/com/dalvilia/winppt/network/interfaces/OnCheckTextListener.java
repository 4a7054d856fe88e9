/*
 * Receives the flagged text segments and a suggestion for one indexed item.
 */
package com.dalvilia.winppt.network.interfaces;

import java.util.List;

public interface OnCheckTextListener {

    void checkText(int index, List<String> illegalSegments, String suggestion);
}
