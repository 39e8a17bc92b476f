package com.zenmelia.zenmelia.fragment.base.lazy;

import com.zenmelia.zenmelia.fragment.base.BaseFragment;

/**
 * Base of the fragments that sit in a ViewPager: isVisible follows whether the page is the one
 * shown, and lazyLoad is called each time the page comes into view (the subclasses also call it
 * once their views are ready).
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Whether the page is the one the ViewPager shows.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is set before lazyLoad runs, so a subclass can read it there. A hint of false
        // only clears it and loads nothing.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
