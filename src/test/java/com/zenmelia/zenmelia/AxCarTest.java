/*
 * Robolectric tests drive the car tab from the brand list, grouped under letter headings, to a
 * brand's series pop-up and on to a series page whose pager holds news, outside photos and model
 * tabs. The tests check what each tap starts by reading the intent it launched, and open that
 * intent when the next screen's content matters. brandRow scrolls the brand list until the named
 * brand row has been bound, gridOf searches a view tree for the first list or grid, and modelList
 * picks the pager child that is on screen. landCruiserPage rebuilds the extras the series list
 * sends, so three tests can start on the series page without going through the tab.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.bussiness.entity.bean.CarTypeBean;
import com.zenmelia.ax.db.dao.CarPortDao;
import com.zenmelia.ax.ui.carport.CarImgShowActivity;
import com.zenmelia.ax.ui.carport.CarportConfigActivity;
import com.zenmelia.ax.ui.carport.CarportTabhostActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** ax car tab: brands by letter, series, a series' page with news, photos and spec sheets (job 22). */
@RunWith(RobolectricTestRunner.class)
public class AxCarTest {

    /**
     * Starts MainActivity and switches to the car tab by clicking its radio button. settle follows
     * the click so that work posted by the click has run before callers look for the brand list.
     */
    static MainActivity carTab() throws Exception {
        MainActivity main = AxBrowseSteps.start(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_carport).performClick();
        AxBrowseSteps.settle();
        return main;
    }

    /** The series list of the pop-up that a brand row opens. */
    static ListView seriesPopup() throws InterruptedException {
        // Robolectric records the most recent PopupWindow, so a brand tap must have just shown
        // one; the not-null and isShowing checks come before its content view is read.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        ListView series = (ListView) popup.getContentView().findViewById(R.id.lv_car_series);
        // Only a bound adapter with at least one row is awaited, so an empty series list fails
        // here rather than in a later lookup.
        assertTrue(AxBrowseSteps.waitFor(() -> series.getAdapter() != null && series.getAdapter().getCount() > 0));
        AxBrowseSteps.settle();
        return series;
    }

    /**
     * Follows one path from the brand list to a series page intent, and also checks that the
     * loaded brands are written to the local database.
     */
    @Test public void brandsByLetterOpenSeriesAndItsPage() throws Exception {
        StubServerHolder.start();
        MainActivity main = carTab();
        AbsListView brands = (AbsListView) main.findViewById(R.id.lv_car_defalt);
        // Waits for at least four rows before scrolling; scrollTo gives null for a missing text,
        // and the assert then reports which string s was not found.
        assertTrue(AxBrowseSteps.waitFor(() -> brands.getAdapter() != null && brands.getAdapter().getCount() >= 4));
        // the letters head their brands
        for (String s : new String[]{"热门车型", "G", "Great Wall", "J", "Jeep", "T", "Toyota"}) assertNotNull(s, AxBrowseSteps.scrollTo(brands, s));
        // the brands are kept in the database for the next start
        List<String> cached = new ArrayList<>();
        // The DAO is read after the list has loaded, so it sees what that load stored; names are
        // gathered into a list so a failing assert prints them all.
        for (CarTypeBean b : new CarPortDao(main).listAllBeans()) cached.add(b.getName());
        assertTrue(cached.toString(), cached.contains("Toyota") && cached.contains("Jeep") && cached.contains("Great Wall"));

        // a brand's series, with their price range
        AxBrowseSteps.tapRow(brands, brandRow(brands, "Toyota"));
        // Waits for the pop-up that the brand tap just opened.
        ListView series = seriesPopup();
        assertNotNull(AxBrowseSteps.scrollTo(series, "Hilux"));
        TextView cruiser = AxBrowseSteps.scrollTo(series, "Land Cruiser");
        // In the pop-up the price range carries a 万 suffix, while the price extra checked below is
        // the bare range.
        assertNotNull(AxBrowseSteps.scrollTo(series, "89.50-102.00万"));
        AxBrowseSteps.tapRow(series, cruiser);
        Intent page = AxBrowseSteps.next(main);
        assertEquals(CarportTabhostActivity.class.getName(), page.getComponent().getClassName());
        // The series is passed on by a lower-case key word with no spaces, not by its display
        // name.
        assertEquals("landcruiser", page.getStringExtra("words"));
        assertEquals("89.50-102.00", page.getStringExtra("price"));

        // the recommended series
        AxBrowseSteps.tapRow(brands, brandRow(brands, "热门车型"));
        // seriesPopup only waits for any rows, so the specific pick is polled for before the other
        // picks are looked up once.
        ListView picks = seriesPopup();
        assertTrue(AxBrowseSteps.waitFor(() -> AxBrowseSteps.shows(picks, "Wrangler")));
        for (String s : new String[]{"Land Cruiser", "Poer"}) assertNotNull(s, AxBrowseSteps.scrollTo(picks, s));
    }

    @Test public void seriesPageShowsNewsPhotosAndSpecSheet() throws Exception {
        Activity page = landCruiserPage();
        // The page repeats the range given in the price extra, with the 万 suffix added.
        assertTrue(AxBrowseSteps.shows(page, "89.50-102.00万"));
        // news (a row shows the subtitle)
        AxBrowseSteps.waitText(page, "Dealers add free roof racks");
        // photos of the outside (kind 1): two, shown full screen from the second
        ViewPager pager = (ViewPager) page.findViewById(R.id.ax_carport_tabhost_pager);
        // Index 1 is the photo tab; smooth scrolling is off so that the switch happens at once and
        // settle can bind the grid.
        pager.setCurrentItem(1, false);
        AxBrowseSteps.settle();
        // gv_pics may be the grid itself or a container around it, so gridOf searches down to the
        // first AbsListView.
        AbsListView photos = gridOf(page.findViewById(R.id.gv_pics));
        assertTrue(AxBrowseSteps.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2));
        AxBrowseSteps.settle();
        // Clicks position 1, the second of the two photos, and passes its child view so the item
        // listener gets the bound row.
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        Intent show = AxBrowseSteps.next(page);
        assertEquals(CarImgShowActivity.class.getName(), show.getComponent().getClassName());
        Activity full = AxBrowseSteps.open(show);
        // The full-screen viewer must show the caption of the photo that was tapped, not the first
        // one.
        assertTrue(AxBrowseSteps.shows(full, "Side"));

        // the models: one opens its spec sheet
        pager.setCurrentItem(2, false);
        AxBrowseSteps.settle();
        // Taken after switching to index 2: modelList returns whichever ListView child of the
        // pager is scrolled into view.
        ListView m = modelList(pager);
        assertTrue(AxBrowseSteps.waitFor(() -> m.getAdapter().getCount() == 2));
        AxBrowseSteps.settle();
        AxBrowseSteps.tapRow(m, AxBrowseSteps.scrollTo(m, "2024 4.0L AT GX-R"));
        Intent spec = AxBrowseSteps.next(page);
        assertEquals(CarportConfigActivity.class.getName(), spec.getComponent().getClassName());
        // The spec sheet is keyed by the model's id in the cid extra, not by its name.
        assertEquals("111", spec.getStringExtra("cid"));
        Activity sheet = AxBrowseSteps.open(spec);
        ListView rows = (ListView) sheet.findViewById(R.id.carconfig_list_view);
        // Waits for more than a hundred rows before looking up the engine, make and drive values
        // further down the sheet.
        assertTrue(AxBrowseSteps.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 100));
        assertNotNull(AxBrowseSteps.scrollTo(rows, "4.0L V6 275 hp"));
        assertNotNull(AxBrowseSteps.scrollTo(rows, "Toyota"));
        assertNotNull(AxBrowseSteps.scrollTo(rows, "Full-time 4WD"));
    }

    /**
     * Repeats the path to the full-screen photo viewer, then saves the photo shown to external
     * storage.
     */
    @Test public void seriesPhotoDownloadSavesThePicture() throws Exception {
        Activity page = landCruiserPage();
        AxBrowseSteps.waitText(page, "Dealers add free roof racks");
        ViewPager pager = (ViewPager) page.findViewById(R.id.ax_carport_tabhost_pager);
        pager.setCurrentItem(1, false);
        AxBrowseSteps.settle();
        AbsListView photos = gridOf(page.findViewById(R.id.gv_pics));
        assertTrue(AxBrowseSteps.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2));
        AxBrowseSteps.settle();
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        Intent show = AxBrowseSteps.next(page);
        Activity full = AxBrowseSteps.open(show);
        // a device with a mounted card and free space, before any picture was saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 blocks in total, 50000 free and 50000 available on the external storage
        // directory, so any free-space check the viewer makes finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        full.findViewById(R.id.iv_bottom_download).performClick();
        // Waits for either of the two toasts the download can end with, so a failure also ends the
        // wait and the next assert shows which text came.
        assertTrue(AxBrowseSteps.waitFor(() -> ShadowToast.showedToast("下载成功") || ShadowToast.showedToast("下载异常，请重试！")));
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The saved file takes the last path segment of the tapped photo's address: the regex
        // drops everything up to the final slash, so a/b/c.png gives c.png.
        String name = show.getStringArrayListExtra("list").get(1).replaceAll(".*/", "");
        // File.length() returns 0 for a missing file as well as for an empty one, so both cases
        // fail this check.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "zenmelia/" + name).length() > 0);
    }

    @Test public void seriesNewsShowsAShortDescriptionWhole() throws Exception {
        Activity page = landCruiserPage();
        AxBrowseSteps.waitText(page, "Dealers add free roof racks");
        // a description of 31 characters or fewer is shown as it is, not cut by its last character
        TextView description = (TextView) page.findViewById(R.id.tv_information_content);
        // The seeded text is 28 characters long, under the limit of 31, so it must appear whole,
        // with its final period kept.
        assertEquals("Prices fall by up to 30,000.", description.getText().toString());
    }

    /** The Land Cruiser series page, opened as the series list opens it. */
    static Activity landCruiserPage() throws Exception {
        // Started here because callers reach the series page directly, without going through the
        // car tab.
        StubServerHolder.start();
        // Only the words and price extras are checked against a real tap, in
        // brandsByLetterOpenSeriesAndItsPage; the other extras copy what the series list sends.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CarportTabhostActivity.class);
        i.putExtra("words", "landcruiser");
        i.putExtra("name", "Land Cruiser");
        i.putExtra("size", "Large SUV");
        i.putExtra("photo", "http://img.example/seed/s11.png");
        i.putExtra("fid", "10");
        i.putExtra("price", "89.50-102.00");
        return AxBrowseSteps.start(CarportTabhostActivity.class, i);
    }

    /** The brand row (not the letter heading) that shows name. */
    static View brandRow(AbsListView brands, String name) throws InterruptedException {
        // Each pass first checks the views that are already bound, then selects the next position
        // and settles, so a brand far down the list is found once it is laid out. The loop makes
        // getCount()+1 passes, so the last check runs after the last row has been selected.
        for (int p = 0; p <= brands.getCount(); p++) {
            for (TextView t : AxBrowseSteps.texts(brands, name)) {
                // Only a tv_search_carname view whose text equals name counts, which skips letter
                // headings and rows that merely contain the name.
                if (t.getId() == R.id.tv_search_carname && t.getText().toString().equals(name)) return t;
            }
            brands.setSelection(p);
            AxBrowseSteps.settle();
        }
        throw new AssertionError("no brand row " + name);
    }

    /**
     * Searches depth-first in child order and returns the first AbsListView, or null when the tree
     * holds none.
     */
    static AbsListView gridOf(View v) {
        if (v instanceof AbsListView) return (AbsListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                AbsListView f = gridOf(g.getChildAt(k));
                if (f != null) return f;
            }
        }
        return null;
    }

    static ListView modelList(ViewPager pager) {
        for (int k = 0; k < pager.getChildCount(); k++) {
            View c = pager.getChildAt(k);
            // ViewPager lays its pages side by side, so the page on screen is the one whose left
            // edge equals scrollX. For example, with pages 480 wide and current item 2, scrollX is
            // 960 and so is the model list's left.
            if (c instanceof ListView && c.getLeft() == pager.getScrollX()) return (ListView) c;
        }
        throw new AssertionError("model tab not shown");
    }
}
