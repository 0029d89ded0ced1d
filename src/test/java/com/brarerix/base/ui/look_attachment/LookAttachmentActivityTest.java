/*
 * Opens LookAttachmentActivity with attachments passed as JSON FileModel records built by the file
 * helper, then checks the AttachmentAdapter it shows. The first test taps a row through the
 * adapter's item-click listener and reads the PreviewFileActivity Intent that was started. The
 * second rebinds a laid-out row to an attachment with a null path and checks that its name and
 * size fields end up empty.
 */
package com.brarerix.base.ui.look_attachment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarerix.PreviewFileActivity;
import com.brarerix.TestSupport;
import com.brarerix.base.R;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.FileModel;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LookAttachmentActivityTest {

    @Test
    public void listsTheAttachmentsAndPreviewsTheTappedOne() {
        FileModel contract = file("合同.pdf", "https://files.example/api-file/contract.pdf", 2048);
        FileModel plan = file("方案.docx", "https://files.example/api-file/plan.docx", 4096);
        // As BaseUtils.jumpToLookAttachmentActivity opens it: the attachments as JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookAttachmentActivity.class);
        intent.putExtra("list", new Gson().toJson(Arrays.asList(contract, plan)));
        LookAttachmentActivity activity = Robolectric.buildActivity(LookAttachmentActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The cast fails with ClassCastException if the list's adapter is not an
        // AttachmentAdapter.
        AttachmentAdapter adapter = (AttachmentAdapter) list.getAdapter();
        assertEquals(2, adapter.getData().size());

        // A null view is passed because only the position is given to the listener; 1 is the
        // second attachment.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewFileActivity.class.getName(), preview.getComponent().getClassName());
        // The url and title extras come from the tapped model's absolute path and original file
        // name.
        assertEquals("https://files.example/api-file/plan.docx", preview.getStringExtra("url"));
        assertEquals("方案.docx", preview.getStringExtra("title"));
    }

    @Test
    public void rowOfAnAttachmentWithoutAddressShowsNoOtherFile() {
        FileModel contract = file("合同.pdf", "https://files.example/api-file/contract.pdf", 2048);
        FileModel pending = file("方案.docx", null, 4096);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookAttachmentActivity.class);
        intent.putExtra("list", new Gson().toJson(Arrays.asList(contract, pending)));
        LookAttachmentActivity activity = Robolectric.buildActivity(LookAttachmentActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Layout creates the view holders; before it, findViewHolderForAdapterPosition would
        // return null.
        TestSupport.layout(list);
        // The list reuses the row that showed 合同.pdf for the attachment without an address.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Binding row 0's holder to position 1 mimics recycling: its fields still hold the first
        // file's name and size unless binding clears them.
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("", TestSupport.textOf(row.itemView, R.id.tv_name));
        // Empty text here shows that binding overwrites both fields even when the path is null.
        assertEquals("", TestSupport.textOf(row.itemView, R.id.tv_size));
    }

    /**
     * Only name, path and size are set; every other FileModel field keeps its default.
     */
    private static FileModel file(String name, String path, long size) {
        FileModel model = new FileModel();
        model.setOriginalFileName(name);
        model.setAbsolutePath(path);
        model.setFileSize(size);
        return model;
    }
}
