package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.entity.bean.DynamicPageBean;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.ui.person.PersonFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** ax layer: the person tab (own info and dynamics). */
@RunWith(RobolectricTestRunner.class)
public class AxPersonTest {
    @Before public void server() {
        StubServerHolder.start();
    }

    @Test public void personTabShowsOwnInfoAndDynamics() throws Exception {
        AxT12.logIn("dust_rider", "rider123");
        MainActivity main = AxT12.start(MainActivity.class, null);
        AxT12.click(main, R.id.rb_tab_atlas);
        PersonFragment person = (PersonFragment) main.getSupportFragmentManager().findFragmentByTag("person");
        View root = person.getView();
        assertTrue(AxT12.waitFor(() -> "dust_rider".equals(AxT12.text(root, R.id.user_name))));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_info).getVisibility());
        // the dynamics tab lists what the user did, the post tab the user's thread, the comment tab a comment
        ViewPager pager = root.findViewById(R.id.user_viewpager);
        assertTrue(AxT12.waitFor(() -> dynamics(pager, 0).contains("Rebuilt my 1998 Land Cruiser")));
        pager.setCurrentItem(1);
        assertTrue(AxT12.waitFor(() -> AxT12.shows(pager, "Rebuilt my 1998 Land Cruiser")));
        pager.setCurrentItem(2);
        assertTrue(AxT12.waitFor(() -> dynamics(pager, 2).contains("Add a tow strap to the list.")));
    }

    /** Titles and texts of the dynamics a tab of the person screen holds. */
    static String dynamics(ViewPager pager, int tab) {
        StringBuilder sb = new StringBuilder();
        RecyclerView list = pager.getChildAt(tab).findViewById(R.id.person_dynamic_recycler_view);
        for (Object o : ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (o instanceof DynamicPageBean.Dynamic) sb.append(((DynamicPageBean.Dynamic) o).getTitle()).append('|').append(((DynamicPageBean.Dynamic) o).getContent()).append('\n');
        }
        return sb.toString();
    }

    @Test public void personTabWithoutLoginOpensTheLoginScreen() throws Exception {
        MainActivity main = AxT12.start(MainActivity.class, null);
        AxT12.click(main, R.id.rb_tab_atlas);
        assertEquals(LoginNewActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!UserAccount.isLogin());
    }
}
