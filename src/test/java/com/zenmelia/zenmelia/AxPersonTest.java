/*
 * Exercises the person tab and the login and register flow around it under Robolectric. One test
 * logs in an existing account and reads the tab's name, level and three dynamics pages. Another
 * starts logged out from the start screen, registers through the login, SMS-verify and register
 * screens, and hands results and new intents back by hand as the system would. The last test opens
 * the privacy and service pages from the verify screen and checks their asset files. Each next
 * screen is started from the intent its predecessor queued, through AxPersonSteps and
 * AxBrowseSteps.
 */
package com.zenmelia.zenmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.zenmelia.ax.MainActivity;
import com.zenmelia.ax.StartActivity;
import com.zenmelia.ax.bussiness.local.UserAccount;
import com.zenmelia.ax.entity.bean.DynamicPageBean;
import com.zenmelia.ax.ui.person.LoginNewActivity;
import com.zenmelia.ax.ui.person.PersonFragment;
import com.zenmelia.ax.ui.person.RegisterActivity;
import com.zenmelia.ax.ui.person.RegisterVerifyActivity;
import com.zenmelia.ax.ui.person.ServerArcticleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Shadows;

/** ax layer: the person tab (own info and dynamics). */
@RunWith(RobolectricTestRunner.class)
public class AxPersonTest {
    @Before public void server() {
        StubServerHolder.start();
    }

    @Test public void personTabShowsOwnInfoAndDynamics() throws Exception {
        AxPersonSteps.logIn("dust_rider", "rider123");
        MainActivity main = AxPersonSteps.start(MainActivity.class, null);
        AxPersonSteps.click(main, R.id.rb_tab_atlas);
        PersonFragment person = (PersonFragment) main.getSupportFragmentManager().findFragmentByTag("person");
        View root = person.getView();
        // The name fills in only after the account loads, so the test waits for it instead of
        // asserting at once.
        assertTrue(AxPersonSteps.waitFor(() -> "dust_rider".equals(AxPersonSteps.text(root, R.id.user_name))));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_info).getVisibility());
        assertEquals("等级：3", AxPersonSteps.text(root, R.id.user_bbs_level));
        // the dynamics tab lists what the user did, the post tab the user's thread, the comment tab a comment
        ViewPager pager = root.findViewById(R.id.user_viewpager);
        // Page 0 is checked on its adapter items through dynamics, page 1 on its shown text, and
        // page 2 again on its items.
        assertTrue(AxPersonSteps.waitFor(() -> dynamics(pager, 0).contains("Rebuilt my 1998 Land Cruiser")));
        pager.setCurrentItem(1);
        assertTrue(AxPersonSteps.waitFor(() -> AxPersonSteps.shows(pager, "Rebuilt my 1998 Land Cruiser")));
        pager.setCurrentItem(2);
        assertTrue(AxPersonSteps.waitFor(() -> dynamics(pager, 2).contains("Add a tow strap to the list.")));
    }

    /** Titles and texts of the dynamics a tab of the person screen holds. */
    static String dynamics(ViewPager pager, int tab) {
        // Takes the pager's child at index tab, so that page must already exist as a child. Each
        // dynamic item is appended as title|content on its own line; items of other types are
        // skipped.
        StringBuilder sb = new StringBuilder();
        RecyclerView list = pager.getChildAt(tab).findViewById(R.id.person_dynamic_recycler_view);
        for (Object o : ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (o instanceof DynamicPageBean.Dynamic) sb.append(((DynamicPageBean.Dynamic) o).getTitle()).append('|').append(((DynamicPageBean.Dynamic) o).getContent()).append('\n');
        }
        return sb.toString();
    }

    @Test public void fromTheStartANewUserRegistersAndLandsOnThePersonTab() throws Exception {
        MainActivity main = (MainActivity) ScreenMain.land(StartActivity.class, null, 1);
        // the person tab needs a login: the login screen opens for a result
        AxPersonSteps.click(main, R.id.rb_tab_atlas);
        // The tab click queues the login screen for a result. The request code is kept so the
        // result can be handed back later.
        ShadowActivity.IntentForResult forLogin = Shadows.shadowOf(main).getNextStartedActivityForResult();
        Intent toLogin = forLogin.intent;
        assertEquals(LoginNewActivity.class.getName(), toLogin.getComponent().getClassName());
        assertFalse(UserAccount.isLogin());
        // one login screen per task: the hand-back below reaches this one, no second opens
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(toLogin.getComponent(), 0).launchMode);
        // The login screen is built through a controller so that newIntent can be sent to it
        // later.
        ActivityController<LoginNewActivity> lc = Robolectric.buildActivity(LoginNewActivity.class, toLogin).setup().visible();
        LoginNewActivity login = lc.get();
        AxPersonSteps.click(login, R.id.tv_login_regist);
        Activity verify = AxPersonSteps.followTo(RegisterVerifyActivity.class);
        String mobile = AxPersonSteps.passSmsStep(verify);
        Activity reg = null;
        // The register screen is queued only after the SMS step completes. Up to 40 tries are
        // made, each after settle's six 100 ms steps, and followTo's AssertionError is caught
        // while nothing matching is queued yet.
        for (int i = 0; i < 40 && reg == null; i++) {
            AxPersonSteps.settle();
            try { reg = AxPersonSteps.followTo(RegisterActivity.class); } catch (AssertionError notYet) { }
        }
        assertTrue(reg != null);
        // The name reuses the mobile's last six digits: 13912345678 gives start345678.
        String name = "start" + mobile.substring(5);
        AxPersonSteps.type(reg, R.id.et_inputID, name);
        AxPersonSteps.type(reg, R.id.et_inputPassword, "secret99");
        AxPersonSteps.click(reg, R.id.btn_SignUp);
        assertTrue(AxPersonSteps.waitFor(UserAccount::isLogin));
        // the register screen hands "finish" back to the login screen, which closes with OK
        Intent back;
        // Skips login intents that carry no result extra. started throws if no queued intent
        // carries it.
        do {
            back = AxPersonSteps.started(LoginNewActivity.class);
        } while (back.getStringExtra("result") == null);
        lc.newIntent(back);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        // the system hands the login screen's result to the main screen
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(main, forLogin.requestCode, Shadows.shadowOf(login).getResultCode(), Shadows.shadowOf(login).getResultIntent());
        PersonFragment person = (PersonFragment) main.getSupportFragmentManager().findFragmentByTag("person");
        // After the result, the person fragment must become visible and show the newly registered
        // name.
        assertTrue(AxPersonSteps.waitFor(person::isVisible));
        assertTrue(AxPersonSteps.waitFor(() -> name.equals(AxPersonSteps.text(person.getView(), R.id.user_name))));
    }

    @Test public void theRegisterScreenOpensThePrivacyAndServiceTerms() throws Exception {
        MainActivity main = AxPersonSteps.start(MainActivity.class, null);
        AxPersonSteps.click(main, R.id.rb_tab_atlas);
        Activity login = AxPersonSteps.followTo(LoginNewActivity.class);
        AxPersonSteps.click(login, R.id.tv_login_regist);
        Activity verify = AxPersonSteps.followTo(RegisterVerifyActivity.class);
        AxBrowseSteps.tap(AxBrowseSteps.waitText(verify, "《隐私条款》"));
        ServerArcticleActivity terms = AxPersonSteps.followTo(ServerArcticleActivity.class);
        WebView web = terms.findViewById(R.id.web_content);
        // The loaded URLs name asset files. The loop below checks that those files exist and carry
        // their title in an h1.
        assertEquals("file:///android_asset/隐私条款.html", Shadows.shadowOf(web).getLastLoadedUrl());
        AxPersonSteps.click(terms, R.id.server_radio);
        assertEquals("file:///android_asset/服务条款.html", Shadows.shadowOf(web).getLastLoadedUrl());
        // both pages are in the app's assets, each under its title
        for (String page : new String[]{"隐私条款", "服务条款"}) {
            // Each asset is read as UTF-8 and must contain its own title in an h1 element, which
            // ties each file name to its page.
            assertTrue(new String(terms.getAssets().open(page + ".html").readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + page + "</h1>"));
        }
        // the close icon (the layout's onClick="exit") closes the page
        AxBrowseSteps.tap(terms.findViewById(R.id.iv_server_arcticle_exit));
        assertTrue(terms.isFinishing());
    }
}
