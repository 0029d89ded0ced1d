/*
 * Drives the field sign-in screens under Robolectric, with a backend started and an account signed
 * in before every test. Most tests build the create form through open(), which hands it a place in
 * the intent extras. They then fill fields, pick people through TestSupport and press the next
 * button, and the saved record is read back from the backend by its visited name. The main test
 * follows the started intents from the form to the list and from the list to the detail, so each
 * screen is built from the intent the one before it started. The other tests check what stops a
 * submit, paging after a failed load, and an empty comment.
 */
package com.brarerix.oa.sign_in_field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.sign_in_field.SignInFieldListVO;
import com.brarerix.oa.sign_in_field.sign_in_field.SignInFieldActivity;
import com.brarerix.oa.sign_in_field.sign_in_field_create.SignInFieldCreateActivity;
import com.brarerix.oa.sign_in_field.sign_in_field_detail.SignInFieldDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 外勤签到：带照片和接收人的签到在当前位置保存并以签到人的名字列在外勤列表里，点开是它的详情；没有照片时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SignInFieldTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void signInWithPhotoIsSavedAtThePlaceAndTheListIsOpened() throws Exception {
        // The nanoTime remainder, below 100000, makes the visited name distinct, so the query by
        // name below finds only this record.
        String visited = "城东建材市场" + System.nanoTime() % 100000;
        SignInFieldCreateActivity create = open();
        ((TextView) create.findViewById(R.id.et_visible_obj)).setText(visited);
        // The form refuses to submit without a photo, as the second test shows, so the photo goes
        // in before the button is pressed.
        addPhoto(create);
        // Person 4003 picked here is what the saved record carries as pushUser, which is checked
        // below as the string "4003".
        TestSupport.pickPerson(0, TestSupport.person(4003L, "赵主管"));
        create.findViewById(R.id.btn_next).performClick();

        // Submitting is asynchronous, so the test polls until the form has started its next
        // activity.
        TestSupport.waitUntil("the field list is opened",
                () -> shadowOf(create).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, unlike the peek above, and the same intent
        // is reused to build the list screen.
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(SignInFieldActivity.class.getName(), next.getComponent().getClassName());

        JsonObject signIn = TestSupport.onlyRecord(TestSupport.get(
                "/api-attendance/v1/feign/oa/legwork/queryLeworkDataList", "callOnObject", visited));
        // The saved site is the address that open() put in the intent, so the form keeps the place
        // it was handed.
        assertEquals("济南市历下区经十路100号", signIn.get("legworkSite").getAsString());
        assertEquals("4003", signIn.get("pushUser").getAsString());

        // The list is built from the started intent, so it sees exactly the extras the form sent.
        SignInFieldActivity list = Robolectric.buildActivity(SignInFieldActivity.class, next).setup().get();
        // Polls the recycler view until a row whose id equals the saved record's id appears, and
        // returns that row's data.
        SignInFieldListVO.DataBean listed = TestSupport.waitForItem(list.getWindow().getDecorView(), R.id.recycler_view,
                SignInFieldListVO.DataBean::getId, signIn.get("id").getAsString());
        assertEquals(SharedUtils.getUserName(), listed.getCreateName());

        // 点开是它的详情：谁的外勤签到、何时
        TestSupport.clickRowShowing(list.getWindow().getDecorView(), R.id.recycler_view, SharedUtils.getUserName() + "的外勤");
        SignInFieldDetailActivity detail = TestSupport.show(SignInFieldDetailActivity.class, shadowOf(list).getNextStartedActivity());
        TestSupport.waitUntil("the detail is shown", () -> TestSupport.findText(detail.getWindow().getDecorView(),
                SharedUtils.getUserName() + "的外勤签到") != null);
        // Only that some sign time is shown is checked, not its value.
        assertFalse(TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_sign_time).isEmpty());
    }

    @Test
    public void signInWithoutPhotoIsNotSubmitted() {
        SignInFieldCreateActivity create = open();
        TestSupport.pickPerson(0, TestSupport.person(4004L, "钱主管"));
        create.findViewById(R.id.btn_next).performClick();
        // The toast is read right after the click, because the refusal is expected at once.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // settle lets pending work run, so a navigation started late would still be caught by the
        // check below.
        TestSupport.settle();
        assertNull(shadowOf(create).peekNextStartedActivity());
    }

    @Test
    public void aPickedEntryWithoutUserIdIsDroppedWithoutADuplicateWarning() {
        SignInFieldCreateActivity create = open();
        TestSupport.settle();
        // as the selector hands over an entry that names no person
        QueryTeamOrgEmpTreeResult noPerson = new QueryTeamOrgEmpTreeResult();
        noPerson.setUserName("行政部");
        TestSupport.pickPerson(0, noPerson);
        // An entry that carries no user id must not be mistaken for a repeat of an earlier pick.
        assertNotEquals("不能重复选择人员", ShadowToast.getTextOfLatestToast());
        // only the add cell
        assertEquals(1, TestSupport.rowsOf(create.getWindow().getDecorView(), R.id.rv_person));
    }

    @Test
    public void signInsPageOnAfterAFailedLoadMore() {
        // Eleven records is one more than the ten rows the first page is awaited with below, so a
        // second page exists to load.
        for (int i = 0; i < 11; i++) {
            TestSupport.post("/api-attendance/v1/feign/oa/legwork/addLeworkData",
                    TestSupport.record("callOnObject", "建材市场" + i, "legworkSite", "济南市历下区经十路100号"));
        }
        SignInFieldActivity list = Robolectric.buildActivity(SignInFieldActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        TestSupport.waitUntil("the first page is listed", () -> TestSupport.rowsOf(root, R.id.recycler_view) == 10);

        // The network drops while the second page loads: back online, the second page is the one loaded.
        TestSupport.loadMoreFailsAndIsRetried(root, R.id.recycler_view);
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        // The id comes from the add call's own response, so no query by name is needed here.
        String id = TestSupport.post("/api-attendance/v1/feign/oa/legwork/addLeworkData",
                TestSupport.record("callOnObject", "城西物流园", "legworkSite", "济南市槐荫区经十路200号"))
                .getAsJsonObject().get("id").getAsString();
        SignInFieldDetailActivity detail = TestSupport.show(SignInFieldDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInFieldDetailActivity.class).putExtra("id", id));
        // The site appears in tv_go_out_reason, and waiting for it makes sure the detail has
        // loaded before the button is pressed.
        TestSupport.waitUntil("the detail is shown", () -> "济南市槐荫区经十路200号".equals(
                TestSupport.textOf(detail.getWindow().getDecorView(), R.id.tv_go_out_reason)));

        detail.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        // The comment list stays GONE, showing that nothing was added after the empty send.
        assertEquals(View.GONE, detail.findViewById(R.id.rv_comment).getVisibility());
    }

    /**
     * Returns a form that Robolectric's setup() has already taken through create, start and
     * resume.
     */
    private static SignInFieldCreateActivity open() {
        // As SelectLocationActivity opens it for a plain field sign-in at the chosen place.
        DetailAddrModel place = new DetailAddrModel();
        place.setAddress("济南市历下区经十路100号");
        place.setLatitude(36.65);
        place.setLongitude(117.12);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInFieldCreateActivity.class);
        intent.putExtra("source_code", 4);
        intent.putExtra("poi_info", place);
        return Robolectric.buildActivity(SignInFieldCreateActivity.class, intent).setup().get();
    }

    /**
     * As the picture picker does: the photo goes in front of the add cell.
     */
    @SuppressWarnings("unchecked")
    private static void addPhoto(SignInFieldCreateActivity create) throws Exception {
        // A real file is needed because the model carries its absolute path; a few bytes are
        // written so the file is not empty.
        File photo = File.createTempFile("sign", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        FileModel model = new FileModel();
        model.setAbsolutePath(photo.getAbsolutePath());
        model.setOriginalFileName(photo.getName());
        BaseQuickAdapter<FileModel, ?> adapter = (BaseQuickAdapter<FileModel, ?>)
                TestSupport.adapterOf(create.getWindow().getDecorView(), R.id.rv_image);
        // With only the add cell present, size is 1, so the photo is inserted at index 0 and the
        // add cell moves to 1.
        adapter.addData(adapter.getData().size() - 1, model);
    }

}
