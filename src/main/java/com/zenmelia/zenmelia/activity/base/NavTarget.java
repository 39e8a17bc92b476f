package com.zenmelia.zenmelia.activity.base;

import android.content.Context;
import android.content.Intent;

import com.zenmelia.zenmelia.activity.forum.BlockInfoActivity;
import com.zenmelia.zenmelia.activity.forum.ForumInfoOVActivity;
import com.zenmelia.zenmelia.activity.news.NewsInfoActivity;
import com.zenmelia.zenmelia.activity.topic.TopicInfoActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;
import com.zenmelia.zenmelia.activity.video.media.NewsVideoInfoActivity;
import com.zenmelia.zenmelia.activity.web.WebActivity;

/**
 * Where a navigation entry of the server (banner, category button, ad card: its type and param)
 * leads, for BaseActivity and BaseFragment. A param that is a web address opens the in-app web
 * page whatever the type; otherwise the type names the screen and the param the id of what it
 * shows, with the extras that the screen reads:
 * 1 news article, 2 video article, 3 topic, 4 forum board, 5 forum thread, 6 video,
 * 7 self-media author.
 */
public final class NavTarget {

    /**
     * Type codes sent by the server. Changing a value makes existing entries lead elsewhere.
     */
    static final int NEWS = 1;
    static final int NEWS_VIDEO = 2;
    static final int TOPIC = 3;
    static final int BOARD = 4;
    static final int THREAD = 5;
    static final int VIDEO = 6;
    static final int MEDIA_USER = 7;

    private NavTarget() {
    }

    /**
     * The intent for the entry, or null when it leads nowhere (unknown type, or an id that is not
     * a number for a screen that needs one).
     */
    public static Intent intentFor(Context context, int type, String param) {
        // A null param leads nowhere, whatever the type.
        if (param == null) {
            return null;
        }
        String value = param.trim();
        if (value.startsWith("http://") || value.startsWith("https://")) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", value);
            return intent;
        }
        if (value.isEmpty()) {
            return null;
        }
        Intent intent;
        switch (type) {
            case NEWS:
                intent = new Intent(context, NewsInfoActivity.class);
                return putInt(intent, "newsId", value);
            case NEWS_VIDEO:
                intent = new Intent(context, NewsVideoInfoActivity.class);
                return putInt(intent, "newsId", value);
            case TOPIC:
                intent = new Intent(context, TopicInfoActivity.class);
                return putInt(intent, "topicId", value);
            case BOARD:
                // Board and thread ids go on as strings, so any non-empty text is accepted.
                intent = new Intent(context, BlockInfoActivity.class);
                intent.putExtra("fid", value);
                return intent;
            case THREAD:
                intent = new Intent(context, ForumInfoOVActivity.class);
                intent.putExtra("forumId", value);
                return intent;
            case VIDEO:
                intent = new Intent(context, VideoPlayActivity.class);
                return putInt(intent, "videoId", value);
            case MEDIA_USER:
                intent = new Intent(context, PersonalMediaActivity.class);
                intent.putExtra("userId", value);
                // userType is always 1 for these entries.
                intent.putExtra("userType", 1);
                return intent;
            default:
                return null;
        }
    }

    /**
     * Null when value is not a whole int: "12" gives 12, while "12a" or "3000000000" (above
     * Integer.MAX_VALUE) gives null.
     */
    private static Intent putInt(Intent intent, String key, String value) {
        try {
            intent.putExtra(key, Integer.parseInt(value));
            return intent;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
