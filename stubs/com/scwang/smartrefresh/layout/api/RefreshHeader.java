// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by Maven Central:
// a header (pull down to refresh).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
