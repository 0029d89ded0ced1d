/*
 * Robolectric tests for the personal information screens: the name, email and phone edits are
 * saved on the server and shown again, and a one-character name is refused. Each test signs in as
 * a user of its own, whose phone number the server also takes as the user's starting name. Editors
 * are opened from the information screen's recorded intents and are known by their "title" extra,
 * and storedUser reads the saved values back from the user info endpoint.
 */
package com.brarerix.esp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.request.WorkExperienceParams;
import com.brarerix.esp.ui.setting.editmyinformation.EditMyInformationActivity;
import com.brarerix.esp.ui.setting.myinformation.MyInformationActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的信息：修改姓名，保存后服务端保存新名字，再次打开信息页显示新名字和保存的工作经历；少于两个字的姓名不提交；
 * 修改的邮箱、电话由服务端保存并显示。
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Phone number of this test's own user, which is also that user's name until it is changed.
     */
    private String phone;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // 一个自己的用户：改名不影响以手机号为名的其他测试
        phone = String.format("139%08d", System.nanoTime() % 100000000);
        // The phone is "139" plus the last eight digits of nanoTime, padded with zeros: 123456
        // gives "13900123456".
        TestSupport.signIn(phone);
    }

    @Test
    public void editedNameIsKeptAndShownAgain() {
        // The name is "张" followed by the digits of n in Chinese numerals, for example n = 407
        // gives "张四零七".
        String name = "张" + chinese(System.nanoTime() % 100000);
        // 一段工作经历（工作经历页提交的请求）
        WorkExperienceParams work = new WorkExperienceParams();
        work.setTeamName("云创科技");
        work.setJobName("产品经理");
        work.setStartTime("2019-03");
        work.setEndTime("2021-06");
        work.setWorkAddress("山东省");
        // Stores a work experience for the user, so the information screen has one to list.
        TestSupport.post("/api-plug/v1/base/archives/addWorkExperience", work);
        MyInformationActivity info = TestSupport.show(MyInformationActivity.class, new Intent());
        Activity edit = openNameEditor(info);
        ((TextView) edit.findViewById(R.id.et_content)).setText(name);
        // The top-right text is the editor's save action.
        edit.findViewById(R.id.tv_top_right).performClick();
        // The editor closes after a successful save, so its finishing marks the save as done.
        TestSupport.waitUntil("the name is saved", edit::isFinishing);

        // The information screen that opened the editor updates its name view on return.
        assertEquals(name, TestSupport.textOf(info.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(name, storedName());
        // A new information screen must show the saved name on creation and list the stored work
        // experience once loaded.
        MyInformationActivity again = TestSupport.show(MyInformationActivity.class, new Intent());
        assertEquals(name, TestSupport.textOf(again.getWindow().getDecorView(), R.id.tv_name));
        TestSupport.waitUntil("the work experience is listed", () -> TestSupport.findText(
                TestSupport.list(again.getWindow().getDecorView(), R.id.work_experience_recycler), "产品经理") != null);
    }

    @Test
    public void oneCharacterNameIsRefused() {
        Activity edit = openNameEditor(TestSupport.show(MyInformationActivity.class, new Intent()));
        ((TextView) edit.findViewById(R.id.et_content)).setText("张");
        edit.findViewById(R.id.tv_top_right).performClick();
        TestSupport.settle(300);
        assertFalse(edit.isFinishing());
        // A one-character name is refused with a toast, the editor stays open, and the stored name
        // is still the phone number.
        assertEquals("用户姓名格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, storedName());
    }

    @Test
    public void editedEmailIsKept() {
        String email = "li" + System.nanoTime() % 100000 + "@example.com";
        MyInformationActivity info = TestSupport.show(MyInformationActivity.class, new Intent());
        info.findViewById(R.id.layout_email).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        // The editor is told what it edits by its "title" extra.
        assertEquals("邮箱", intent.getStringExtra("title"));
        Activity edit = TestSupport.show(intent);
        ((TextView) edit.findViewById(R.id.et_content)).setText(email);
        edit.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the email is saved", edit::isFinishing);

        // The email view updates on the screen that opened the editor.
        assertEquals(email, TestSupport.textOf(info.getWindow().getDecorView(), R.id.tv_email));
        assertEquals(email, storedUser().get("userEmail").getAsString());
    }

    @Test
    public void editedPhoneIsSentAndKept() {
        String newPhone = TestSupport.newPhone();
        // The phone editor is shown directly with title "电话" instead of through the information
        // screen.
        Intent intent = new Intent();
        intent.putExtra("title", "电话");
        Activity edit = TestSupport.show(EditMyInformationActivity.class, intent);
        ((TextView) edit.findViewById(R.id.et_content)).setText(newPhone);
        edit.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the phone is saved", edit::isFinishing);

        // A saved phone updates the locally kept user info as well as the server's record.
        assertEquals(newPhone, SharedUtils.getUserInfo().getPhoneNum());
        assertEquals(newPhone, storedUser().get("userPhone").getAsString());
    }

    private static Activity openNameEditor(MyInformationActivity info) {
        // Taps the name row and checks that the editor it starts is titled "姓名" before showing it.
        info.findViewById(R.id.layout_name).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals("姓名", intent.getStringExtra("title"));
        return TestSupport.show(intent);
    }

    private static String storedName() {
        return storedUser().get("userName").getAsString();
    }

    /**
     * Posts an empty query and returns the "userInfo" object of the server's answer.
     */
    private static JsonObject storedUser() {
        return TestSupport.post("/api-sso/api/user/queryInfo", new JsonObject()).getAsJsonObject().getAsJsonObject("userInfo");
    }

    /**
     * The number in Chinese numerals (the name field takes Chinese characters only).
     */
    private static String chinese(long n) {
        StringBuilder out = new StringBuilder();
        for (char c : String.valueOf(n).toCharArray()) {
            // Each character of n's decimal form is a digit, and its value (c - '0') indexes the
            // numeral string, so 407 gives "四零七"; n must not be negative, or the '-' would give a
            // negative index.
            out.append("零一二三四五六七八九".charAt(c - '0'));
        }
        return out.toString();
    }
}
