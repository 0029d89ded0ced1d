/*
 * Exercises the document screens under Robolectric against the backend that setUp starts and signs
 * into with a team before each test. The folder tests drive CreateFolderActivity either directly
 * through openAtRoot, with the extras the list passes for the root, or from the list's create
 * popup. They then read the saved rows back from DocumentsManagementActivity's recycler view and
 * its capacity text. The upload helper hands a sized file to a folder screen as a file picker's
 * result. The preview tests open FilePreviewActivity with the bean that previewOf builds, and
 * forward through the forward helper, which posts the picked member on the default EventBus.
 */
package com.brarerix.oa.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.TestSupport;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.oa.R;
import com.brarerix.oa.document.createfolder.CreateFolderActivity;
import com.brarerix.oa.document.documentsmanagement.DocumentsManagementActivity;
import com.brarerix.oa.document.documentssearch.DocumentsSearchActivity;
import com.brarerix.oa.document.filepreview.FilePreviewActivity;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.upLoadFile.SelectFile;


import java.io.File;
import java.io.RandomAccessFile;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * 文档：在根目录新建的文件夹列在文档列表的根目录里，新建的人可以编辑它（行上有滑动菜单），列表上方显示团队的文档总容量和剩余容量；没有名字的文件夹不保存；
 * 上传进文件夹的文件列在那个文件夹里，并占用团队的容量。
 * 可以下载的文件在预览里提供下载；预览里转发图片：选的每个人各收到一次图片；关掉预览后，不再有接收器等下载完成。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DocumentTest {

    /**
     * Each test starts with the backend running and a team member signed in; every list, save and
     * upload request below goes to that backend under that session.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signInWithTeam();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void folderCreatedAtTheRootIsListed() {
        // The clock suffix makes the name differ between runs, so a folder kept from an earlier
        // run cannot satisfy the lookup by name below.
        String name = "合同归档" + System.nanoTime() % 100000;
        CreateFolderActivity create = openAtRoot();
        ((TextView) create.findViewById(R.id.oa_activity_create_folder_input_folderName)).setText(name);
        // tv_top_right is the title bar's save action; the next line waits for the screen to
        // finish rather than checking at once, because the save completes later.
        create.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the folder is saved", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // The workbench opens the document list without extras: the root catalogue.
        DocumentsManagementActivity list = Robolectric.buildActivity(DocumentsManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentsManagementActivity.class)).setup().get();
        // Polls the list until a row with this name appears and returns its CatalogList, since the
        // rows load after setup returns.
        CatalogList folder = TestSupport.waitForItem(list.getWindow().getDecorView(),
                R.id.oa_activity_documents_management_recyclerView, CatalogList::getName, name);
        // Type 0 marks a folder; the uploaded files in the next test read back as type 1.
        assertEquals(0, folder.getType());
        // The parent id is the p_id that openAtRoot passed, so the folder sits in the root
        // catalogue.
        assertEquals("1001", folder.getPid());
        // An edit right of 1 is what lets the creator edit the folder, and it is the right the
        // row's swipe menu is built from.
        assertEquals(Integer.valueOf(1), folder.getIsEdit());
        assertNotNull("the row shows when it was made", folder.getCreateTime());
        // the team's document space and what is left of it
        TestSupport.waitUntil("the space is shown", () -> TestSupport.textOf(list.getWindow().getDecorView(),
                R.id.oa_activity_documents_management_capacity).startsWith("总容量10G，剩余10"));
        // Laying the rows out builds each row's swipe menu from its rights.
        TestSupport.list(list.getWindow().getDecorView(), R.id.oa_activity_documents_management_recyclerView);

        // The search row shows 搜索 and is on the screen at 720×1280; tapping it opens the search.
        TestSupport.layout(list.getWindow().getDecorView());
        View search = list.findViewById(R.id.oa_activity_documents_management_search);
        assertTrue("the search row is on the screen", TestSupport.onScreen(search));
        // clickText finds the view showing 搜索 inside the row and taps it; the started intent is
        // read back from the shadow instead of the search screen being launched.
        TestSupport.clickText(search, "搜索");
        assertEquals(DocumentsSearchActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filesUploadedIntoAFolderAreListedThereAndTakeTheTeamsSpace() throws Exception {
        String name = "报销单据" + System.nanoTime() % 100000;
        // Opens the root list the way the workbench does, with no extras.
        DocumentsManagementActivity root = TestSupport.show(DocumentsManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentsManagementActivity.class));
        View rootView = root.getWindow().getDecorView();
        // The create button opens a popup whose 新建文件夹 entry starts CreateFolderActivity for a
        // result, so the intent comes from getNextStartedActivityForResult.
        root.findViewById(R.id.include_createImageView).performClick();
        TestSupport.clickInLatestPopup("新建文件夹");
        Intent started = shadowOf(root).getNextStartedActivityForResult().intent;
        CreateFolderActivity create = (CreateFolderActivity) TestSupport.show(started);
        ((TextView) create.findViewById(R.id.oa_activity_create_folder_input_folderName)).setText(name);
        create.findViewById(R.id.tv_top_right).performClick();
        TestSupport.waitUntil("the folder is saved", create::isFinishing);
        // Robolectric does not return the finished screen's result to its caller, so the test
        // delivers RESULT_OK itself; the root list gets the onActivityResult a real return would
        // give it before the folder is looked up.
        shadowOf(root).receiveResult(started, Activity.RESULT_OK, null);
        TestSupport.waitForItem(rootView, R.id.oa_activity_documents_management_recyclerView, CatalogList::getName, name);
        // The folder's adapter position selects its view holder in the laid-out list.
        int at = TestSupport.indexOf(TestSupport.adapterOf(rootView, R.id.oa_activity_documents_management_recyclerView),
                CatalogList::getName, name);
        // the row's own view, inside the layout that holds its swipe menu, takes the tap
        ((ViewGroup) TestSupport.list(rootView, R.id.oa_activity_documents_management_recyclerView)
                .findViewHolderForAdapterPosition(at).itemView.findViewById(com.yanzhenjie.recyclerview.R.id.swipe_content))
                .getChildAt(0).performClick();
        // Tapping the row starts a DocumentsManagementActivity for that folder; waitForStarted
        // waits, with a limit of 5000, for that intent and show brings the screen up.
        DocumentsManagementActivity folder = (DocumentsManagementActivity) TestSupport.show(
                TestSupport.waitForStarted(root, 5000));

        // 3 << 20 is 3 × 1,048,576 = 3,145,728 bytes, so 3M; the next file adds 4M, 7M in all.
        upload(folder, 3 << 20, "一月.pdf");
        upload(folder, 4 << 20, "二月.xlsx");
        // a file over 200M is refused before anything is sent
        upload(folder, 209715201, "全年.docx");
        // The third upload was 200 × 1,048,576 + 1 = 209,715,201 bytes, one byte over the limit,
        // and this toast is its refusal.
        assertEquals("上传文件不得大于200M", ShadowToast.getTextOfLatestToast());
        View folderView = folder.getWindow().getDecorView();
        CatalogList first = TestSupport.waitForItem(folderView, R.id.oa_activity_documents_management_recyclerView,
                CatalogList::getName, "一月.pdf");
        assertEquals(1, first.getType());
        // fileSynopsis holds the size in bytes as uploaded, 3,145,728 for this file.
        assertEquals(Long.valueOf(3 << 20), first.getFileSynopsis());
        TestSupport.waitForItem(folderView, R.id.oa_activity_documents_management_recyclerView,
                CatalogList::getName, "二月.xlsx");
        // Exactly two rows: the refused file never joined the folder. The root screen is still
        // open beneath, so its capacity text is read from rootView.
        assertEquals(2, TestSupport.rowsOf(folderView, R.id.oa_activity_documents_management_recyclerView));
        // 10G less 7M
        TestSupport.waitUntil("the space left is less", () -> TestSupport.textOf(rootView,
                R.id.oa_activity_documents_management_capacity).equals("总容量10G，剩余9.99G"));
    }

    /**
     * Puts a file of the given size in the cache directory and uploads it into folder through the
     * create popup's 上传文件 entry. setLength sizes the file without writing its contents, so even
     * the 200M file takes no time to make. No picker is shown: its started intent is answered with
     * RESULT_OK and the file's URI, and settle lets the size check and upload run before the
     * caller reads the list or the toast.
     */
    private static void upload(DocumentsManagementActivity folder, long size, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (RandomAccessFile bytes = new RandomAccessFile(file, "rw")) {
            bytes.setLength(size);
        }
        folder.findViewById(R.id.include_createImageView).performClick();
        TestSupport.clickInLatestPopup("上传文件");
        // Uri.fromFile gives a file URI in the result's data field, where a file picker puts its
        // choice.
        shadowOf(folder).receiveResult(shadowOf(folder).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        TestSupport.settle();
    }

    @Test
    public void folderWithoutNameIsNotSaved() {
        // Nothing is typed, so the name field is empty when save is pressed.
        CreateFolderActivity create = openAtRoot();
        create.findViewById(R.id.tv_top_right).performClick();
        // The toast is read before settle, so the check runs on the click itself; after settle the
        // screen is still open, so no save finished it.
        assertEquals("请输入文件夹名字", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(create.isFinishing());
    }

    @Test
    public void fileThatMayBeDownloadedOffersItsDownloadInThePreview() {
        // previewOf gives a 2048-byte file with the download right, so the bottom text is the
        // oa_file_download string filled with that size as SelectFile formats it.
        FilePreviewActivity preview = Robolectric.buildActivity(FilePreviewActivity.class, previewOf("方案.docx")).setup().get();
        assertEquals(preview.getString(R.string.oa_file_download, SelectFile.formatFileSize(2048L)),
                TestSupport.textOf(preview.getWindow().getDecorView(), R.id.oa_activity_file_preview_bottom_downloadText));
        TestSupport.settle();
    }

    @Test
    public void forwardedPictureGoesOnceToEachPickedPersonAndNothingWaitsAfterThePreviewCloses() {
        // One clock value gives the three user ids first, first + 1 and first + 2 and the
        // picture's name, so images counted by id belong to this run.
        long first = System.nanoTime() % 100000000L;
        ActivityController<FilePreviewActivity> preview = Robolectric.buildActivity(FilePreviewActivity.class,
                previewOf("现场" + first + ".png")).setup();
        // Each forward starts a download of the picture; downloadCompletes then signals its
        // completion, which sends the picture to the picked person.
        forward(preview.get(), first);
        TestSupport.downloadCompletes();
        forward(preview.get(), first + 1);
        TestSupport.downloadCompletes();
        // Exactly one image each: when the second download completes, nothing left from the first
        // forward sends to the first person again.
        assertEquals(1, TestSupport.imagesSentTo(String.valueOf(first)));
        assertEquals(1, TestSupport.imagesSentTo(String.valueOf(first + 1)));

        // Forwarded just before the preview closes: nothing is left waiting for the download.
        forward(preview.get(), first + 2);
        // Takes the preview through pause, stop and destroy with the third forward's download
        // still pending; afterwards the application may hold no receiver for
        // DownloadManager.ACTION_DOWNLOAD_COMPLETE.
        preview.pause().stop().destroy();
        assertFalse("a receiver still waits for the download", shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    /**
     * As the document list opens a file that is not a PDF, one the user may edit and download.
     */
    private static Intent previewOf(String name) {
        CatalogList file = new CatalogList();
        file.setName(name);
        file.setFileUrl("https://files.example/docs/" + name);
        file.setFileSynopsis(2048L);
        file.setType(1);
        file.setIsEdit(1);
        file.setIsDownload(1);
        // The preview reads the file from the bean extra and its place in the list from position.
        return new Intent(RuntimeEnvironment.getApplication(), FilePreviewActivity.class)
                .putExtra("bean", file).putExtra("position", 0);
    }

    /**
     * 转发 from the preview's menu, and the person picked in the organisation's picker.
     */
    private static void forward(Activity preview, long userId) {
        // img_top_right opens the preview's menu, and its 转发 entry is what the member posted below
        // is picked for.
        preview.findViewById(R.id.img_top_right).performClick();
        TestSupport.clickInLatestPopup("转发");
        OrganizationMember member = new OrganizationMember();
        member.setUserId(userId);
        member.setUserName("同事" + userId);
        // The picker's answer is an EventBusMode of type SINGLE_TEAM_SINGLE_PERSON carrying the
        // member; posting it on the default bus reaches what the preview registered there, and
        // idling the main looper runs the work that handling queued on the main thread.
        EventBusMode<OrganizationMember> picked = new EventBusMode<>(EventBusType.SINGLE_TEAM_SINGLE_PERSON);
        picked.setMode(member);
        EventBus.getDefault().post(picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CreateFolderActivity openAtRoot() {
        // As DocumentsManagementActivity opens it at the root catalogue.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateFolderActivity.class);
        // p_id 1001 is the parent checked back on the saved folder; hierarchy_id and title give
        // the level and the heading of the catalogue it is made in.
        intent.putExtra("p_id", "1001");
        intent.putExtra("hierarchy_id", "1");
        intent.putExtra("title", "文档");
        // setup runs create, start and resume, so the views exist before the test types into them.
        return Robolectric.buildActivity(CreateFolderActivity.class, intent).setup().get();
    }
}
