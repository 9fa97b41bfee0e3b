// Small stand-in written for this project for the SmartRefreshLayout 1.0 library
// (pull-to-refresh / load-more container). Not the original library.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
