/*
 * Exercises the indicator library screens end to end. IndicatorManagementActivity opens
 * AddIndicatorActivity for a result, the details screen opens the edit screen, and
 * SelectTagActivity returns the chosen tags. setUp signs in and posts one classify with
 * CLASSIFY_ID, and the add tests expect the classify picker to resolve to it. Saved data is
 * checked in two ways, through queryNormPageList in savedNorm and through the library's own search
 * list. The screens are chained by building each next activity from the intent the one before it
 * started.
 */
package com.brarerix.hrm.capacity_performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.activity.add_indicator.AddIndicatorActivity;
import com.brarerix.hrm.capacity_performance.activity.indicator_details.IndicatorDetailsActivity;
import com.brarerix.hrm.capacity_performance.activity.indicator_management.IndicatorManagementActivity;
import com.brarerix.hrm.capacity_performance.activity.select_tag.SelectTagActivity;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorResult;
import com.brarerix.hrm.capacity_performance.model.result.TagResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标库：从指标库新增的量化指标带着分类保存，并能在指标库里按名称搜到；没选分类的指标不保存；编辑量化指标时显示它自己的考核标准；成绩来源可以改选；已选的标签在标签选择里再确认时只返回一次。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class IndicatorTest {

    /**
     * This is the id under which setUp posts the classify, and the saved indicator must carry it
     * back as normClassifyId.
     */
    private static final long CLASSIFY_ID = 77L;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
        // The classify is posted before any screen opens, so the classify picker can list it.
        JsonObject classify = new JsonObject();
        classify.addProperty("normClassifyId", CLASSIFY_ID);
        classify.addProperty("normClassifyName", "业绩类");
        TestSupport.post("/api-hrm-perf/v1/hrm/perf/norm/addNormClassify", classify);
    }

    @Test
    public void addedIndicatorIsFoundInTheIndicatorLibrary() {
        // nanoTime % 100000 adds a suffix from 0 to 99999, so names made by other tests or runs
        // are unlikely to match the search; savedNorm fails if two still do.
        String name = "回款率" + System.nanoTime() % 100000;
        IndicatorManagementActivity library = Robolectric.buildActivity(IndicatorManagementActivity.class).setup().get();
        AddIndicatorActivity add = openAdd(library);
        add.findViewById(R.id.activity_add_indicator_classifyContent).performClick();
        // The picker is submitted with its default choice, which must be the classify posted in
        // setUp for the id check below to pass.
        TestSupport.submitLatestPicker();
        ((TextView) add.findViewById(R.id.activity_add_indicator_nameContent)).setText(name);
        ((TextView) add.findViewById(R.id.activity_add_indicator_quantization_inputCheckStandard)).setText("回款率达到90%得满分");
        ((TextView) add.findViewById(R.id.activity_add_indicator_quantization_inputWeigh)).setText("30");
        add.findViewById(R.id.activity_add_indicator_confirm).performClick();
        TestSupport.waitUntil("the indicator is saved", add::isFinishing);
        // The library started the add screen for a result, so the add screen must finish with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JsonObject norm = savedNorm(name);
        assertEquals(CLASSIFY_ID, norm.get("normClassifyId").getAsLong());
        // The weight typed as the text 30 must be stored as the number 30.
        assertEquals(30, norm.get("normWeight").getAsInt());

        ((TextView) library.findViewById(R.id.activity_indicator_management_search)).setText(name);
        // The library list changes after the search text is set, so the test polls until the list
        // matches.
        TestSupport.waitUntil("only the indicator of that name is listed", () -> {
            List<String> names = new ArrayList<>();
            for (Object row : TestSupport.adapterOf(library.getWindow().getDecorView(),
                    R.id.activity_indicator_management_recyclerView).getData()) {
                // Rows with no name are skipped, and the names that remain must be exactly the one
                // searched for.
                if (((IndicatorResult) row).getNormName() != null) {
                    names.add(((IndicatorResult) row).getNormName());
                }
            }
            return names.size() == 1 && name.equals(names.get(0));
        });
    }

    @Test
    public void indicatorWithoutClassifyIsNotSaved() {
        IndicatorManagementActivity library = Robolectric.buildActivity(IndicatorManagementActivity.class).setup().get();
        AddIndicatorActivity add = openAdd(library);
        ((TextView) add.findViewById(R.id.activity_add_indicator_nameContent)).setText("没有分类的指标");
        add.findViewById(R.id.activity_add_indicator_confirm).performClick();
        // With no classify chosen, confirm must show this toast instead of saving.
        assertEquals("请选择指标分类", ShadowToast.getTextOfLatestToast());
        // settle runs pending work, so a finish posted after the toast is still caught by the next
        // assertion.
        TestSupport.settle();
        assertFalse(add.isFinishing());
    }

    @Test
    public void weightCanBeCorrectedInPlace() {
        IndicatorManagementActivity library = Robolectric.buildActivity(IndicatorManagementActivity.class).setup().get();
        EditText weight = openAdd(library).findViewById(R.id.activity_add_indicator_quantization_inputWeigh);
        // typed over the whole value
        weight.setText("50");
        // Replacing both characters of 50 with 8 must leave 8 in the field rather than be refused.
        weight.getText().replace(0, 2, "8");
        assertEquals("8", weight.getText().toString());
        // a digit put before the dot of a value with two decimals
        weight.setText("2.25");
        // Inserting 1 before 2.25 must give 12.25, so the field has to accept a new leading digit
        // even when the value already has two decimals.
        weight.getText().insert(0, "1");
        assertEquals("12.25", weight.getText().toString());
    }

    @Test
    public void editedQuantizationIndicatorShowsItsOwnFields() {
        String name = "客户满意度" + System.nanoTime() % 100000;
        // a quantization indicator as the add screen saves it
        JsonObject norm = new JsonObject();
        // The indicator is posted straight to the backend with the fields the add screen saves, so
        // only the edit path goes through the screens.
        norm.addProperty("normClassifyId", CLASSIFY_ID);
        norm.addProperty("normName", name);
        norm.addProperty("normType", IndicatorType.QUANTIZATION.getValue());
        norm.addProperty("normGradeStandard", "满意度达到95%得满分");
        norm.addProperty("normWeight", 20);
        norm.addProperty("normResultEntryUserSource", ResultSourceType.NO_ENTERING.getCode());
        norm.addProperty("normAssignGradeSwitch", OpenType.CLOSE);
        TestSupport.post("/api-hrm-perf/v1/hrm/perf/norm/addNorm", norm);
        IndicatorManagementActivity library = Robolectric.buildActivity(IndicatorManagementActivity.class).setup().get();
        ((TextView) library.findViewById(R.id.activity_indicator_management_search)).setText(name);
        // Waits until the filtered list holds a row whose getNormName equals the name, and only
        // then clicks that row.
        TestSupport.waitForItem(library.getWindow().getDecorView(), R.id.activity_indicator_management_recyclerView,
                IndicatorResult::getNormName, name);
        TestSupport.clickRowShowing(library.getWindow().getDecorView(), R.id.activity_indicator_management_recyclerView, name);
        // The row click starts the details screen, which is built from that intent so it sees the
        // same extras.
        IndicatorDetailsActivity details = Robolectric.buildActivity(IndicatorDetailsActivity.class,
                shadowOf(library).getNextStartedActivity()).setup().get();
        // The edit button starts the add screen, and its intent is read from the details screen's
        // shadow.
        details.findViewById(R.id.activity_indicator_details_compile).performClick();
        AddIndicatorActivity edit = Robolectric.buildActivity(AddIndicatorActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();

        // The quantization layout must show, and the grade-standard field must hold the standard
        // that was saved.
        assertTrue(edit.findViewById(R.id.activity_add_indicator_quantizationLayout).isShown());
        assertEquals("满意度达到95%得满分", ((TextView) edit.findViewById(
                R.id.activity_add_indicator_quantization_inputCheckStandard)).getText().toString());
    }

    @Test
    public void resultSourceCanBeChanged() {
        IndicatorManagementActivity library = Robolectric.buildActivity(IndicatorManagementActivity.class).setup().get();
        AddIndicatorActivity add = openAdd(library);
        add.findViewById(R.id.activity_add_indicator_quantizationResultSourceContent).performClick();
        // Position 2 of the source picker must be ASSIGN_CHECK_MEMBER_ENTERING, and choosing it
        // must show the layout for assigning members.
        TestSupport.submitLatestPicker(2);
        assertEquals(ResultSourceType.ASSIGN_CHECK_MEMBER_ENTERING.getValue(), ((TextView) add.findViewById(
                R.id.activity_add_indicator_quantizationResultSourceContent)).getText().toString());
        assertTrue(add.findViewById(R.id.activity_add_indicator_quantizationAssignMemberLayout).isShown());
    }

    @Test
    public void tagChosenBeforeIsReturnedOnce() {
        // Tag 501 is posted so the screen's own list holds the same tag that is passed in as
        // already chosen.
        TestSupport.post("/api-hrm-perf/v1/hrm/perf/norm/addTag", TestSupport.record("tagId", 501, "tagName", "核心指标"));
        TagResult chosen = new TagResult();
        chosen.setTagId(501L);
        chosen.setTagName("核心指标");
        ArrayList<TagResult> list = new ArrayList<>();
        list.add(chosen);
        SelectTagActivity tags = Robolectric.buildActivity(SelectTagActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), SelectTagActivity.class).putParcelableArrayListExtra("list", list)).setup().get();
        // The screen loads its tags before showing them, so the test waits until the tag name
        // appears.
        TestSupport.waitUntil("the tags are shown", () -> TestSupport.findText(tags.getWindow().getDecorView(), "核心指标") != null);
        tags.findViewById(R.id.activity_select_tagConfirm).performClick();
        // The tag is both preselected and in the loaded list, and the result must still hold it
        // only once.
        ArrayList<TagResult> returned = shadowOf(tags).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(1, returned.size());
    }

    /**
     * The saved indicator of that name (the stand-in lists the classifies kept under the indicator
     * path too; they have no name).
     */
    private static JsonObject savedNorm(String name) {
        // The query is by name, but the rows are filtered again for an exact match because it may
        // return rows with other names or with no name.
        JsonArray found = TestSupport.listOf(TestSupport.post("/api-hrm-perf/v1/hrm/perf/norm/queryNormPageList", TestSupport.record("normName", name)));
        JsonObject norm = null;
        for (int i = 0; i < found.size(); i++) {
            JsonObject row = found.get(i).getAsJsonObject();
            if (row.has("normName") && name.equals(row.get("normName").getAsString())) {
                // A second exact match fails here because norm is already set, and no match at all
                // fails at assertNotNull.
                assertEquals("one indicator of that name", null, norm);
                norm = row;
            }
        }
        assertNotNull(norm);
        return norm;
    }

    /**
     * The library's add button opens the add screen the way it does (for a result, no extras).
     */
    private static AddIndicatorActivity openAdd(IndicatorManagementActivity library) {
        library.findViewById(R.id.include_createImageView).performClick();
        // Reading the next for-result intent also checks that the library started the add screen
        // for a result.
        ShadowActivity.IntentForResult started = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(AddIndicatorActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddIndicatorActivity.class, started.intent).setup().get();
    }
}
