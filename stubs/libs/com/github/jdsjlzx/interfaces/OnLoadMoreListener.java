// Stand-in for the pull-to-refresh list library's load-more callback: called when the end of the list is reached.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
