package com.zenmelia.zenmelia.axforum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.ui.froum.BbsFragment;
import com.zenmelia.zenmelia.R;
import com.zenmelia.zenmelia.StubServerHolder;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FrameClockShadow.class, qualifiers = "w360dp-h640dp-xhdpi")
public class T11Scratch {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("/tmp/t11-" + name + ".png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test public void shots() throws Exception {
        StubServerHolder.start();
        AxForumSteps.freshUser();
        MainActivity main = AxForumSteps.start(MainActivity.class, null);
        main.findViewById(R.id.rb_tab_forum).performClick();
        AxForumSteps.run(2000);
        shot(main, "forum0");
        BbsFragment bbs = (BbsFragment) main.getSupportFragmentManager().findFragmentByTag("forum");
        ViewPager pages = (ViewPager) bbs.getView().findViewById(R.id.ax_bbs_pager);
        for (int i = 1; i < 5; i++) { pages.setCurrentItem(i, false); AxForumSteps.run(1500); shot(main, "forum" + i); }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), com.zenmelia.ax.ui.froum.PostListActivity.class);
        in.putExtra("fid", "10");
        Activity board = AxForumSteps.start(com.zenmelia.ax.ui.froum.PostListActivity.class, in);
        AxForumSteps.run(2000); shot(board, "board");
        in = new Intent(RuntimeEnvironment.getApplication(), com.zenmelia.ax.ui.froum.SendCardActivity.class);
        in.putExtra("fid", "10"); in.putExtra("fromwhere", 2);
        Activity send = AxForumSteps.start(com.zenmelia.ax.ui.froum.SendCardActivity.class, in);
        AxForumSteps.run(500); shot(send, "send");
        in = new Intent(RuntimeEnvironment.getApplication(), com.zenmelia.ax.ui.froum.RankingActivity.class);
        Activity rank = AxForumSteps.start(com.zenmelia.ax.ui.froum.RankingActivity.class, in);
        AxForumSteps.run(1500); shot(rank, "rank");
        Gallery.install();
        in = new Intent(RuntimeEnvironment.getApplication(), com.zenmelia.ax.ui.froum.PicAlbumActivity.class);
        in.putExtra("photonum", 9);
        Activity album = AxForumSteps.start(com.zenmelia.ax.ui.froum.PicAlbumActivity.class, in);
        AxForumSteps.run(500); shot(album, "album");
        Activity drafts = AxForumSteps.start(com.zenmelia.ax.ui.person.PersonalCaogaoActivity.class, null);
        AxForumSteps.run(500); shot(drafts, "drafts");
        in = new Intent(RuntimeEnvironment.getApplication(), com.zenmelia.ax.ui.froum.BbsDetailActivity.class);
        in.putExtra("tid", "100");
        Activity det = AxForumSteps.start(com.zenmelia.ax.ui.froum.BbsDetailActivity.class, in);
        AxForumSteps.run(1000); shot(det, "detail");
    }
}
