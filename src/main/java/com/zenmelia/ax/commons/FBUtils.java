package com.zenmelia.ax.commons;

/**
 * The older name of {@link com.zenmelia.ax.commons.utils.FBUtils}, kept for the screens that
 * still import it from here (FBUtils.FBUtil is inherited).
 */
public class FBUtils extends com.zenmelia.ax.commons.utils.FBUtils {
}
