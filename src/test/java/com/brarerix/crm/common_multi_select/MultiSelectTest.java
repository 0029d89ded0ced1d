/*
 * Seeds two chances under one fresh customer id, opens the multi-select chance screen for that
 * customer, checks both rows and saves. The screen must finish with RESULT_OK and a list holding
 * both chances. setUp signs in first because seedChance reads the team id from SharedUtils.
 */
package com.brarerix.crm.common_multi_select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common_multi_select.multi_select_chance.MultiSelectChanceActivity;
import com.brarerix.crm.model.result.common.ChanceListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 多选商机：列出客户的商机，勾选的几个一起带回给调用方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MultiSelectTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void checkedChancesAreHandedBackTogether() {
        // A leading 5 plus the 0 to 99999 suffix makes a customer id that no earlier run's chances
        // are likely to share; for example, a suffix of 1234 gives "51234". That is what lets the
        // wait below expect exactly two rows.
        String customerId = "5" + System.nanoTime() % 100000;
        seedChance(customerId, "数控机床采购");
        seedChance(customerId, "刀具年度框架");

        MultiSelectChanceActivity select = Robolectric.buildActivity(MultiSelectChanceActivity.class,
                new Intent().putExtra("consumer_id", customerId)).setup().get();
        BaseQuickAdapter<?, ?> adapter = TestSupport.adapterOf(select.getWindow().getDecorView(), R.id.recyclerView);
        TestSupport.waitUntil("the chances are listed", () -> adapter.getData().size() == 2);
        TestSupport.clickInRow(select.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.img_check);
        TestSupport.clickInRow(select.getWindow().getDecorView(), R.id.recyclerView, 1, R.id.img_check);
        TestSupport.clickText(select.getWindow().getDecorView(), "保存");

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // getSerializableExtra returns Serializable, so reading it as a typed list needs this
        // unchecked cast.
        @SuppressWarnings("unchecked")
        List<ChanceListVO.ListBean> chosen = (List<ChanceListVO.ListBean>) shadowOf(select).getResultIntent()
                .getSerializableExtra("chance_bean");
        assertEquals(2, chosen.size());
        // The assertions require the chance seeded second to come back at index 0 and the one
        // seeded first at index 1.
        assertEquals("刀具年度框架", chosen.get(0).getChanceName());
        assertEquals("数控机床采购", chosen.get(1).getChanceName());
    }

    /**
     * Posts one chance with the given name and customer id for the signed-in team; the response is
     * not read.
     */
    private static void seedChance(String customerId, String name) {
        JsonObject chance = new JsonObject();
        chance.addProperty("chanceName", name);
        chance.addProperty("customerId", customerId);
        chance.addProperty("teamId", Long.parseLong(SharedUtils.getCompanyId()));
        TestSupport.post("/api-crm-chance/v1/crm/chance/insert", chance);
    }
}
