/*
 * Checks that a published policy appears in the policy list and that tapping it opens a detail
 * screen whose web view loads that policy's page. It also checks that a search started after a
 * second page has loaded shows a fresh first page with no duplicates. Each test seeds records by
 * POST for a newly signed-in company user, then drives the real activities and waits on the main
 * looper for their network answers.
 */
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
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.List;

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

    /**
     * Runs before each test, so every test works under its own new user and team, and the records
     * it posts are sent with that team's headers.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void publishedPolicyIsListedAndOpensItsDetail() {
        // The nanoTime suffix (0 to 99999) keeps this title apart from records with the same base
        // title that other tests of the run posted, since the backend keeps them all.
        String title = "中小企业稳岗补贴" + System.nanoTime() % 100000;
        TestSupport.post("https://api.service.example/api-wes/super/journalism/addJournalism",
                TestSupport.record("journalismTitle", title, "journalismStatus", 1));
        // The search screen hands its (here empty) search text over as "title".
        Intent intent = new Intent().putExtra("title", "");
        // setup() takes the activity through create, start, resume and visible, so its first list
        // request is already on its way.
        PolicyListNewActivity list = Robolectric.buildActivity(PolicyListNewActivity.class, intent).setup().get();
        // Runs the main looper for up to 15 s until a row's journalismTitle equals the title, and
        // returns that row's bean.
        PolicyListChildBean policy = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.rv_list,
                PolicyListChildBean::getJournalismTitle, title);

        RecyclerView recyclerView = list.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        // The click handler takes the row's position in the adapter's data, which indexOf finds
        // because waitForItem returned the object held in that list.
        adapter.getOnItemClickListener().onItemClick(adapter, recyclerView, adapter.getData().indexOf(policy));
        // Robolectric records started activities instead of launching them, so the detail screen
        // is built by hand from this intent below.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PolicyDetailCoreActivity.class.getName(), opened.getComponent().getClassName());

        PolicyDetailCoreActivity detail = Robolectric.buildActivity(PolicyDetailCoreActivity.class, opened).setup().get();
        WebView webView = detail.findViewById(R.id.web_view);
        // With id 42, for example, the expected address is H5_POLICY_DETAIL followed by ?id=42.
        assertEquals(EspUrl.H5_POLICY_DETAIL + "?id=" + policy.getId(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void searchAfterLoadMoreStartsAgainAtPageOne() {
        String title = "研发费用加计扣除" + System.nanoTime() % 100000;
        // Eleven records is one more than the ten rows of a first page, so a second page exists to
        // load.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("https://api.service.example/api-wes/super/journalism/addJournalism",
                    TestSupport.record("journalismTitle", title + "-" + i, "journalismStatus", 1));
        }
        PolicyListNewActivity list = Robolectric.buildActivity(PolicyListNewActivity.class,
                new Intent().putExtra("title", "")).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.rv_list);
        @SuppressWarnings("unchecked")
        List<PolicyListChildBean> rows = ((BaseQuickAdapter<PolicyListChildBean, ?>) recyclerView.getAdapter()).getData();
        TestSupport.waitUntil("the first page is listed", () -> rows.size() == 10);
        // Scrolling to the end loads page 2.
        TestSupport.layout(list.getWindow().getDecorView());
        // Laying out the window first gives the list its screen size, so this scroll reaches the
        // last row.
        recyclerView.scrollBy(0, 100000);
        TestSupport.waitUntil("page 2 is appended", () -> rows.size() > 10);

        ((BaseEditTextCanClear) list.findViewById(R.id.baseEditText)).getEditText().setText(title);
        // Typing the title starts a new search, and settle lets its answer arrive.
        TestSupport.settle();
        // Ten rows means the search shows its own first page of the eleven matches, not the two
        // earlier pages with matches appended.
        assertEquals(10, rows.size());
        HashSet<String> ids = new HashSet<>();
        for (PolicyListChildBean row : rows) {
            ids.add(row.getId());
        }
        // A set keeps each id once, so equal sizes show that no record repeats.
        assertEquals(rows.size(), ids.size());
    }
}
