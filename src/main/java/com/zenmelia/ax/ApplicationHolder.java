/*
 * Static holder for the FBApplication. getApplication returns null until setApplication has been
 * called.
 */
package com.zenmelia.ax;

public class ApplicationHolder {

    private static FBApplication application;

    public static void setApplication(FBApplication application) {
        ApplicationHolder.application = application;
    }

    public static FBApplication getApplication() {
        return application;
    }

}
