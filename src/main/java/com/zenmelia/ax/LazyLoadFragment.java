package com.zenmelia.ax;

import android.support.v4.app.Fragment;

/**
 * Fragment of a ViewPager page that loads its data only when it is shown. isVisible follows
 * the pager's user-visible hint; each time the page becomes visible lazyLoad() is called, and
 * the subclass loads there once its views exist.
 */
public abstract class LazyLoadFragment extends Fragment {

    /** Whether the page is now shown to the user. */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after the super call, so isVisible always follows the value the
        // fragment itself now holds.
        if (getUserVisibleHint()) {
            isVisible = true;
            // Runs on every change to visible, which can come before the views are created, so
            // lazyLoad must check for its views.
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * Loads the page's data when it is visible and its views exist.
     */
    protected abstract void lazyLoad();
}
