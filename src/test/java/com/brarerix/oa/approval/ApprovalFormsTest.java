/*
 * Drives the approval forms, with a backend started and a team signed in for each test. Resent
 * forms are opened through resend. Its intent carries edit type 1 and a DetailAllVO parsed from
 * JSON, and the tests read what each form restored from its views or adapters. Other tests type or
 * paste into input fields and check what the input rules leave in place. One test searches
 * received assets through the search box. The overtime test picks days on the time picker dialogs,
 * through pickDay and wheels, and counts the per-day rows the form builds.
 */
package com.brarerix.oa.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.asset.received.ReceivedActivity;
import com.brarerix.oa.approval.asset.received.fragment.applyassert.ApplyAssertFragment;
import com.brarerix.oa.approval.asset.received.fragment.applyassert.ApplyItemBean;
import com.brarerix.oa.approval.over_time.OverTimeActivity;
import com.brarerix.oa.approval.pay.PayActivity;
import com.brarerix.oa.approval.purchase.PurchaseActivity;
import com.brarerix.oa.approval.return_of_assets.ReturnOfAssetsActivity;
import com.brarerix.oa.approval.salary.SalaryActivity;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.MyAssetRecipientResult;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The approval forms: a resent payment keeps its images and attachments, a resent return of assets keeps the assets
 * it returned ticked, a resent salary approval shows its month and payrolls, a pasted purchase count too long for a
 * number is capped, and the overtime's per-day rows go when its range no longer spans days. The applied assets are
 * searched by the name typed in the search box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApprovalFormsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void resentPaymentWithoutApproversKeepsItsImagesAndAttachments() {
        // As the detail's 再次发起 hands it over: a payment whose approval kept no approvers and no copy-to.
        DetailAllVO sent = new Gson().fromJson("{\"paymentReason\":\"采购打印纸\",\"customApprove\":false,"
                + "\"imagesInfo\":[{\"originalFileName\":\"发票.png\",\"absolutePath\":\"https://files.example/1/发票.png\"}],"
                + "\"fileInfo\":[{\"originalFileName\":\"合同.pdf\",\"absolutePath\":\"https://files.example/2/合同.pdf\"}]}",
                DetailAllVO.class);
        // The settle lets the form finish restoring from the resend extra before the bottom view
        // is read.
        PayActivity pay = TestSupport.show(PayActivity.class, resend(PayActivity.class, sent));
        TestSupport.settle();

        ApprovalAddBottomView bottom = pay.findViewById(R.id.layout_bottom);
        List<String> images = new ArrayList<>();
        // The collected names are used as the assertion message, so a failure shows what was
        // restored.
        for (ImageResultModel image : bottom.getImageList()) {
            images.add(image.getOriginalFileName());
        }
        List<String> files = new ArrayList<>();
        for (AttachmentFileModel file : bottom.getAttachmentList()) {
            files.add(file.getOriginalFileName());
        }
        assertTrue(images.toString(), images.contains("发票.png"));
        assertTrue(files.toString(), files.contains("合同.pdf"));
    }

    @Test
    public void resentReturnOfAssetsKeepsTheAssetsItReturnedTicked() {
        // Two assets are recorded for the user, but only 7002 is in the resent return list, so
        // only it should come back ticked.
        TestSupport.post("https://oa-api.example/api-asset/v1/asset/asset/addMyAssetRecipients",
                TestSupport.record("goodsDetailId", 7001, "goodsName", "笔记本电脑", "assetNo", "ZC-7001"));
        TestSupport.post("https://oa-api.example/api-asset/v1/asset/asset/addMyAssetRecipients",
                TestSupport.record("goodsDetailId", 7002, "goodsName", "显示器", "assetNo", "ZC-7002"));
        DetailAllVO sent = new Gson().fromJson("{\"returnReason\":\"离职归还\",\"customApprove\":false,"
                + "\"goodsReturnDetailList\":[{\"assetDetailId\":7002,\"assetName\":\"显示器\",\"assetNo\":\"ZC-7002\"}]}",
                DetailAllVO.class);
        ReturnOfAssetsActivity form = TestSupport.show(ReturnOfAssetsActivity.class,
                resend(ReturnOfAssetsActivity.class, sent));
        View root = form.getWindow().getDecorView();
        // Both recorded assets must be listed before the ticks are read. Otherwise an unticked row
        // might simply not be loaded yet.
        TestSupport.waitUntil("the assets are listed", () -> TestSupport.rowsOf(root, R.id.recycler_view) >= 2);

        List<String> ticked = new ArrayList<>();
        for (Object row : TestSupport.adapterOf(root, R.id.recycler_view).getData()) {
            MyAssetRecipientResult asset = (MyAssetRecipientResult) row;
            // The check reads each row's getSelect from the adapter data, not from the checkbox
            // views.
            if (asset.getSelect()) {
                ticked.add(asset.getAssetNo());
            }
        }
        assertEquals("[ZC-7002]", ticked.toString());
    }

    @Test
    public void appliedAssetsAreSearchedByTheTypedName() {
        // Two applications are recorded with different goods names, so a search by name can tell
        // them apart.
        TestSupport.post("https://api.example/api-asset/v1/asset/asset/addMyGoodsApply", TestSupport.record(
                "approveId", 8101, "approveType", 17, "approveStatus", 1, "applyDescription", "申领笔记本电脑",
                "goodsName", "笔记本电脑", "applyTime", "2030-01-15"));
        TestSupport.post("https://api.example/api-asset/v1/asset/asset/addMyGoodsApply", TestSupport.record(
                "approveId", 8102, "approveType", 17, "approveStatus", 1, "applyDescription", "申领显示器",
                "goodsName", "显示器", "applyTime", "2030-01-16"));
        ReceivedActivity received = TestSupport.show(ReceivedActivity.class,
                new Intent().putExtra("title", "我的资产"));
        // Rows are counted inside the applications fragment's own view, not across the whole
        // activity.
        View applied = TestSupport.viewOf(received, ApplyAssertFragment.class);
        TestSupport.waitUntil("both applications are listed",
                () -> TestSupport.rowsOf(applied, R.id.recyclerview) == 2);

        // The search box sends what is typed to both tabs; the applications tab lists only those it names.
        ((EditText) received.findViewById(R.id.et_search)).setText("显示器");
        // The check needs both exactly one row and the monitor's description. A count alone could
        // pass on the wrong row.
        TestSupport.waitUntil("only the monitor's application is listed",
                () -> TestSupport.rowsOf(applied, R.id.recyclerview) == 1 && "申领显示器".equals(((ApplyItemBean)
                        TestSupport.adapterOf(applied, R.id.recyclerview).getData().get(0)).getApplyDescription()));
    }

    @Test
    public void resentSalaryApprovalShowsItsMonthAndPayrolls() {
        // As the salary detail's 再次发起 hands it over: no pay-month extra, the month is the old approval's.
        DetailAllVO sent = new Gson().fromJson("{\"salaryMonth\":\"2023-05\",\"salaryTotalNum\":3,"
                + "\"salaryTotalAmount\":\"15000\",\"customApprove\":false,\"salaryDetailList\":[{\"salaryId\":\"81\","
                + "\"salaryGroupId\":\"9\",\"salaryName\":\"五月工资\",\"salaryNum\":3,\"salaryAmount\":\"15000\"}]}",
                DetailAllVO.class);
        // The form gets no pay-month extra, so the shown month can only come from the resent
        // detail.
        SalaryActivity form = TestSupport.show(SalaryActivity.class, resend(SalaryActivity.class, sent));
        TestSupport.settle();
        View root = form.getWindow().getDecorView();
        assertEquals("2023-05", TestSupport.textOf(root, R.id.tv_date));
        // One payroll row is expected, because the resent detail list holds one entry. The total
        // shows with the "元" suffix.
        assertEquals(1, TestSupport.rowsOf(root, R.id.recycler_view_detail));
        assertEquals("15000元", TestSupport.textOf(root, R.id.tv_money));
    }

    @Test
    public void pastedPurchaseCountTooLongForANumberIsCapped() {
        PurchaseActivity form = TestSupport.show(PurchaseActivity.class, new Intent());
        TestSupport.settle();
        EditText count = TestSupport.rowAt(form.getWindow().getDecorView(), R.id.rv_detail, 0).findViewById(R.id.et_num);
        // The pasted value, 12345678901, is above Integer.MAX_VALUE (2147483647). The field is
        // expected to show 100000 instead.
        count.setText("12345678901");
        assertEquals("100000", count.getText().toString());
    }

    @Test
    public void pastedPaymentAmountKeepsOneDotAndTwoDecimals() {
        PayActivity pay = TestSupport.show(PayActivity.class, new Intent());
        EditText amount = pay.findViewById(R.id.et_pay_all_money);
        // Appending "1.5" would add a second dot, and appending "45" would give three decimals
        // ("2.345"). Each append is expected to leave "2.3".
        amount.setText("2.3");
        amount.getText().append("1.5");
        assertEquals("2.3", amount.getText().toString());
        amount.getText().append("45");
        assertEquals("2.3", amount.getText().toString());
    }

    @Test
    public void overtimeHoursTakeOneSeparatorHoweverItComes() {
        OverTimeActivity form = TestSupport.show(OverTimeActivity.class, new Intent());
        EditText hours = form.findViewById(R.id.et_time_length);
        // A keyboard hands typed text over with its spans.
        hours.getText().append(new SpannableString("."));
        assertEquals("0.", hours.getText().toString());
        hours.setText("1.5");
        // Once "1.5" holds a dot, a further dot is refused, whether it comes spanned or as plain
        // text inside "2.5".
        hours.getText().append(new SpannableString("."));
        hours.getText().append("2.5");
        assertEquals("1.5", hours.getText().toString());
    }

    @Test
    public void overtimeDaysGoWhenThePickedEndIsRefused() {
        OverTimeActivity form = TestSupport.show(OverTimeActivity.class, new Intent());
        TestSupport.settle();
        View root = form.getWindow().getDecorView();
        // January 10th to 12th of this year: one row a day.
        pickDay(form, R.id.tv_start_time, 10);
        pickDay(form, R.id.tv_end_time, 12);
        assertEquals(3, TestSupport.rowsOf(root, R.id.recycler_view));

        // An end before the start is refused and cleared: no range is left, and no day either.
        pickDay(form, R.id.tv_end_time, 5);
        // A cleared end is expected to leave the field text empty and the per-day list with zero
        // rows.
        assertEquals("", TestSupport.textOf(root, R.id.tv_end_time));
        assertEquals(0, TestSupport.rowsOf(root, R.id.recycler_view));
    }

    private static Intent resend(Class<?> form, DetailAllVO sent) {
        // Edit type 1 and the resend extra together open the form as a resend of the given detail.
        return new Intent(RuntimeEnvironment.getApplication(), form)
                .putExtra("ext_edit_approval_type", 1)
                .putExtra("ext_resend_param", sent);
    }

    /**
     * Taps the time field and picks that day of January of this year on its picker.
     */
    private static void pickDay(OverTimeActivity form, int viewId, int day) {
        // The previous latest dialog is kept, so the wait can tell a newly opened picker from one
        // shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(viewId).performClick();
        TestSupport.waitUntil("the picker shows", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        List<WheelView> wheels = new ArrayList<>();
        // Wheels are collected depth-first in layout order. The indexes below rely on that order
        // being year, month, day.
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // year, month, day
        wheels.get(1).setCurrentItem(0);
        // Wheel items start at 0, so a day's index is one less than the day. For example, day 12
        // is item 11.
        wheels.get(2).setCurrentItem(day - 1);
        TestSupport.submitLatestPicker();
    }

    private static void wheels(View view, List<WheelView> found) {
        // Searches the view tree recursively, adding any WheelView it meets. It does not look
        // inside a WheelView's own children.
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
