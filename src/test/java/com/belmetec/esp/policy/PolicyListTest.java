package com.belmetec.esp.policy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.belmetec.esp.policy.policy_detail.PolicyDetailCoreActivity;
import com.belmetec.esp.policy.policy_list_new.PolicyListNewActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 政策：发布的政策列在政策列表里，点开是它的详情页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PolicyListTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void publishedPolicyIsListedAndOpensItsDetail() {
        String title = "中小企业稳岗补贴" + System.nanoTime() % 100000;
        TestSupport.post("https://api.service.example/api-wes/super/journalism/addJournalism",
                TestSupport.record("journalismTitle", title, "journalismStatus", 1));
        // The search screen hands its (here empty) search text over as "title".
        Intent intent = new Intent().putExtra("title", "");
        PolicyListNewActivity list = Robolectric.buildActivity(PolicyListNewActivity.class, intent).setup().get();
        PolicyListChildBean policy = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.rv_list,
                PolicyListChildBean::getJournalismTitle, title);

        RecyclerView recyclerView = list.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, recyclerView, adapter.getData().indexOf(policy));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PolicyDetailCoreActivity.class.getName(), opened.getComponent().getClassName());

        PolicyDetailCoreActivity detail = Robolectric.buildActivity(PolicyDetailCoreActivity.class, opened).setup().get();
        WebView webView = detail.findViewById(R.id.web_view);
        assertEquals(EspUrl.H5_POLICY_DETAIL + "?id=" + policy.getId(), shadowOf(webView).getLastLoadedUrl());
    }
}
