package com.belmetec.esp.law_filing.company_appraise;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.belmetec.esp.R;
import com.belmetec.esp.law_filing.company_appraise.company_appraise_list.AddSpecialAppraiseActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 企业投诉（企业首页 → 企业投诉 → 添加）：填写的企业名称随证明材料和评价内容提交，没填企业名称时不提交。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpecialAppraiseTest {

    @Test
    public void complaintWithTheTypedCompanyIsSubmitted() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn();
        TestSupport.createTeam("云帆科技" + System.nanoTime() % 100000);
        AddSpecialAppraiseActivity add = TestSupport.show(AddSpecialAppraiseActivity.class, new Intent());

        // the proof, picked with the system's file chooser
        File proof = File.createTempFile("proof", ".pdf");
        try (FileOutputStream out = new FileOutputStream(proof)) {
            out.write("证明".getBytes(StandardCharsets.UTF_8));
        }
        TestSupport.clickInRow(add.getWindow().getDecorView(), R.id.file_evidentiary_rv, 0, com.brarerix.oa.R.id.img_add);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(proof)));
        ((EditText) add.findViewById(R.id.appraise_content_et)).setText("长期拖欠货款，多次催告无果");

        add.findViewById(R.id.submit_bt).performClick();
        TestSupport.waitUntil("the missing name is told", () -> "请输入企业名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.company_name_tv)).setText("星河物流有限公司");
        add.findViewById(R.id.submit_bt).performClick();
        // the form closes only once the server has saved the complaint
        TestSupport.waitUntil("the complaint is submitted", add::isFinishing);
    }
}
