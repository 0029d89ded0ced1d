/*
 * Walks the password flow across two activities against the test backend. AccountSecurityActivity
 * shows the password state, and its password row starts SetLoginPasswordActivity. A new
 * AccountSecurityActivity is built at the end to read the state again. The Intent the first
 * activity starts is taken from its shadow and used to build the second, so the extras pass along
 * just as in the app.
 */
package com.brarerix.common.accountsecurity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.login.set_login_password.SetLoginPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 账户与安全：未设置密码的账户去设置密码，两次输入不一致时不提交；设置成功后显示“已设置”。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountSecurityTest {

    @Before
    public void setUp() {
        // Each test needs a running backend and a signed-in user with a team before any activity
        // is built; the password state is read for that account.
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void passwordIsSetFromAccountSecurity() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TextView state = security.findViewById(R.id.tv_password);
        // The state text arrives asynchronously, so the test polls for 未设置 instead of reading it
        // once.
        TestSupport.waitUntil("the password state shows", () -> "未设置".contentEquals(state.getText()));

        security.findViewById(R.id.layout_password).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(SetLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        SetLoginPasswordActivity set = Robolectric.buildActivity(SetLoginPasswordActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) set.findViewById(R.id.et_password_again)).setText("abc12346");
        set.findViewById(R.id.btn_next).performClick();
        // The two entries differ only in their last character; only the toast is checked at this
        // step.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) set.findViewById(R.id.et_password_again)).setText("abc12345");
        set.findViewById(R.id.btn_next).performClick();
        // Finishing marks that the password was accepted; RESULT_OK is what the security screen
        // receives.
        TestSupport.waitUntil("the password is set", set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());

        // Building a new instance makes it read the state again after the change.
        AccountSecurityActivity again = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        TextView stateAgain = again.findViewById(R.id.tv_password);
        TestSupport.waitUntil("the password shows as set", () -> "已设置".contentEquals(stateAgain.getText()));
    }
}
