/*
 * Stand-in for com.handmark.pulltorefresh.library.ILoadingLayout (Android-PullToRefresh 2.1.1,
 * served only as an apklib): the texts of the pull-to-refresh header and footer.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    /** A second, smaller line under the header's and footer's text (e.g. the last refresh time). */
    void setLastUpdatedLabel(CharSequence label);
}
