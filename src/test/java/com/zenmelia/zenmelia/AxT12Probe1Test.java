package com.zenmelia.zenmelia;

import android.app.Activity;
import android.content.Intent;
import com.zenmelia.ax.ui.person.*;
import com.zenmelia.ax.bussiness.entitys.UserDataBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AxT12Probe1Test {
    void probe(Class<? extends Activity> c, String... extras) {
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            for (int k = 0; k + 1 < extras.length; k += 2) {
                if (extras[k].startsWith("#")) i.putExtra(extras[k].substring(1), Integer.parseInt(extras[k + 1]));
                else i.putExtra(extras[k], extras[k + 1]);
            }
            Activity a = AxT12.start(c, i);
            AxT12.settle();
            System.out.println("PROBE OK " + c.getSimpleName() + " toast=" + AxT12.toast());
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test public void screens() throws Exception {
        StubServerHolder.start();
        UserDataBean me = AxT12.newUser("probe");
        System.out.println("PROBE user " + me.uid + " " + me.username);
        probe(com.zenmelia.ax.MainActivity.class);
        probe(PersonalHomeActivity.class, "uid", "1");
        probe(FansListActivity.class, "uid", "1", "#from", "1");
        probe(FansListActivity.class, "uid", "1", "#from", "2");
        probe(PersonalFriendsActivity.class, "#from", "1");
        probe(PersonalDetailes.class, "name", "x", "gender", "1");
        probe(com.zenmelia.ax.commons.qr.MineEncodeActivity.class);
        probe(WriteWeiboActivity.class);
        probe(WeiboDetailAct.class, "tid", "1");
        probe(CFWeiboAct.class, "tid", "1", "fromWhere", "comment", "username", "dust_rider");
        probe(PersonalCollectionActivity.class);
        probe(PersonalPostActivity.class);
        probe(PersonalLetterActivity.class);
        probe(PersonalChatActivity.class, "touid", "1", "toname", "dust_rider");
        probe(PersonalWriteLetterActivity.class);
        probe(SettingsActivity.class);
        probe(GestureActivity.class, "#gestureMode", "1");
        probe(SensorFeedbackActivity.class);
        probe(FeedbackActivity.class);
        probe(AboutActivity.class);
        probe(PersonalCaogaoActivity.class);
        probe(FindPasswordVerifyPhoneActivity.class);
        probe(ResetPassword.class, "mobile", "13800000001", "verifyCode", "123456");
        probe(WeiXinBindBackLoginActivity.class, "thirdid", "u1", "nickname", "n");
        probe(WeiXinBindBackRegisterActivity.class, "unionid", "u1");
        probe(RegisterVerifyActivity.class);
        probe(RegisterActivity.class, "mobile", "1", "telcode", "1");
        probe(SignUp_Activity.class, "mobile", "1", "telcode", "1");
        probe(VerifyNumber_Activity.class);
        probe(FindPasswordPhoneActivity.class);
        probe(LoginNewActivity.class);
    }
}
