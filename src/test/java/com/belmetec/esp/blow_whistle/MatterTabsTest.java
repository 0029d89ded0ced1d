package com.belmetec.esp.blow_whistle;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.fragment.list.BlowWhistleListFragment;
import com.belmetec.esp.blow_whistle.list.BlowWhistleListActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.depend.company.evaluate.ServiceEvaluationActivity;
import com.belmetec.esp.depend.company.evaluate.model.result.DependEvaluationListVO;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 诉求：企业的“处理中”只列出本企业的诉求；政府回复后诉求从“待处理”移到“已处理”，办结后移到“已办结”。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MatterTabsTest {

    private long n;
    private String companyPhone;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        n = System.nanoTime() % 100000;
        companyPhone = TestSupport.newPhone();
        TestSupport.signIn(companyPhone);
        String company = TestSupport.createTeam("恒安机械");
        for (String title : new String[]{"环评审批进度" + n, "道路照明不足" + n, "用电增容" + n}) {
            TestSupport.post(EspUrl.PROBLEM_MATTER_CREATE, TestSupport.record("itemTitle", title, "enterpriseId", company));
        }
        TestSupport.signIn();
        TestSupport.createTeam("县营商环境服务中心", 2);
        TestSupport.post(EspUrl.PROBLEM_MATTER_SERVICE_COMMISSIONER_CREATE, TestSupport.record("itemTitle", "专员走访记录" + n));
    }

    @Test
    public void aRepliedMatterIsHandledAndAClosedOneConcluded() {
        TestSupport.post(EspUrl.PROBLEM_MATTER_REPLY, TestSupport.record("itemId", idOf(3, "环评审批进度" + n), "remark", "已受理"));
        TestSupport.post(EspUrl.PROBLEM_MATTER_CLOSE, TestSupport.record("itemId", idOf(3, "用电增容" + n), "remark", "已解决"));

        BlowWhistleListActivity government = Robolectric.buildActivity(BlowWhistleListActivity.class).setup().get();
        assertEquals(Arrays.asList("专员走访记录" + n, "道路照明不足" + n), titles(government, 3));
        assertEquals(Arrays.asList("环评审批进度" + n), titles(government, 4));
        assertEquals(Arrays.asList("用电增容" + n), titles(government, 5));
    }

    @Test
    public void aCompanyListsItsOwnMatters() {
        TestSupport.signIn(companyPhone);
        BlowWhistleListActivity company = Robolectric.buildActivity(BlowWhistleListActivity.class).setup().get();
        assertEquals(Arrays.asList("用电增容" + n, "道路照明不足" + n, "环评审批进度" + n), titles(company, 6));
    }

    @Test
    public void aCompanyRatesItsMatters() {
        TestSupport.signIn(companyPhone);
        ServiceEvaluationActivity rating = Robolectric.buildActivity(ServiceEvaluationActivity.class).setup().get();
        TestSupport.waitForItem(rating.getWindow().getDecorView(), R.id.recycler_view,
                DependEvaluationListVO.DependEvaluationBean::getItemTitle, "环评审批进度" + n);
        assertEquals("事项数：3", TestSupport.textOf(rating.getWindow().getDecorView(), R.id.tv_num));
    }

    /**
     * The id of the matter as the government's list on the tab shows it.
     */
    private static String idOf(int type, String title) {
        BaseQuickAdapter<ProblemMatterBean, ?> rows = rows(Robolectric.buildActivity(BlowWhistleListActivity.class)
                .setup().get(), type);
        TestSupport.waitUntil(title + " is listed", () -> TestSupport.itemOf(rows, ProblemMatterBean::getItemTitle, title) != null);
        return String.valueOf(TestSupport.itemOf(rows, ProblemMatterBean::getItemTitle, title).getId());
    }

    /**
     * This test's matters on the tab of the type (3 待处理, 4 已处理, 5 已办结 for a government unit; 6 处理中 for a
     * company), once they are loaded.
     */
    private List<String> titles(BlowWhistleListActivity list, int type) {
        BaseQuickAdapter<ProblemMatterBean, ?> rows = rows(list, type);
        List<String> titles = new ArrayList<>();
        TestSupport.waitUntil("the tab " + type + " is loaded", () -> {
            titles.clear();
            for (ProblemMatterBean row : rows.getData()) {
                if (row.getItemTitle() != null && row.getItemTitle().endsWith(String.valueOf(n))) {
                    titles.add(row.getItemTitle());
                }
            }
            return !titles.isEmpty();
        });
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ProblemMatterBean, ?> rows(BlowWhistleListActivity list, int type) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BlowWhistleListFragment && fragment.getArguments().getInt("type") == type) {
                RecyclerView recyclerView = fragment.getView().findViewById(R.id.recycler_view);
                return (BaseQuickAdapter<ProblemMatterBean, ?>) recyclerView.getAdapter();
            }
        }
        throw new AssertionError("no tab of type " + type);
    }
}
