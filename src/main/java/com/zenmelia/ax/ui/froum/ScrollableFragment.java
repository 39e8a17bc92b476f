/*
 * Abstract fragment base that leaves the ScrollableHelper.ScrollableContainer contract to its
 * subclasses.
 */
package com.zenmelia.ax.ui.froum;

import android.support.v4.app.Fragment;

import com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableHelper;

public abstract class ScrollableFragment extends 
		Fragment implements ScrollableHelper.ScrollableContainer {

}
