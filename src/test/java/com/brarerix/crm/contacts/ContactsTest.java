package com.brarerix.crm.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.contacts_detail.ContactsDetailActivity;
import com.brarerix.crm.contacts.contacts_manager.ContactsManagerActivity;
import com.brarerix.crm.contacts.create_contacts.CreateContactsActivity;
import com.brarerix.crm.contacts.model.result.ContactsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 联系人：新建的联系人保存后打开详情，并出现在联系人列表里；姓名不足两个字时不提交。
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
        ContactsListBean contact = (ContactsListBean) adapter.getData().get(0);
        assertEquals(name, contact.getContactsName());
        assertEquals(detail.getStringExtra("contact_id"), contact.getContactsId());
    }

    @Test
    public void oneCharacterNameIsRefused() {
        CreateContactsActivity create = Robolectric.buildActivity(CreateContactsActivity.class).setup().get();
        fill(create, "赵");
        create.findViewById(R.id.btn_next).performClick();
        assertEquals("联系人姓名最少两个字", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    private static void fill(CreateContactsActivity create, String name) {
        ((TextView) create.findViewById(R.id.crm_activity_create_contacts_name)).setText(name);
        ((TextView) create.findViewById(R.id.crm_activity_create_contacts_phone)).setText("13900002222");
    }
}
