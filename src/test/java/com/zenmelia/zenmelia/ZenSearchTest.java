/*
 * Robolectric tests for search. A word typed on the search page goes to the result screen, whose
 * tabs switch the list between news, authors, forum threads and videos, and whose own field can
 * start a new search. Tapping a result row starts the author or video screen with its id, which
 * the tests read from the recorded intent. The second test covers no match, a blank word, and the
 * history list on the search page.
 */
package com.zenmelia.zenmelia;

import static com.zenmelia.zenmelia.SelfMediaTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zenmelia.zenmelia.activity.search.SearchPageActivity;
import com.zenmelia.zenmelia.activity.search.SearchResultActivity;
import com.zenmelia.zenmelia.activity.user.PersonalMediaActivity;
import com.zenmelia.zenmelia.activity.video.VideoPlayActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Job 23: searching news, forum threads, videos and authors, results by kind. */
@RunWith(RobolectricTestRunner.class)
public class ZenSearchTest {

    @Test public void searchListsEachKind() throws Exception {
        StubServerHolder.start();
        loginVisitor();
        SearchPageActivity page = start(SearchPageActivity.class);
        EditText field = page.findViewById(R.id.et_found_search);
        field.setText("overland");
        // The keyboard's search key, not a button, sends the word on.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent toResults = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("overland", toResults.getStringExtra("keyword"));
        // The result screen is built from the page's own intent, so it receives the keyword.
        SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, toResults).setup().visible().get();
        View list = r.getRvData();
        // The list opens on news results and fills only after the server answers.
        assertTrue(until(() -> texts(list).contains("Our first overland trip: Sichuan to Yunnan")));

        r.getLlMedia().performClick();
        assertTrue(until(() -> texts(list).contains("Trail Cam")));
        row(list, "Trail Cam").performClick();
        Intent toAuthor = Shadows.shadowOf(r).getNextStartedActivity();
        assertEquals(PersonalMediaActivity.class.getName(), toAuthor.getComponent().getClassName());
        // The author row passes its id as a string extra.
        assertEquals("4", toAuthor.getStringExtra("userId"));

        // A new word is searched before switching tab; search waits until the loading view is
        // gone, because tab taps are ignored while a search runs.
        search(r, "Duku");
        r.getLlForum().performClick();
        assertTrue(until(() -> texts(list).contains("Three days on the Duku highway")));

        search(r, "sunset");
        r.getLlVideo().performClick();
        assertTrue(until(() -> texts(list).contains("Dune crossing at sunset")));
        row(list, "Dune crossing at sunset").performClick();
        Intent toVideo = Shadows.shadowOf(r).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), toVideo.getComponent().getClassName());
        // The id is an int extra. The default of 0 makes a missing extra fail the check.
        assertEquals(1, toVideo.getIntExtra("videoId", 0));
    }

    /** No match shows the empty view; an empty word is refused; searched words are kept on the search page and can be cleared. */
    @Test public void noResultsEmptyWordAndHistory() throws Exception {
        StubServerHolder.start();
        loginVisitor();
        SearchResultActivity r = start(SearchResultActivity.class, "keyword", "qqzzxnothing", "index", "int:0");
        // A word with no match shows the empty view once the answer is in.
        assertTrue(until(() -> r.getDataEmpty().getVisibility() == View.VISIBLE));
        // A word of only spaces counts as empty and is refused with a toast.
        search(r, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        SearchPageActivity page = start(SearchPageActivity.class);
        // The word searched on the result screen above is listed in the search page's history.
        assertTrue(texts(page.findViewById(R.id.activity_search_page_history)).contains("qqzzxnothing"));
        page.findViewById(R.id.activity_search_page_clear).performClick();
        idle();
        assertEquals(0, ((android.widget.ListView) page.findViewById(R.id.activity_search_page_history)).getAdapter().getCount());
        // Once the history is emptied, the clear button hides as well.
        assertEquals(View.GONE, page.findViewById(R.id.activity_search_page_clear).getVisibility());
    }

    /** A new word typed in the result screen's field, searched with the keyboard's search key. */
    static void search(SearchResultActivity r, String word) throws Exception {
        // Replaces the text in the result screen's field and sends it with the search key, as a
        // person would.
        r.getContentEdit().setText(word);
        r.getContentEdit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the screen takes no tab tap while a search is under way
        View loading = r.findViewById(R.id.loading_news);
        assertTrue(until(() -> loading.getVisibility() != View.VISIBLE));
    }
}
