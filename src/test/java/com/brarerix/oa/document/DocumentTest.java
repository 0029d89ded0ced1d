package com.brarerix.oa.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.base.base.BaseApplication;
import com.brarerix.oa.OaTestSupport;
import com.brarerix.oa.R;
import com.brarerix.oa.document.createfolder.CreateFolderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 文档：在根目录新建的文件夹保存为根文件夹；没有名字的文件夹不保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DocumentTest {

    @Before
    public void setUp() {
        OaTestSupport.startBackend();
        OaTestSupport.signIn();
    }

    @Test
    public void folderCreatedAtTheRootIsSaved() {
        String name = "合同归档" + System.nanoTime() % 100000;
        CreateFolderActivity create = openAtRoot();
        ((TextView) create.findViewById(R.id.oa_activity_create_folder_input_folderName)).setText(name);
        create.findViewById(R.id.tv_top_right).performClick();
        OaTestSupport.waitUntil("the folder is saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        JsonArray saved = OaTestSupport.listOf(OaTestSupport.query(
                "/api-document-preview/api/v1/document/preview/folderOperation/list", "folderName", name));
        assertEquals(1, saved.size());
        JsonObject folder = saved.get(0).getAsJsonObject();
        // 父目录 1001 是根目录
        assertEquals(0, folder.get("isRoot").getAsInt());
        assertEquals(OaTestSupport.COMPANY_ID, folder.get("companyId").getAsString());
    }

    @Test
    public void folderWithoutNameIsNotSaved() {
        CreateFolderActivity create = openAtRoot();
        create.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请输入文件夹名字", ShadowToast.getTextOfLatestToast());
        OaTestSupport.settle();
        assertFalse(create.isFinishing());
    }

    private static CreateFolderActivity openAtRoot() {
        // As DocumentsManagementActivity opens it at the root catalogue.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateFolderActivity.class);
        intent.putExtra("p_id", "1001");
        intent.putExtra("hierarchy_id", "1");
        intent.putExtra("title", "文档");
        return Robolectric.buildActivity(CreateFolderActivity.class, intent).setup().get();
    }
}
