package com.brarerix.crm.chance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.crm.CrmTestSupport;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_create.ChanceCreateActivity;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.chance_manager.ChanceManagerActivity;
import com.brarerix.crm.chance.manager_list.ChanceManagerListFragment;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 商机：从客户新建的商机保存后打开详情，并出现在商机列表里。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChanceTest {

    @Before
    public void setUp() {
        CrmTestSupport.startBackend();
        CrmTestSupport.signIn();
    }

    @Test
    public void chanceCreatedForACustomerIsSavedAndListed() {
        String name = "数控机床采购" + System.nanoTime() % 100000;
        Intent intent = new Intent()
                .putExtra("chance_operate", 80001)
                .putExtra("source_code", 2)
                .putExtra("consumer_id", "5001")
                .putExtra("consumer_name", "苏州精工机械有限公司");
        ChanceCreateActivity create = Robolectric.buildActivity(ChanceCreateActivity.class, intent).setup().get();
        ((TextView) create.findViewById(R.id.chance_name)).setText(name);
        ((TextView) create.findViewById(R.id.salesAmount)).setText("120000");
        create.findViewById(R.id.btn_next).performClick();

        CrmTestSupport.waitUntil("the chance is saved", create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(ChanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("consumer_id"));

        ChanceManagerActivity list = Robolectric.buildActivity(ChanceManagerActivity.class).setup().get();
        ChanceManagerListFragment fragment = CrmTestSupport.fragmentOf(list, ChanceManagerListFragment.class);
        BaseQuickAdapter<?, ?> adapter = CrmTestSupport.adapterOf(fragment.getView(), R.id.recyclerView);
        CrmTestSupport.waitUntil("the chance is listed", () -> adapter.getData().size() > 0);
        ChanceListBean chance = (ChanceListBean) adapter.getData().get(0);
        assertEquals(name, chance.getChanceName());
        assertEquals(detail.getStringExtra("chance_id"), chance.getChanceId());
    }
}
