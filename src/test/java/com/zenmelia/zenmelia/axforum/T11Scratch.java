package com.zenmelia.zenmelia.axforum;

import android.view.View;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T11Scratch {
    @Test public void bbs() throws Exception {
        StubServerHolder.start();
        MainActivity main = AxForumSteps.start(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_forum).performClick();
        AxForumSteps.run(3000);
        dump(main.getWindow().getDecorView(), "");
        find(main.getWindow().getDecorView());
        main.findViewById(R.id.ax_bbs_pager).requestLayout();
        AxForumSteps.run(500);
        find(main.getWindow().getDecorView());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    static void find(View v) {
        if (v instanceof com.zenmelia.ax.commons.widget.MyExpandableListView) {
            android.widget.ExpandableListView e = (android.widget.ExpandableListView) v;
            System.out.println("EXP groups=" + (e.getExpandableListAdapter() == null ? -1 : e.getExpandableListAdapter().getGroupCount()) + " h=" + v.getHeight() + " children=" + e.getChildCount() + " layoutReq=" + v.isLayoutRequested());
        }
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i)); }
    }
    static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) return;
        String id = v.getId() > 0 ? " #" + name(v) : "";
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + v.getWidth() + "x" + v.getHeight() + "]" + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof android.view.ViewGroup) { android.view.ViewGroup g = (android.view.ViewGroup) v; for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  "); }
    }
    static String name(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return String.valueOf(v.getId()); } }
}
