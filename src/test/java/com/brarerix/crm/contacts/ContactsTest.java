/*
 * Drives the contact screens in Robolectric with a backend and a signed-in team set up before each
 * test. Contacts come from the contact form (filled by fill), from the customer form's contact
 * field, or from posting straight to the backend. The list screen is then read through its adapter
 * and its row views. Form rules are checked by the toast shown and by the screen staying open
 * after pending work has run. The last test builds the activity-trends adapter by hand in a bare
 * activity instead of loading it from the server.
 */
package com.brarerix.crm.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.contacts.contacts_manager.ContactsManagerActivity;
import com.brarerix.crm.contacts.contacts_trends.ContactsTrendsAdapter;
import com.brarerix.crm.contacts.create_contacts.CreateContactsActivity;
import com.brarerix.crm.contacts.model.result.ContactsListBean;
import com.brarerix.crm.contacts.model.result.DynamicListBean;
import com.brarerix.crm.consumer_manage.consumer_detail.ConsumerDetailActivity;
import com.brarerix.crm.consumer_manage.create_consumer.CreateConsumerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * 联系人：新建的联系人保存后打开详情，并出现在联系人列表里；新建客户时填的联系人也列出，带着客户名和默认的称呼
 * “未知”；姓名不足两个字时不提交；客户已有首要联系人时，新联系人勾不上“首要联系人”；搜索到的联系人加载下一页时，前一页
 * 仍在列表里；活动列表里点头像打开该用户的资料页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContactsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void newContactIsSavedAndListed() {
        // The 0 to 99999 suffix makes this contact's name unlikely to match one from an earlier
        // run.
        String name = "赵联系" + System.nanoTime() % 100000;
        CreateContactsActivity create = Robolectric.buildActivity(CreateContactsActivity.class).setup().get();
        fill(create, name);
        create.findViewById(R.id.btn_next).performClick();

        TestSupport.waitUntil("the contact is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(ContactsDetailActivity.class.getName(), detail.getComponent().getClassName());

        ContactsManagerActivity list = Robolectric.buildActivity(ContactsManagerActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(list.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("the contact is listed", () -> adapter.getData().size() > 0);
        // The assertions require the contact just saved to be the first item in the list.
        ContactsListBean contact = (ContactsListBean) adapter.getData().get(0);
        assertEquals(name, contact.getContactsName());
        assertEquals(detail.getStringExtra("contact_id"), contact.getContactsId());
    }

    @Test
    public void contactOfANewCustomerIsListedBesideTheContactFormsOne() {
        String customer = "无锡精工机械有限公司" + System.nanoTime() % 100000;
        CreateConsumerActivity consumer = Robolectric.buildActivity(CreateConsumerActivity.class).setup().get();
        ((TextView) consumer.findViewById(R.id.et_query_name)).setText(customer);
        ((TextView) consumer.findViewById(R.id.et_contact_name)).setText("钱经理");
        ((TextView) consumer.findViewById(R.id.et_phone_no)).setText("13700004444");
        // Filling the customer form's contact name is what gives this customer its contact; no
        // contact form is used for it.
        consumer.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the customer is saved", consumer::isFinishing);
        // A second contact is made through the contact form, so the list holds one of each kind
        // side by side.
        CreateContactsActivity create = Robolectric.buildActivity(CreateContactsActivity.class).setup().get();
        fill(create, "孙联系");
        create.findViewById(R.id.btn_next).performClick();
        TestSupport.waitUntil("the contact is saved", create::isFinishing);

        ContactsManagerActivity list = Robolectric.buildActivity(ContactsManagerActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Both contacts must appear. The form's contact is only waited for, while the customer's
        // contact is returned for the row checks.
        TestSupport.waitForItem(root, R.id.recyclerView, ContactsListBean::getContactsName, "孙联系");
        ContactsListBean contact = TestSupport.waitForItem(root, R.id.recyclerView, ContactsListBean::getContactsName,
                "钱经理");
        // The bean's index in the adapter data is its adapter position, which gives the view
        // holder whose row shows the company and the salutation.
        View row = TestSupport.list(root, R.id.recyclerView).findViewHolderForAdapterPosition(
                TestSupport.adapterOf(root, R.id.recyclerView).getData().indexOf(contact)).itemView;
        assertEquals(customer, TestSupport.textOf(row, R.id.tv_company_name));
        // the salutation the contact form gives when none is picked
        assertEquals("未知", TestSupport.textOf(row, R.id.tv_respecter));
    }

    @Test
    public void oneCharacterNameIsRefused() {
        CreateContactsActivity create = Robolectric.buildActivity(CreateContactsActivity.class).setup().get();
        // One character is just under the two-character minimum the prompt names. fill also sets a
        // phone, so the name is the only thing the form can object to.
        fill(create, "赵");
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("联系人姓名最少两个字", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void firstContactIsRefusedForACustomerThatHasOne() {
        String customerName = "扬州精密仪器厂" + System.nanoTime() % 100000;
        JsonObject customer = new JsonObject();
        customer.addProperty("customerName", customerName);
        customer.addProperty("customerBelongto", SharedUtils.getUserId());
        customer.addProperty("customerNature", "290002");
        // The customer is inserted with a primary contact already set, which is the condition the
        // switch below must refuse.
        customer.addProperty("primaryContact", "770001");
        String customerId = TestSupport.post("/api-crm-customer/v1/crm/customer/insert", customer).getAsString();

        // 客户详情右下角“+”里的“联系人”
        ConsumerDetailActivity detail = Robolectric.buildActivity(ConsumerDetailActivity.class,
                new Intent().putExtra("consumer_id", customerId)).setup().get();
        TestSupport.waitUntil("the customer is shown",
                () -> customerName.equals(TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_customer_name)));
        // Pending work runs after the name shows, so the detail has finished loading before the
        // create menu opens.
        TestSupport.settle();
        detail.findViewById(R.id.img_create).performClick();
        TestSupport.clickRowShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv, "联系人");
        // The intent the menu started is turned into a live form, so the form opens with whatever
        // extras the detail screen passed.
        CreateContactsActivity create = (CreateContactsActivity) TestSupport.show(shadowOf(detail).getNextStartedActivity());
        Switch first = create.findViewById(R.id.crm_activity_create_contacts_related_first_contact);
        first.performClick();
        assertEquals("该客户已有首联系人", ShadowToast.getTextOfLatestToast());
        // The switch must stay off after the click, not just show the prompt.
        assertFalse(first.isChecked());
    }

    @Test
    public void searchedContactsKeepTheirFirstPageWhenMoreLoad() {
        // Twelve contacts get phones from the format "1370000%04d", so i = 3 gives "13700000003".
        // Each has its own number, and all names share the search text.
        for (int i = 0; i < 12; i++) {
            TestSupport.post("/api-crm-contacts/v1/crm/contacts/addContacts", TestSupport.record("contactsName",
                    "钱采购" + i, "contactsPhone", String.format("1370000%04d", i),
                    "contactsCalled", TypeCode.CONTACT_TYPE_UNKNOWN));
        }
        ContactsManagerActivity list = Robolectric.buildActivity(ContactsManagerActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 10);
        TestSupport.settle();
        ((TextView) list.findViewById(R.id.search)).setText("钱采购");
        TestSupport.settle();
        // The search must still show ten rows, the first page of the twelve matches.
        assertEquals(10, TestSupport.rowsOf(root, R.id.recyclerView));

        // Scrolling by a distance far larger than the list reaches its end, which must load the
        // next page. The count then rising from 10 to 12 shows the first page was kept and two
        // rows were added.
        TestSupport.list(root, R.id.recyclerView).scrollBy(0, 100000);
        TestSupport.waitUntil("both pages of the search are listed", () -> TestSupport.rowsOf(root, R.id.recyclerView) == 12);
        TestSupport.settle();
        assertEquals(12, TestSupport.rowsOf(root, R.id.recyclerView));
    }

    @Test
    public void tappingTheAvatarOfAnActivityOpensItsUsersInfo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One day holds a single trends item of the contact type whose joinUser is the signed-in
        // user; that id is what the avatar tap must pass on.
        DynamicListBean day = new Gson().fromJson("{\"dynamicScroll\":\"2030-03-12\",\"dynamicVOS\":[{\"dynamicType\":"
                + TypeCode.CONDITION_TYPE_CONTACT + ",\"joinUser\":" + SharedUtils.getUserId() + "}]}", DynamicListBean.class);
        RecyclerView days = new RecyclerView(host);
        days.setId(R.id.recyclerView);
        days.setLayoutManager(new LinearLayoutManager(host));
        ContactsTrendsAdapter adapter = new ContactsTrendsAdapter(host, Collections.singletonList(day));
        adapter.setNewData(Collections.singletonList(day));
        days.setAdapter(adapter);
        // The list is the whole content view, so the decor-view lookup below finds it by
        // R.id.recyclerView.
        host.setContentView(days);
        View row = TestSupport.rowAt(host.getWindow().getDecorView(), R.id.recyclerView, 0);
        // Each day row holds its own list with id trends, and the click goes to the avatar in that
        // list's first item.
        TestSupport.clickInRow(row, R.id.trends, 0, R.id.img_head);

        Intent userInfo = shadowOf(host).getNextStartedActivity();
        assertEquals("com.brarerix.common.user_info.userinfo.UserInfoActivity", userInfo.getComponent().getClassName());
        assertEquals(SharedUtils.getUserId(), userInfo.getStringExtra("user_id"));
    }

    /**
     * Fills in the name and a fixed phone, so every contact made through fill gets the same phone
     * number.
     */
    private static void fill(CreateContactsActivity create, String name) {
        ((TextView) create.findViewById(R.id.crm_activity_create_contacts_name)).setText(name);
        ((TextView) create.findViewById(R.id.crm_activity_create_contacts_phone)).setText("13900002222");
    }
}
