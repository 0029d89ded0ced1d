/*
 * Shows a list of attachments passed in as JSON and opens a preview when a row is tapped. initData
 * builds the AttachmentAdapter, attaches it to the RecyclerView found in initView, and fills it
 * from the "list" intent extra. initListener then registers the click handler on that adapter, so
 * it depends on initData having run first.
 */
package com.brarerix.base.ui.look_attachment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.R;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:预览文件
 */
public class LookAttachmentActivity extends BaseMVPActivity {

    private RecyclerView mRvList;

    private AttachmentAdapter mAttachmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_look_attachment;
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {

        mAttachmentAdapter = new AttachmentAdapter();
        // The empty view is shown whenever the adapter's data is empty, which includes the
        // fallback case below.
        mAttachmentAdapter.setEmptyView(BaseUtils.getEmptyView(this, true));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAttachmentAdapter);

        String stringExtra = getIntent().getStringExtra("list");
        try {
            List<FileModel> list = GsonUtils.toList(stringExtra, FileModel.class);
            mAttachmentAdapter.setNewData(list);
        } catch (Exception e) {
            mAttachmentAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    protected void initListener() {
        mAttachmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data list, the same list that was set in
            // initData.
            FileModel data = mAttachmentAdapter.getData().get(position);

            BaseUtils.jump2DocumentPreview(data.getAbsolutePath(), data.getOriginalFileName(),
                    data.getFileSize());
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "附件";
    }
}
