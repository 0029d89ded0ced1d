package com.brarerix.oa.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.oa.R;
import com.brarerix.oa.document.createfolder.CreateFolderActivity;
import com.brarerix.oa.document.documentsmanagement.DocumentsManagementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 文档：在根目录新建的文件夹列在文档列表的根目录里，新建的人可以编辑它（行上有滑动菜单），列表上方显示团队的文档总容量和剩余容量；没有名字的文件夹不保存。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DocumentTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    public void folderCreatedAtTheRootIsListed() {
        String name = "合同归档" + System.nanoTime() % 100000;
        CreateFolderActivity create = openAtRoot();
        ((TextView) create.findViewById(R.id.oa_activity_create_folder_input_folderName)).setText(name);
        create.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the folder is saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // The workbench opens the document list without extras: the root catalogue.
        DocumentsManagementActivity list = Robolectric.buildActivity(DocumentsManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentsManagementActivity.class)).setup().get();
        CatalogList folder = TestSupport.waitForItem(list.getWindow().getDecorView(),
                R.id.oa_activity_documents_management_recyclerView, CatalogList::getName, name);
        assertEquals(0, folder.getType());
        assertEquals("1001", folder.getPid());
        assertEquals(Integer.valueOf(1), folder.getIsEdit());
        // the team's document space and what is left of it
        TestSupport.waitUntil("the space is shown", () -> TestSupport.textOf(list.getWindow().getDecorView(),
                R.id.oa_activity_documents_management_capacity).startsWith("总容量10G，剩余10"));
        // Laying the rows out builds each row's swipe menu from its rights.
        TestSupport.list(list.getWindow().getDecorView(), R.id.oa_activity_documents_management_recyclerView);
    }

    @Test
    public void folderWithoutNameIsNotSaved() {
        CreateFolderActivity create = openAtRoot();
        create.findViewById(R.id.tv_top_right).performClick();
        assertEquals("请输入文件夹名字", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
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
