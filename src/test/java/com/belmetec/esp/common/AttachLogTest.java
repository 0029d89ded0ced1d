package com.belmetec.esp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.EspTestSupport;
import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.common.attach_log.CreateLogActivity;
import com.belmetec.esp.common.attach_log.LogDetailsActivity;
import com.belmetec.esp.common.attach_log.LogListActivity;
import com.belmetec.esp.common.result_model.LogListBean;
import com.brarerix.base.base.BaseApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 驻企日志：企业看到为本企业写的日志并打开详情；没有选择服务企业的日志不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AttachLogTest {

    @Before
    public void setUp() {
        EspTestSupport.startBackend();
    }

    @Test
    public void companySeesALogAndOpensItsDetail() {
        EspTestSupport.signIn(0);
        String title = "走访了解扩产用地进展" + System.nanoTime() % 100000;
        EspTestSupport.post(EspUrl.CREATE_LOG, EspTestSupport.record("logTitle", title,
                "logContent", "企业计划明年扩产", "enterpriseName", "恒安机械", "status", 1));

        LogListActivity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
        LogListBean.RecordsDTO log = EspTestSupport.waitForItem(list, R.id.rlv, LogListBean.RecordsDTO::getLogTitle, title);
        android.support.v7.widget.RecyclerView recyclerView = list.findViewById(R.id.rlv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, recyclerView, adapter.getData().indexOf(log));

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(LogDetailsActivity.class.getName(), opened.getComponent().getClassName());
        LogDetailsActivity detail = Robolectric.buildActivity(LogDetailsActivity.class, opened).setup().get();
        TextView shownTitle = detail.findViewById(R.id.title);
        EspTestSupport.waitUntil("the log's title is shown", () -> title.equals(shownTitle.getText().toString()));
    }

    @Test
    public void logWithoutServiceFirmIsNotSubmitted() {
        EspTestSupport.signIn(1);
        CreateLogActivity create = Robolectric.buildActivity(CreateLogActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.input_log_title_edit)).setText("走访了解扩产用地进展");
        ((EditText) create.findViewById(R.id.et_log_content)).setText("企业计划明年扩产");
        create.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择服务企业", ShadowToast.getTextOfLatestToast());
        EspTestSupport.settle();
        assertFalse(create.isFinishing());
    }
}
