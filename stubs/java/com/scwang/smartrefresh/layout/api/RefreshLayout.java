// Small stand-in written for this project for the SmartRefreshLayout 1.0 library
// (pull-to-refresh / load-more container). Not the original library.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    boolean isRefreshing();

    boolean isLoading();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
