/*
 * Checks firm search: a search word matching two registered teams lists both under a header count
 * of 2, and tapping one starts its detail screen with that firm's data. A different word then
 * finds a firm the server knows besides the registered ones.
 */
package com.brarerix.common.firm.firm_search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarerix.TestSupport;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.common.model.result.firm.FirmListVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * 查企业：按名称搜到注册的企业（团队）和服务端已知的企业，列表头显示结果数；点开一家打开它的详情。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchFirmTest {

    @Test
    public void foundFirmsAreListedUnderTheirCountAndOpen() {
        TestSupport.startBackend();
        TestSupport.signIn();
        // The nanoTime suffix ties the search word to this run's teams, so only these two should
        // match.
        String word = "星河" + System.nanoTime() % 100000;
        // two companies registered as teams
        TestSupport.createTeam(word + "科技有限公司");
        TestSupport.createTeam(word + "物流有限公司");
        TestSupport.signIn();

        // The search screen needs the location manager started, which home normally does before
        // it.
        BDLocationManager.init(RuntimeEnvironment.getApplication()); // as home does
        SearchFirmActivity search = TestSupport.show(SearchFirmActivity.class, new Intent());
        View root = search.getWindow().getDecorView();
        // its first load (of every firm) has answered before the search asks: the later answer fills the list
        TestSupport.settle();
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        TestSupport.waitUntil("both firms are found", () -> TestSupport.rowsOf(root, R.id.recycler_view) == 2);
        TestSupport.waitUntil("the header counts them", () -> {
            // The count sits in a header view inside the list, so it is looked for among the
            // list's children and may not exist yet.
            View number = TestSupport.list(root, R.id.recycler_view).findViewById(R.id.tv_search_result_number);
            return number != null && "2".equals(TestSupport.textOf(number, R.id.tv_search_result_number));
        });

        TestSupport.clickRowShowing(root, R.id.recycler_view, word + "物流有限公司");
        // The detail intent carries the whole firm bean, whose name must match the row that was
        // tapped.
        Intent detail = TestSupport.waitForStarted(search, 5000);
        assertEquals(word + "物流有限公司", ((FirmDetailVO) detail.getSerializableExtra("firm_bean")).getFirmName());
        TestSupport.show(detail);

        // a company the server knows besides the registered ones
        ((EditText) search.findViewById(R.id.et_search)).setText("恒润机械");
        // The second search must replace the first results entirely, leaving the one known firm as
        // the only row.
        TestSupport.waitForItem(root, R.id.recycler_view, FirmListVO.ListBean::getFirmName, "潍坊恒润机械制造有限公司");
        assertEquals(1, TestSupport.rowsOf(root, R.id.recycler_view));
    }
}
