/*
 * Robolectric tests for the in-app web pages and the picture viewers of both app layers, the
 * zenmelia classes and the ax classes. Each test builds a screen, triggers it with a click or by
 * calling a JavaScript bridge object taken from the WebView's shadow, and then reads the intent
 * the shadow recorded as started. It builds the next screen from that same intent, so the extras
 * travel with it, and checks that screen's state. Tests that need server data call
 * StubServerHolder.start first and poll, because the answers reach the screens only after some
 * passes.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenmelia.ax.StartActivity;
import com.zenmelia.ax.commons.zoom.ZoomImageActivity;
import com.zenmelia.ax.ui.InnerWebActivity;
import com.zenmelia.ax.ui.homepage.HomePageDetailActivityNew;
import com.zenmelia.ax.ui.person.ImageListScrollAct;
import com.zenmelia.zenmelia.activity.main.MainActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.web.WebActivity;
import com.zenmelia.zenmelia.common.widget.zoomable.activity.ZoomableActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 30 and 31: the in-app web pages and the image viewers of both layers. */
@RunWith(RobolectricTestRunner.class)
public class WebViewerTest {

    /**
     * Walks the tree depth first and adds v itself before its children. It returns the caller's
     * list, so a fresh ArrayList can be passed in and the result used in one expression.
     */
    static <T extends View> List<T> views(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * setup() drives the activity through its create-to-resume lifecycle and visible() makes it
     * visible, so its views exist and clicks reach their listeners.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** zenmelia: a link of the home page's grid opens in the in-app web page; back closes it. */
    @Test public void zenHomeLinkOpensInTheWebPage() throws Exception {
        StubServerHolder.start();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        RecyclerView grid = null;
        for (int i = 0; i < 40 && grid == null; i++) {
            ShareTest.run(1);
            for (RecyclerView r : views(main.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
                if (r.getId() == R.id.home_banner_list && r.getChildCount() > 0) grid = r;
            }
        }
        assertNotNull(grid);
        // The first cell's title comes from the server's home data, so this checks which link the
        // click below opens.
        assertEquals("Events", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        grid.getChildAt(0).performClick();
        // Pops the intent that the click recorded. If the click started nothing it is null and the
        // next line throws.
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());

        WebActivity web = start(WebActivity.class, open);
        ShadowWebView page = Shadows.shadowOf((WebView) web.findViewById(R.id.web_content));
        // The URL that WebActivity loaded from the intent's extras.
        assertEquals("http://www.forum.example/events", page.getLastLoadedUrl());
        web.findViewById(R.id.top_toolbar_back).performClick();
        // The toolbar's back button finishes the page without starting another screen.
        assertTrue(web.isFinishing());
    }

    /** ax: tapping the start screen's cover opens its link in the in-app page; leaving it goes to the main screen. */
    @Test public void axCoverLinkOpensInTheWebPageThenMain() throws Exception {
        StubServerHolder.start();
        Application app = RuntimeEnvironment.getApplication();
        StartActivity cover = start(StartActivity.class, new Intent(app, StartActivity.class));
        // the cover and its link come from the server; the clock moves a frame a step, short of the countdown's end
        assertTrue(AxBrowseSteps.waitFrames(() -> ((android.widget.ImageView) cover.findViewById(R.id.iv_start_advert)).getDrawable() != null));
        // The click comes only after the cover picture is shown, because its link arrives with it.
        cover.findViewById(R.id.iv_start_advert).performClick();
        Intent open = Shadows.shadowOf(cover).getNextStartedActivity();
        assertEquals(InnerWebActivity.class.getName(), open.getComponent().getClassName());

        InnerWebActivity web = start(InnerWebActivity.class, open);
        ShadowWebView page = Shadows.shadowOf((WebView) web.findViewById(R.id.web_content));
        // The in-app page loads the link that came with the cover.
        assertEquals("http://www.forum.example/", page.getLastLoadedUrl());
        web.findViewById(R.id.iv_top_left).performClick();
        assertTrue(web.isFinishing());
        // Unlike the zenmelia page, leaving this one also starts the ax main screen.
        assertEquals(com.zenmelia.ax.MainActivity.class.getName(),
                Shadows.shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** zenmelia: a picture tapped in an article opens the viewer at that picture; a tap closes it. */
    @Test public void zenArticlePictureOpensTheViewer() throws Exception {
        StubServerHolder.start();
        Application app = RuntimeEnvironment.getApplication();
        // The article id goes in as an int extra.
        NewsInfoActivity news = start(NewsInfoActivity.class, new Intent(app, NewsInfoActivity.class).putExtra("newsId", 1));
        Object listener = null;
        for (int i = 0; i < 40 && listener == null; i++) { // the page gets it with the article
            ShareTest.run(1);
            for (WebView w : views(news.getWindow().getDecorView(), WebView.class, new ArrayList<>())) {
                // The bridge is looked up by the name the page registers it under, in every
                // WebView of the screen, and only after the article has loaded.
                if (Shadows.shadowOf(w).getJavascriptInterface("imageListener") != null) listener = Shadows.shadowOf(w).getJavascriptInterface("imageListener");
            }
        }
        // If the bridge never appeared within 40 passes, the test stops here.
        assertNotNull(listener);
        // what the page's script hands over when its second picture is tapped
        java.lang.reflect.Method openImage = listener.getClass().getMethod("openImage", String.class, String.class);
        openImage.setAccessible(true); // the page's bridge reaches it whatever the class's access
        // The list holds n1, n1b, n1 and the tapped picture is n1b. The viewer is expected to drop
        // the repeat and give 2 pages with n1b at index 1, so the label reads "2/2".
        openImage.invoke(listener,
                "http://img.example/seed/n1.png,http://img.example/seed/n1b.png,http://img.example/seed/n1.png",
                "http://img.example/seed/n1b.png");
        // The intent is read from the application's record of started screens, not from the
        // article screen's.
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ZoomableActivity.class.getName(), open.getComponent().getClassName());

        ZoomableActivity viewer = start(ZoomableActivity.class, open);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.zoomable_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.zoomable_index)).getText().toString());
        // A jump without smooth scrolling. The index label follows the pager, so it changes to
        // "1/2".
        pager.setCurrentItem(0, false);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.zoomable_index)).getText().toString());
        // A tap on a page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** ax: a picture tapped in an article opens the pager viewer at it. */
    @Test public void axArticlePictureOpensTheViewer() throws Exception {
        StubServerHolder.start();
        Application app = RuntimeEnvironment.getApplication();
        HomePageDetailActivityNew news = start(HomePageDetailActivityNew.class,
                new Intent(app, HomePageDetailActivityNew.class).putExtra("_id", "1"));
        ShadowWebView view = Shadows.shadowOf((WebView) news.findViewById(R.id.wv_news));
        for (int i = 0; i < 40 && view.getJavascriptInterface("imagelistner") == null; i++) ShareTest.run(1); // the page gets it with the article
        Object engine = view.getJavascriptInterface("imagelistner");
        assertNotNull(engine);
        // Calls the bridge's openImage(int) as the page's script would, for picture index 0.
        engine.getClass().getMethod("openImage", int.class).invoke(engine, 0);
        Intent open = Shadows.shadowOf(news).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), open.getComponent().getClassName());

        ZoomImageActivity viewer = start(ZoomImageActivity.class, open);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.content_fragment);
        // The viewer shows one page for each URL in the "images" extra.
        assertEquals(open.getStringArrayListExtra("images").size(), pager.getAdapter().getCount());
        // The label starts at the first page, as "1/" followed by the page count.
        assertEquals("1/" + pager.getAdapter().getCount(), ((TextView) viewer.findViewById(R.id.page_info)).getText().toString());

        // the save button downloads the picture shown (a device with a mounted card and free space)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage shadow reports 100000 blocks with 50000 free and 50000 available, so a
        // free-space check on the card passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        viewer.findViewById(R.id.zoom_save).performClick();
        // The download runs in the background, so this polls up to 10 passes for its toast.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) ShareTest.run(1);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        String name = open.getStringArrayListExtra("images").get(0).replaceAll(".*/", "");
        // The saved file sits under zenmelia/ on the external storage directory and must not be
        // empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zenmelia/" + name).length() > 0);
        viewer.findViewById(R.id.zoom_save).performClick();
        // A second save of the same picture gives a different toast. It is read at once, with no
        // polling pass.
        assertEquals("图片已下载", ShadowToast.getTextOfLatestToast());
    }

    /** ax: a post's pictures page full screen with the author and the number; a tap closes them. */
    @Test public void axPostPicturesPageWithTheirNumber() throws Exception {
        // No server is started, because the pictures, start index and author name all come as
        // extras.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ImageListScrollAct.class)
                .putExtra("imageArray", new String[]{"http://img.example/seed/w1.png", "http://img.example/seed/w2.png", "http://img.example/seed/w3.png"})
                .putExtra("current", 1)
                .putExtra("name", "dust_rider");
        ImageListScrollAct viewer = start(ImageListScrollAct.class, intent);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        // The pager opens at the "current" extra, index 1.
        assertEquals(1, pager.getCurrentItem());
        List<TextView> numbers = views(pager, TextView.class, new ArrayList<>());
        boolean shown = false;
        // The label is the name, two spaces, the 1-based page and the count. With current 1 and 3
        // pictures that gives "dust_rider  2/3". Every TextView in the pager is scanned because
        // neighbouring pages are laid out as well.
        for (TextView t : numbers) shown |= "dust_rider  2/3".equals(t.getText().toString());
        assertTrue(shown);
        // A tap on the first picture view closes the viewer.
        views(pager, android.widget.ImageView.class, new ArrayList<>()).get(0).performClick();
        assertTrue(viewer.isFinishing());
    }
}
