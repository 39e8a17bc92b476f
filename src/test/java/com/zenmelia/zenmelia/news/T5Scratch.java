package com.zenmelia.zenmelia.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Scratch (t5): screenshots of screens with extras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class T5Scratch {
    @Test public void shots() throws Exception {
        StubServerHolder.start();
        String[] specs = System.getProperty("t5.shots", "com.zenmelia.zenmelia.activity.news.NewsInfoActivity:newsId:1").split(",");
        int n = 0;
        for (String spec : specs) {
            String[] p = spec.split(":");
            Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName(p[0]));
            if (p.length > 2) i.putExtra(p[1], Integer.parseInt(p[2]));
            Activity a = ZenNewsTest.open(i);
            View web = a.findViewById(R.id.activity_news_info_web);
            if (web instanceof WebView) ZenNewsTest.pageLoaded((WebView) web);
            for (int k = 0; k < 20; k++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50); }
            View root = a.getWindow().getDecorView();
            ZenNewsTest.dump(root, "");
            Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream out = new FileOutputStream("/tmp/t5-shot" + (n++) + ".png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        }
    }
}
