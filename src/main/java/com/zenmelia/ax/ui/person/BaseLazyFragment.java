package com.zenmelia.ax.ui.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment of a ViewPager page that is told once, by onFirstUserVisible(), when it is first
 * shown to the user with its views made; that is where it starts loading.
 */
public class BaseLazyFragment extends Fragment {

    /**
     * isPrepared turns true once the views exist. isFirstVisible turns false after the single
     * call.
     */
    private boolean isPrepared = false;
    private boolean isFirstVisible = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // This is reached from both paths, so whichever of "views made" and "visible" comes last
        // triggers the call.
        if (isPrepared && isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    /**
     * Called once, the first time the page is shown after its views were made.
     */
    public void onFirstUserVisible() {
    }
}
