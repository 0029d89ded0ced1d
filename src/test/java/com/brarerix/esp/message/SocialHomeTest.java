/*
 * Each test goes through home(), which seeds the backend with contacts and opens the connection
 * screen on its first page. The test then scrolls, pulls to refresh or picks rows in the location
 * or job popup. It reads back row counts and label texts through TestSupport. Because home()
 * starts the backend and signs in, every test calls it before anything else. The restart test also
 * shows a second SocialConnectionActivity, to check that the location choice made in the first one
 * is still applied.
 */
package com.brarerix.esp.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brarerix.TestSupport;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.message.social_connection_new.SocialConnectionActivity;
import com.brarerix.esp.message.social_connection_new.socialhome.SocialHomeFragmentNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 人脉首页（人脉 → 筛选列表）：下拉刷新显示第一页；“附近”的距离不当作城市筛选，再次打开仍按它筛选；没有职务的职务类别选了也不出错。
 */
@RunWith(RobolectricTestRunner.class)
public class SocialHomeTest {

    /**
     * All row-count checks read this recycler view, which holds the contacts the filters return.
     */
    private static final int LIST = R.id.rv_social_connection_recommend;

    @Test
    public void aRefreshShowsTheFirstPageAgain() {
        // With 12 contacts the first page holds min(12, 10) = 10 rows, so two are left for a
        // second page.
        View home = home(12);
        // Scrolling far past the end makes the list load more, which brings the count from 10 to
        // 12.
        TestSupport.list(home, LIST).scrollBy(0, 100000);
        TestSupport.waitUntil("the second page", () -> TestSupport.rowsOf(home, LIST) == 12);

        ((SmartRefreshLayout) home.findViewById(R.id.social_connection_refreshLayout)).autoRefresh();
        TestSupport.settle();
        // Back to 10 rows, so the refreshed first page replaced the 12 rows instead of adding to
        // them.
        assertEquals(10, TestSupport.rowsOf(home, LIST));
    }

    @Test
    public void aNearbyRangeIsNoCity() {
        View home = home(3);
        home.findViewById(R.id.cl_location).performClick();
        // Robolectric keeps the last shown popup window; its content view holds the two lists of
        // the location picker.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.clickRow(popup, R.id.recycler_view_1, 1);
        // Index 1 in the first list and then index 1 in the second gives the range shown as "5km"
        // below.
        TestSupport.clickRow(popup, R.id.recycler_view_2, 1);
        TestSupport.settle();
        assertEquals("5km", TestSupport.textOf(home, R.id.tv_location));
        // All three seeded contacts share one cityId and still show, so choosing the range dropped
        // none of them.
        assertEquals(3, TestSupport.rowsOf(home, LIST));
    }

    @Test
    public void aNearbyRangeStillFiltersAfterARestart() {
        // With zero people, home() waits for min(0, 10) = 0 rows, so the list starts empty.
        View home = home(0);
        // of three people the search finds, the first two are near the user
        for (int i = 0; i < 3; i++) {
            // These ids start at 7100 so they do not clash with the 7000-based ids from home();
            // isNearPeople is true for i = 0 and 1 only.
            TestSupport.post("/api-social/v1/social/contacts/addContacts", TestSupport.record("userName", "人脉" + i,
                    "userId", 7100 + i, "cityId", "370700", "teamId", SharedUtils.getCompanyId(), "isNearPeople", i < 2));
        }
        home.findViewById(R.id.cl_location).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.clickRow(popup, R.id.recycler_view_1, 1);
        TestSupport.clickRow(popup, R.id.recycler_view_2, 1);
        // Two rows means only the contacts flagged as near passed the range.
        TestSupport.waitUntil("only the near people", () -> TestSupport.rowsOf(home, LIST) == 2);

        SocialConnectionActivity again = TestSupport.show(SocialConnectionActivity.class, new Intent());
        View restarted = TestSupport.viewOf(again, SocialHomeFragmentNew.class);
        // Waiting for any row and then settling lets a later, filtered reload finish before the
        // checks.
        TestSupport.waitUntil("the list is loaded", () -> TestSupport.rowsOf(restarted, LIST) > 0);
        TestSupport.settle();
        assertEquals("5km", TestSupport.textOf(restarted, R.id.tv_location));
        // Two rows after the restart means the new screen reapplied the range rather than listing
        // all three.
        assertEquals(2, TestSupport.rowsOf(restarted, LIST));
    }

    @Test
    public void aJobCategoryWithoutPositionsAddsNothing() {
        View home = home(1);
        // The new category has an empty positionList, so choosing it has no position to add.
        TestSupport.post("/api-social/v1/position/addPositionClassify", TestSupport.record(
                "positionClassifyName", "待定类别", "positionList", new JsonArray()));
        JsonArray categories = TestSupport.get("/api-social/v1/position/queryPositionClassify").getAsJsonArray();
        // Stays 0 if the name is not found; when several match, the last index wins.
        int empty = 0;
        for (int i = 0; i < categories.size(); i++) {
            JsonElement name = categories.get(i).getAsJsonObject().get("positionClassifyName");
            if ("待定类别".equals(name.getAsString())) {
                empty = i;
            }
        }
        home.findViewById(R.id.cl_job).performClick();
        TestSupport.settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Tapping tv_content in row 0 of the profession list opens the category picker.
        TestSupport.clickInRow(popup, R.id.recycler_view_profession, 0, R.id.tv_content);
        // Submits the picker at the index found above, i.e. the category with no positions.
        TestSupport.submitLatestPicker(empty);
        // The profession list must still hold exactly two rows, so the empty category added no
        // row.
        assertEquals(2, TestSupport.rowsOf(popup, R.id.recycler_view_profession));
    }

    /**
     * A new user of a new team with that many people found by the social search (in the same city), on the social
     * home screen showing its first page.
     */
    private static View home(int people) {
        TestSupport.startBackend();
        BDLocationManager.init(RuntimeEnvironment.getApplication()); // as home does
        TestSupport.signInWithTeam();
        for (int i = 0; i < people; i++) {
            // Ids start at 7000; every contact gets the same cityId and the signed-in user's
            // company as teamId.
            TestSupport.post("/api-social/v1/social/contacts/addContacts", TestSupport.record("userName", "人脉" + i,
                    "userId", 7000 + i, "cityId", "370700", "teamId", SharedUtils.getCompanyId()));
        }
        SocialConnectionActivity social = TestSupport.show(SocialConnectionActivity.class, new Intent());
        View home = TestSupport.viewOf(social, SocialHomeFragmentNew.class);
        // Pages hold up to 10 rows, so the wait is for min(people, 10): 12 gives 10, 3 gives 3, 0
        // gives 0.
        TestSupport.waitUntil("the first page", () -> TestSupport.rowsOf(home, LIST) == Math.min(people, 10));
        return home;
    }
}
