/*
 * Lists the business types that a task can be linked to, in a vertical list with spacing between
 * rows. The list currently holds one fixed entry, and the user taps a row to pick it. Taps are
 * matched by the entry's dictionary name.
 */
package com.brarerix.common.task.task_create;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.RecyclerUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class OAConnectPresenterActivity extends BaseMVPActivity {

    private List<TypeModel> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private TypeAdapter mAdapter;

    /**
     * Read from the "source_code" extra and set to 1 when the caller passes none.
     */
    private int sourceCode;

    /**
     * Renders each TypeModel as its dictionary name only; its code is not shown.
     */
    private class TypeAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.common_task_item_connect_presenter);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            TextView tv = helper.getView(R.id.tv_title);
            tv.setText(item.getDictionaryName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_activity_select_without_search;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        sourceCode = getIntent().getIntExtra("source_code", 1);

        mAdapter = new TypeAdapter();
        // The layout manager and item decoration are set before the adapter, so the first layout
        // already uses them.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.AddVDecoration(this, mRecyclerView, R.drawable.shape_space_recycler1);
        mRecyclerView.setAdapter(mAdapter);

        // Built from a code and a display name. The click handler compares the display name, so
        // the two strings must stay in step.
        mList.add(new TypeModel("CM-M1", "日程"));

        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Rows are matched by their name, not their position, so reordering the list keeps
                // the matching correct.
                if (TextUtils.equals("日程", mAdapter.getData().get(position).getDictionaryName())) {
                    // Schedule selection sets no result yet
                }
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "关联业务";
    }
}
