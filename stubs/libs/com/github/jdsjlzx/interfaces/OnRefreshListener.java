// Stand-in for the pull-to-refresh list library's refresh callback: called when the list starts a refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
