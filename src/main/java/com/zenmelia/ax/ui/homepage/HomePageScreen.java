/*
 * Empty Activity whose onCreate only calls the superclass and sets no content view.
 */
package com.zenmelia.ax.ui.homepage;

import android.app.Activity;
import android.os.Bundle;

public class HomePageScreen extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
