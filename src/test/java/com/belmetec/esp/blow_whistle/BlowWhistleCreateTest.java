package com.belmetec.esp.blow_whistle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.create.BlowWhistleCreateActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 新建诉求：草稿存下后再次新建时带出；没选诉求分类的不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BlowWhistleCreateTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void savedDraftIsRestoredOnTheNextNewMatter() {
        String title = "厂房消防验收进度" + System.nanoTime() % 100000;
        BlowWhistleCreateActivity create = Robolectric.buildActivity(BlowWhistleCreateActivity.class, firstScreenIntent()).setup().get();
        TestSupport.settle();
        ((EditText) create.findViewById(R.id.et_name)).setText(title);
        ((EditText) create.findViewById(R.id.et_visit_remark)).setText("消防验收材料已提交两周，尚无答复");
        create.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the draft is saved", () -> "保存草稿成功".equals(ShadowToast.getTextOfLatestToast()));

        BlowWhistleCreateActivity again = Robolectric.buildActivity(BlowWhistleCreateActivity.class, firstScreenIntent()).setup().get();
        EditText shownTitle = again.findViewById(R.id.et_name);
        TestSupport.waitUntil("the draft is restored", () -> title.equals(shownTitle.getText().toString()));
        assertEquals("消防验收材料已提交两周，尚无答复", ((EditText) again.findViewById(R.id.et_visit_remark)).getText().toString());
    }

    @Test
    public void matterWithoutClassifyIsNotSubmitted() {
        BlowWhistleCreateActivity create = Robolectric.buildActivity(BlowWhistleCreateActivity.class, firstScreenIntent()).setup().get();
        TestSupport.settle();
        ((EditText) create.findViewById(R.id.et_name)).setText("厂房消防验收进度咨询一下");
        TestSupport.clickBottomButton(create, R.id.btn_confirm);
        assertEquals("请选择诉求分类", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    /**
     * The extras BlowWhistleCreateFirstActivity passes for a company's new matter.
     */
    private static Intent firstScreenIntent() {
        return new Intent().putExtra("source_code", 0).putExtra("create_code", 0);
    }
}
