/*
 * Robolectric tests of MainActivity as the launch screen. Each test builds it from either a
 * launcher intent or a view link, waits up to ten seconds for the activity it starts, and checks
 * which screen that is. Whether a user is signed in, the stored user id, and a userId query
 * parameter in the link together decide between the sign-in page, home and a business card.
 * Several tests also check that the launch screen finishes after starting the next one.
 */
package com.brarerix.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.business_card.business_card.BusinessCardActivity;
import com.brarerix.common.login.loginAndRegister.LoginAndRegisterActivity;
import com.brarerix.esp.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动：两秒后，已登录的用户进首页（链接带 userId 时进该用户的名片），未登录的进登录页。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Only the backend is started here, not a sign-in. Tests run signed out unless they call
     * TestSupport.signIn themselves.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * setup() drives MainActivity to resumed, which is where its delayed routing to the next
     * screen begins.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void signedOutLaunchOpensSignIn() {
        MainActivity main = launch(launcher());
        Intent next = TestSupport.waitForStarted(main, 10000);
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The launch screen must close itself, so that back from the sign-in page does not return
        // to it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedInLaunchOpensHome() {
        TestSupport.signIn();
        MainActivity main = launch(launcher());
        Intent next = TestSupport.waitForStarted(main, 10000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void deepLinkWithUserIdOpensThatBusinessCard() {
        TestSupport.signIn();
        // The userId query value becomes the user_id extra unchanged: userId=4242 gives "4242".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brarerixesp://businesscard?userId=4242"));
        MainActivity main = launch(link);
        Intent next = TestSupport.waitForStarted(main, 10000);
        assertEquals(BusinessCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4242", next.getStringExtra("user_id"));
        // 打开名片后启动页只是关闭，不再进首页
        TestSupport.settle(300);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void linkWithAParameterAfterTheUserIdOpensThatBusinessCard() {
        TestSupport.signIn();
        // The parameter after userId must not leak into the id: the extra stays "4242", not
        // "4242&from=share".
        MainActivity main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("brarerixesp://businesscard?userId=4242&from=share")));
        Intent next = TestSupport.waitForStarted(main, 10000);
        assertEquals(BusinessCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4242", next.getStringExtra("user_id"));
    }

    @Test
    public void linkWithoutUserIdOpensHome() {
        TestSupport.signIn();
        // A link that has no userId falls back to the same home screen as a plain launch.
        MainActivity main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("brarerixesp://businesscard?from=share")));
        assertEquals(HomeActivity.class.getName(), TestSupport.waitForStarted(main, 10000).getComponent().getClassName());
    }

    @Test
    public void storedIdZeroCountsAsSignedOut() {
        // A stored id of "0" counts as no user, so the launch goes to sign-in just as with no
        // stored id.
        SharedUtils.saveUserId("0");
        MainActivity main = launch(launcher());
        assertEquals(LoginAndRegisterActivity.class.getName(),
                TestSupport.waitForStarted(main, 10000).getComponent().getClassName());
    }
}
