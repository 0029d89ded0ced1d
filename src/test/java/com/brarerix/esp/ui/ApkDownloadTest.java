/*
 * One test builds ApkDownloadService through Robolectric with a parsed version record in its
 * intent. The record's download url points at an unreachable local port. The test runs create and
 * startCommand, then polls the service's shadow until it reports that the service stopped itself.
 */
package com.brarerix.esp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarerix.TestSupport;
import com.brarerix.common.model.result.QueryVersionVo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * 下载新版本：下载不成时服务停下（通知随之消失），“更新”可以再点。
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    @Test
    public void aDownloadThatCannotConnectStopsTheService() {
        // the pushed version's address is not reachable
        QueryVersionVo version = new Gson().fromJson(
                "{\"pushVersion\":\"3.6.0\",\"state\":\"1\",\"url\":\"http://127.0.0.1:1/esp-3.6.0.apk\"}", QueryVersionVo.class);
        // The version goes in under the "bean" extra; startCommand(0, 1) delivers the intent with
        // flags 0 and start id 1.
        ServiceController<ApkDownloadService> service = Robolectric.buildService(ApkDownloadService.class,
                new Intent().putExtra("bean", version)).create().startCommand(0, 1);
        // isStoppedBySelf turns true only once the service calls stopSelf, so this passes only if
        // the failed download ends the service.
        TestSupport.waitUntil("the service stops", () -> shadowOf(service.get()).isStoppedBySelf());
    }
}
