/*
 * Checks that pulling down on the social message screen loads the earlier page and stops the
 * spinner. Twelve messages stored for a new user leave two beyond the first page of ten for the
 * pull to bring in.
 */
package com.brarerix.esp.message;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.esp.R;
import com.brarerix.esp.message.career_social.CareerSocialRemindActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 人脉消息（好友申请、动态）：下拉加载上一页，加载完后下拉的转圈停下。
 */
@RunWith(RobolectricTestRunner.class)
public class CareerSocialRemindTest {

    @Test
    public void aPullEndsOnceTheEarlierPageIsShown() {
        TestSupport.startBackend();
        String me = TestSupport.signIn();
        for (int i = 0; i < 12; i++) {
            TestSupport.post("/api-social/v1/social/message/addSocialMessage", TestSupport.record("messageType", 5,
                    "messageContent", "好友申请" + i, "userId", me));
        }
        CareerSocialRemindActivity remind = TestSupport.show(CareerSocialRemindActivity.class, new Intent());
        View root = remind.getWindow().getDecorView();
        TestSupport.waitUntil("the first page", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 10);

        SmartRefreshLayout refresh = remind.findViewById(R.id.refreshLayout);
        // autoRefresh starts the same pull-down refresh a user's drag would start.
        refresh.autoRefresh();
        TestSupport.waitUntil("the earlier page", () -> TestSupport.rowsOf(root, R.id.recyclerView) > 10);
        TestSupport.settle();
        // Checked only after settling and after the row count passed ten, so the spinner must have
        // stopped once the page arrived.
        assertFalse(refresh.isRefreshing());
    }
}
