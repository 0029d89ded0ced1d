/*
 * Robolectric test of the member purchase screen, opened with an order built by hand. It checks
 * that confirming before the terms box is ticked only shows a toast and opens no new dialog. Then
 * it pays with the Alipay option and waits for the cancel toast. After that it checks that no next
 * screen started, that the backend's first order has this run's combo id and pay status 0, and
 * that the purchase records screen shows no rows.
 */
package com.brarerix.common.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.GoBuyComboParam;
import com.brarerix.common.market.order.MemberBuyActivity;
import com.brarerix.common.marketnew.purchaserecords.PurchaseRecordsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 会员购买：须先同意服务条款；支付宝支付没有付款时，订单留作未支付，不进支付成功页，也不列入购买记录。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberBuyTest {

    @Test
    public void unpaidAlipayOrderIsNotShownAsPaid() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // the order that the shop's configuration screen hands over
        GoBuyComboParam param = new GoBuyComboParam();
        param.setMemberType(1);
        param.setUnitDuration(1);
        param.setMaxPeople(20);
        param.setBuyDoc(10);
        param.setBuyDuration(365);
        param.setUseCoin(false);
        param.setFinalPrice(199.0);
        param.setModuleTreeList(new ArrayList<>());
        param.setCompanyName("测试科技有限公司");
        // The combo id adds a varying offset, so the order read back from the backend can be
        // matched to this run.
        long comboId = 7000 + System.nanoTime() % 1000;
        param.setComboId(comboId);
        param.setComboName("专业版");
        Intent intent = new Intent().putExtra(MemberBuyActivity.TO_BUY_PARAM, param)
                .putExtra(MemberBuyActivity.MEMBER_BUY_FROM, 0);
        MemberBuyActivity buy = Robolectric.buildActivity(MemberBuyActivity.class, intent).setup().get();

        // The dialog on screen after setup is noted, so assertSame can show that confirming
        // without agreement opened no new one.
        Dialog shown = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.tv_common_member_buy_pay_confirm).performClick();
        assertEquals("请先阅读并同意用户服务条款", ShadowToast.getTextOfLatestToast());
        assertSame(shown, ShadowDialog.getLatestDialog());

        ((CheckBox) buy.findViewById(R.id.cb_common_member_buy_agree)).setChecked(true);
        // With the terms box ticked, confirm opens the pay dialog, where the Alipay row is chosen
        // and confirmed.
        buy.findViewById(R.id.tv_common_member_buy_pay_confirm).performClick();
        Dialog payDialog = ShadowDialog.getLatestDialog();
        payDialog.findViewById(R.id.rl_select_pay_alipay).performClick();
        payDialog.findViewById(R.id.tv_common_select_pay_confirm).performClick();

        // The payment answer comes asynchronously, so the test polls for the cancel toast instead
        // of checking at once.
        TestSupport.waitUntil("the payment's answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // A null next activity means the success screen was not started after the cancel.
        assertNull(shadowOf(buy).getNextStartedActivity());
        JsonArray orders = TestSupport.get("/api-member/v1/member/pay/queryAliAppList").getAsJsonObject()
                .getAsJsonArray("records");
        // The first record is taken as this run's order, and comboId checks that assumption before
        // payStatus is checked.
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals(comboId, order.get("comboId").getAsLong());
        assertEquals(0, order.get("payStatus").getAsInt());

        // nor listed among the team's purchases
        PurchaseRecordsActivity records = Robolectric.buildActivity(PurchaseRecordsActivity.class).setup().get();
        // Settling lets the records screen finish loading, so an empty adapter means no purchase
        // was listed rather than that nothing has loaded yet.
        TestSupport.settle();
        assertTrue(TestSupport.adapterOf(records.getWindow().getDecorView(), R.id.recyclerView).getData().isEmpty());
    }
}
