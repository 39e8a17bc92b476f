package com.zenmelia.ax.ui.froum.util;

/**
 * The older name of {@link com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableHelper}
 * (ScrollableContainer is inherited).
 */
public class ScrollableHelper extends com.zenmelia.ax.commons.widget.scrollablelayout.ScrollableHelper {
}
