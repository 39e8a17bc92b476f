package com.zenmelia.ax.commons;

/**
 * The older name of {@link com.zenmelia.ax.commons.utils.NetWorkUtil}, kept for the screens that
 * still import it from here.
 */
public class NetWorkUtil extends com.zenmelia.ax.commons.utils.NetWorkUtil {
}
