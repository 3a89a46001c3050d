// Stand-in for SmartRefreshLayout 1.x (not served / cannot run here): the states a refresh goes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, RefreshReleased, Refreshing, RefreshFinish
}
