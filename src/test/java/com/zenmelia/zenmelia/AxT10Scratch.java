package com.zenmelia.zenmelia;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AxT10Scratch {
    @Test public void explore() throws Exception {
        StubServerHolder.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew.class);
        i.putExtra("_id", "1");
        Activity a = AxT10.start(com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew.class, i);
        AxT10.settle(); AxT10.settle();
        android.webkit.WebView wv = (android.webkit.WebView) a.findViewById(R.id.wv_news);
        System.out.println("loaded: " + org.robolectric.Shadows.shadowOf(wv).getLastLoadDataWithBaseURL());
        org.robolectric.Shadows.shadowOf(wv).getWebViewClient().onPageFinished(wv, "x");
        AxT10.settle();
        ScreenMain.dump(a.getWindow().getDecorView(), "");
    }
}
