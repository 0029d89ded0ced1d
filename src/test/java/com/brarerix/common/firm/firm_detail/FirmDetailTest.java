package com.brarerix.common.firm.firm_detail;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 企业详情（我的 → 我的企业）：打开后标题栏加高到状态栏之下，随滚动渐显。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FirmDetailTest {

    @Test
    public void opensWithItsToolbarBelowTheStatusBar() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        String firmId = TestSupport.post("/api-firm/v1/base/saveFirm", TestSupport.record("firmName", "星河物流有限公司"))
                .getAsJsonObject().get("firmId").getAsString();
        FirmDetailActivity detail = TestSupport.show(FirmDetailActivity.class, new Intent().putExtra("firm_id", firmId));
        View toolbar = detail.findViewById(R.id.toolbar);
        int height = DensityUtils.getStatusBarHeight(detail) + DensityUtils.dpToPx(detail, 45);
        TestSupport.waitUntil("the toolbar is heightened", () -> toolbar.getLayoutParams().height == height);
    }
}
