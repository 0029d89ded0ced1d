/*
 * Both tests start the backend, sign in and open SocialSettingActivity, then read the visibility
 * of rl_show_profession to tell whether the recommendation switch is on. The first test clicks the
 * switch and opens a second activity, so the on state has to come back from the loaded settings.
 * The second test points the backend system property at an unreachable address only while the
 * click is handled, then restores it before checking that the switch fell back.
 */
package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.network.NetWorkManager;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_recommend.SocialSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 人脉推荐设置：打开“推荐给好友”后，再次进入设置它仍开着（并显示职务展示一行）；没能保存的开关回到原样。
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSettingTest {

    @Test
    public void recommendationTurnedOnStaysOn() {
        TestSupport.startBackend();
        TestSupport.signIn();
        SocialSettingActivity setting = TestSupport.show(SocialSettingActivity.class, new Intent());
        TestSupport.settle();
        // GONE before the click, so the switch starts off for this user.
        assertEquals(View.GONE, setting.findViewById(R.id.rl_show_profession).getVisibility());
        setting.findViewById(R.id.iv_id_open_recommend).performClick();
        TestSupport.settle();

        // A fresh activity shares no views with the first, so VISIBLE here must come from the
        // saved setting.
        SocialSettingActivity again = TestSupport.show(SocialSettingActivity.class, new Intent());
        TestSupport.waitUntil("the switch is on",
                () -> again.findViewById(R.id.rl_show_profession).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSwitchThatIsNotSavedTurnsBack() {
        TestSupport.startBackend();
        TestSupport.signIn();
        SocialSettingActivity setting = TestSupport.show(SocialSettingActivity.class, new Intent());
        TestSupport.settle();
        // Kept so the property can be put back after the failing click.
        String backend = System.getProperty(NetWorkManager.BACKEND_PROPERTY);
        // Nothing listens on port 1 of the loopback address, so the save request made by the click
        // fails.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, "http://127.0.0.1:1/");
        setting.findViewById(R.id.iv_id_open_recommend).performClick();
        TestSupport.settle();
        // System properties are JVM-wide, so this is restored to keep later requests in the same
        // run reaching the backend.
        System.setProperty(NetWorkManager.BACKEND_PROPERTY, backend);
        // Still GONE means the switch returned to off once the save failed.
        assertEquals(View.GONE, setting.findViewById(R.id.rl_show_profession).getVisibility());
    }
}
