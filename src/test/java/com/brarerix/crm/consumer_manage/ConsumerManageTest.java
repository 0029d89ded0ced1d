/*
 * Drives the customer screens in Robolectric against the backend started in setUp, signing in each
 * time so SharedUtils holds the user and company ids. Customers are made either through the create
 * form or by posting straight to the insert endpoint. Outcomes are checked both on screen and by
 * reading the customer back from the details endpoint. Detail-screen actions go through the latest
 * dialog and the list filter through the latest popup window, so each click must follow the one
 * that opened it. Two tests pin the screen size so their layout checks have fixed dimensions.
 */
package com.brarerix.crm.consumer_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.consumer_manage.ConsumerManageActivity;
import com.brarerix.crm.consumer_manage.create_consumer.CreateConsumerActivity;
import com.brarerix.crm.follow.create_new_follow.CreateNewFollowActivity;
import com.brarerix.crm.model.UserInfoModel;
import com.brarerix.crm.model.result.consumer_manage.ConsumerManageListBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 客户：新建的客户（先查重名，来源从服务端的选项里选）保存后打开详情，并带着负责人出现在客户列表里；填的手机号是它的
 * 联系人，详情里能给它写跟进记录；没有手机号码时不提交；
 * 自己的客户在详情“更多”里设为重点关注；公海管理员把公海里的客户分配给选中的同事；列表上方的客户类型筛选选中“我的客户”后，
 * 下次打开列表仍是它。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConsumerManageTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void newCustomerIsSavedAndListed() {
        // The 0 to 99999 suffix keeps the name apart from customers saved by earlier runs, so the
        // list lookup below finds this one.
        String name = "苏州精工机械有限公司" + System.nanoTime() % 100000;
        CreateConsumerActivity create = Robolectric.buildActivity(CreateConsumerActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.et_query_name)).setText(name);
        ((TextView) create.findViewById(R.id.et_phone_no)).setText("13700003333");
        // the source is one of the server's options
        create.findViewById(R.id.tv_consumer_where).performClick();
        // The same pick is checked twice: the form shows a label, and further down the details
        // endpoint must hold the stored source code.
        TestSupport.submitLatestPicker();
        assertEquals("电话营销", ((TextView) create.findViewById(R.id.tv_consumer_where)).getText().toString());
        create.findViewById(R.id.btn_next).performClick();

        // Saving finishes the create screen, so isFinishing signals that the save has gone through
        // before the started detail intent is read.
        TestSupport.waitUntil("the customer is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(ConsumerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The new id reaches the test only through the detail intent's consumer_id extra, which is
        // used here to read the stored record back.
        assertEquals("301", TestSupport.get("/api-crm-customer/v1/crm/customer/selectDetails?customerId="
                + detail.getStringExtra("consumer_id")).getAsJsonObject().get("customerSource").getAsString());

        ConsumerManageActivity list = Robolectric.buildActivity(ConsumerManageActivity.class).setup().get();
        ConsumerManageListBean customer = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recycler_view,
                ConsumerManageListBean::getCustomerName, name);
        assertEquals(detail.getStringExtra("consumer_id"), customer.getCustomerId());
        assertEquals(SharedUtils.getUserName(), customer.getCustomerBelongtoDesc());

        // 详情右下角“+”里的“跟进记录”
        ConsumerDetailActivity shown = Robolectric.buildActivity(ConsumerDetailActivity.class, detail).setup().get();
        // img_create is only clicked once the name is on screen, so the detail has loaded before
        // its menu is opened.
        TestSupport.waitUntil("the customer is shown", () -> name.equals(TestSupport.textOf(shown.getWindow().getDecorView(), R.id.tv_customer_name)));
        shown.findViewById(R.id.img_create).performClick();
        TestSupport.clickRowShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv, "跟进记录");
        assertEquals(CreateNewFollowActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerWithoutPhoneIsNotSaved() {
        CreateConsumerActivity create = Robolectric.buildActivity(CreateConsumerActivity.class).setup().get();
        ((TextView) create.findViewById(R.id.et_query_name)).setText("无电话客户");
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        // Letting pending work run before checking isFinishing catches a screen that would close
        // later, not just at the moment of the click.
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    /**
     * The qualifiers fix a 360 by 640 dp screen at xhdpi, so whether the field and the button fit
     * on screen is measured against the same size on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void createFormScrollsToThePhoneWithItsSubmitOnScreen() {
        CreateConsumerActivity create = Robolectric.buildActivity(CreateConsumerActivity.class).setup().get();
        View screen = create.getWindow().getDecorView();
        // The toggle is clicked before the first layout pass, so the scroll checks run on the form
        // in that toggled state.
        create.findViewById(R.id.tv_show_or_close).performClick();
        TestSupport.layout(screen);
        View phone = create.findViewById(R.id.et_phone_no);
        // Focus is requested after one layout pass and followed by another, so the scroll that
        // focusing causes has been applied when onScreen is checked.
        phone.requestFocus();
        TestSupport.layout(screen);
        assertTrue("the mobile field is scrolled onto the screen", TestSupport.onScreen(phone));
        assertTrue("提交 stays on the screen", TestSupport.onScreen(create.findViewById(R.id.btn_next)));
        assertEquals("提交", TestSupport.textOf(screen, R.id.btn_next));
    }

    @Test
    public void ownCustomerIsMarkedForFocus() {
        String name = "常州精密轴承厂" + System.nanoTime() % 100000;
        JsonObject customer = new JsonObject();
        customer.addProperty("customerName", name);
        customer.addProperty("customerBelongto", SharedUtils.getUserId());
        // The customer is inserted owned by the signed-in user with one nature code, and marking
        // it must change that stored code to the one polled for below.
        customer.addProperty("customerNature", "290002");
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert", customer).getAsString();

        ConsumerDetailActivity detail = Robolectric.buildActivity(ConsumerDetailActivity.class,
                new Intent().putExtra("consumer_id", customerId)).setup().get();
        TextView customerName = detail.findViewById(R.id.tv_customer_name);
        TestSupport.waitUntil("the customer is shown", () -> name.contentEquals(customerName.getText()));
        detail.findViewById(R.id.img_top_right).performClick();
        // The row is chosen by position, so a change in the dialog's row order would trigger a
        // different action.
        TestSupport.clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 1); // 重点关注

        TestSupport.waitUntil("the customer is marked", () -> "290003".equals(TestSupport.get(
                "/api-crm-customer/v1/crm/customer/selectDetails?customerId=" + customerId).getAsJsonObject().get("customerNature").getAsString()));
    }

    /**
     * With the screen size pinned, layout gives real heights, so the filter's height and the title
     * bar's place are checked before the filter is used. The choice must then survive into a newly
     * built list screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chosenCustomerTypeIsKeptForTheList() {
        ConsumerManageActivity list = Robolectric.buildActivity(ConsumerManageActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        TestSupport.layout(screen);
        View filter = list.findViewById(R.id.ll_filter_customer_type);
        assertTrue("the customer type filter has height", filter.getHeight() > 0);
        assertNotNull("the filter shows its label", TestSupport.findText(filter, "全部客户"));
        View title = TestSupport.findText(screen, "客户管理");
        // The title must fit inside its parent, and that parent must end at or above the filter's
        // top. For example, a bar ending at 56 px passes with the filter starting at 56 px and
        // fails with it starting at 50 px.
        assertTrue("the screen's bar is above the filters", title.getBottom() <= ((View) title.getParent()).getHeight()
                && ((View) title.getParent()).getBottom() <= filter.getTop());
        TestSupport.clickText(screen, "全部客户");
        // The filter options open in a popup window, reached through the application shadow's
        // latest popup, and the option is picked by its text.
        TestSupport.clickRowShowing(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                R.id.rv, "我的客户");
        assertEquals("我的客户", TestSupport.textOf(screen, R.id.tv_filter_customer_type));

        ConsumerManageActivity again = Robolectric.buildActivity(ConsumerManageActivity.class).setup().get();
        // A second, separately built list screen still showing the choice means the choice
        // outlives the first activity instance, not just its views.
        assertEquals("我的客户", TestSupport.textOf(again.getWindow().getDecorView(), R.id.tv_filter_customer_type));
    }

    @Test
    public void publicSeaCustomerIsDistributedToTheChosenColleague() {
        String name = "南通港务物流公司" + System.nanoTime() % 100000;
        JsonObject customer = new JsonObject();
        customer.addProperty("customerName", name);
        customer.addProperty("customerNature", "290002");
        customer.addProperty("isLock", 0);
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert", customer).getAsString();

        // 公海管理员从公海列表打开客户，“更多”里的“分配客户”，选一位同事
        ConsumerDetailActivity detail = Robolectric.buildActivity(ConsumerDetailActivity.class, new Intent()
                .putExtra("source_code", 1).putExtra("flag", true).putExtra("public_sea_id", "880001")
                .putExtra("consumer_id", customerId)).setup().get();
        TextView customerName = detail.findViewById(R.id.tv_customer_name);
        TestSupport.waitUntil("the customer is shown", () -> name.contentEquals(customerName.getText()));
        TestSupport.settle();
        detail.findViewById(R.id.img_top_right).performClick();
        TestSupport.clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerView, 0); // 分配客户
        // The colleague id is one above the signed-in user's, for example 1001 gives 1002, so the
        // check below cannot pass on the signed-in user's own id.
        long colleague = Long.parseLong(SharedUtils.getUserId()) + 1;
        // Instead of driving the colleague picker, the test takes the intent it was started with
        // and feeds the detail screen a result holding a user built from JSON.
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("public_sea_bean",
                new Gson().fromJson("{\"userId\":" + colleague + ",\"userName\":\"王同事\"}", UserInfoModel.class)));

        // String.valueOf on the JsonElement gives its JSON text, so a string id arrives quoted.
        // Stripping the quotes makes both "1002" and 1002 read 1002, and a missing userId gives
        // "null", which just keeps the wait going.
        TestSupport.waitUntil("the customer is distributed to the colleague", () -> String.valueOf(colleague).equals(
                String.valueOf(TestSupport.get("/api-crm-customer/v1/crm/customer/selectDetails?customerId=" + customerId)
                        .getAsJsonObject().get("userId")).replace("\"", "")));
    }
}
