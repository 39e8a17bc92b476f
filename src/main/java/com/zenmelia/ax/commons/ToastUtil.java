package com.zenmelia.ax.commons;

/**
 * The older name of {@link com.zenmelia.ax.commons.utils.ToastUtil}, kept for the screens that
 * still import it from here.
 */
public class ToastUtil extends com.zenmelia.ax.commons.utils.ToastUtil {
}
