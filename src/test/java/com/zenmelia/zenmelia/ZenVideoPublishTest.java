package com.zenmelia.zenmelia;

import static com.zenmelia.zenmelia.SelfMediaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenmelia.zenmelia.activity.video.music.MusicActivity;
import com.zenmelia.zenmelia.activity.video.music.VideoMusicActivity;
import com.zenmelia.zenmelia.activity.video.publish.TCVideoPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 21: a short video's class and its background music from the server's music list. */
@RunWith(RobolectricTestRunner.class)
public class ZenVideoPublishTest {

    @Test public void pickClassAndBackgroundMusic() throws Exception {
        StubServerHolder.start();
        loginNewUser();
        TCVideoPublishActivity publish = start(TCVideoPublishActivity.class);
        // the picker offers the classes the server sent: a person waits for them to come
        assertTrue(until(() -> !((java.util.List<?>) ZenSteps.presenterField(publish, "options1Items")).isEmpty()));
        publish.getTypeLin().performClick();
        idle();
        clickText(lastDialog(), "确定");
        assertEquals("Trails—Desert", publish.getTypeText().getText().toString());

        publish.findViewById(R.id.activity_video_publish_music_btn).performClick();
        Intent toMusic = Shadows.shadowOf(publish).getNextStartedActivity();
        VideoMusicActivity music = Robolectric.buildActivity(VideoMusicActivity.class, toMusic).setup().visible().get();
        assertTrue(until(() -> texts(music.getRvNet()).containsAll(java.util.Arrays.asList("Open Road", "Campfire"))));

        View track = row(music.getRvNet(), "Open Road");
        track.performClick();
        idle();
        assertTrue(track.findViewById(R.id.img_music_icon).isSelected());
        track.findViewById(R.id.ll_download_btn).performClick();
        assertTrue(until(() -> track.findViewById(R.id.ll_use_btn).getVisibility() == View.VISIBLE));
        // the platform MediaPlayer reads the track's length; Robolectric's needs to be told the stand-in's second of silence
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/seed/m1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        track.findViewById(R.id.ll_use_btn).performClick();
        idle();
        assertTrue(music.isFinishing());
        ShadowActivity m = Shadows.shadowOf(music);
        assertEquals(Activity.RESULT_OK, m.getResultCode());
        assertEquals("Open Road", m.getResultIntent().getStringExtra("name"));
        assertEquals(1000, m.getResultIntent().getLongExtra("duration", 0));

        Shadows.shadowOf(publish).receiveResult(toMusic, Activity.RESULT_OK, m.getResultIntent());
        assertEquals("Open Road", ((TextView) publish.findViewById(R.id.activity_video_publish_music)).getText().toString());

        // the cut screen lists the same music; "提交" with no track picked cuts nothing
        publish.findViewById(R.id.activity_video_publish_music_cut_btn).performClick();
        Intent toCut = Shadows.shadowOf(publish).getNextStartedActivity();
        MusicActivity cut = Robolectric.buildActivity(MusicActivity.class, toCut).setup().visible().get();
        // the list comes in after the screen shows it; tapping "在线音乐" again shows what has come
        assertTrue(until(() -> {
            cut.getOnlineMusicBtn().performClick();
            return texts(cut.getMusicList()).contains("Campfire");
        }));
        cut.findViewById(R.id.action_submit).performClick();
        assertTrue(until(cut::isFinishing));
        Shadows.shadowOf(publish).receiveResult(toCut, Shadows.shadowOf(cut).getResultCode(), Shadows.shadowOf(cut).getResultIntent());
        assertEquals("无", ((TextView) publish.findViewById(R.id.activity_video_publish_music)).getText().toString());
    }

    /** A second track downloaded before the first is in: each row, the first one too, ends with its "use" button. */
    @Test public void twoDownloadsEachEndOnTheirOwnRow() throws Exception {
        StubServerHolder.start();
        loginNewUser();
        VideoMusicActivity music = start(VideoMusicActivity.class);
        assertTrue(until(() -> texts(music.getRvNet()).containsAll(java.util.Arrays.asList("Open Road", "Campfire"))));
        View first = row(music.getRvNet(), "Open Road");
        View second = row(music.getRvNet(), "Campfire");
        first.findViewById(R.id.ll_download_btn).performClick();
        second.findViewById(R.id.ll_download_btn).performClick();
        assertTrue(until(() -> second.findViewById(R.id.ll_use_btn).getVisibility() == View.VISIBLE));
        assertTrue(until(() -> first.findViewById(R.id.ll_use_btn).getVisibility() == View.VISIBLE));
    }

    /** On the cut screen a track whose file tells no length (Robolectric's retriever reads none) is passed over, no crash: "提交" cuts nothing. */
    @Test public void cutScreenPassesOverATrackWithNoLength() throws Exception {
        StubServerHolder.start();
        loginNewUser();
        TCVideoPublishActivity publish = start(TCVideoPublishActivity.class);
        publish.findViewById(R.id.activity_video_publish_music_cut_btn).performClick();
        Intent toCut = Shadows.shadowOf(publish).getNextStartedActivity();
        MusicActivity cut = Robolectric.buildActivity(MusicActivity.class, toCut).setup().visible().get();
        assertTrue(until(() -> {
            cut.getOnlineMusicBtn().performClick();
            return texts(cut.getMusicList()).contains("Campfire");
        }));
        // the rows are laid out again after the last tab tap before a row takes a tap
        idle();
        row(cut.getMusicList(), "Campfire").performClick();
        idle();
        cut.findViewById(R.id.action_submit).performClick();
        assertTrue(until(cut::isFinishing));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cut).getResultCode());
        assertNull(Shadows.shadowOf(cut).getResultIntent().getStringExtra("path"));
    }
}
