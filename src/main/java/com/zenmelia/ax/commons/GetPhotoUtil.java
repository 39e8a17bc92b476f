package com.zenmelia.ax.commons;

/**
 * The older name of {@link com.zenmelia.ax.commons.utils.GetPhotoUtil}, kept for the screens that
 * still import it from here.
 */
public class GetPhotoUtil extends com.zenmelia.ax.commons.utils.GetPhotoUtil {
}
