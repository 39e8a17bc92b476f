package com.zenmelia.ax.ui.team;

/**
 * The older name of {@link com.zenmelia.ax.commons.utils.GsonUtil}, kept for the screens that
 * still import it from here.
 */
public class GsonUtil extends com.zenmelia.ax.commons.utils.GsonUtil {
}
