// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by Maven Central:
// how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The content moves with the header/footer. */
    Translate,
    /** The header/footer slides over the content, which stays put. */
    FixedFront
}
