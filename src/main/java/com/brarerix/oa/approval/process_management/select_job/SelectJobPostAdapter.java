/*
 * Shows each position group as a titled block with a nested list of selectable positions, and
 * keeps at most one node selected across all groups. A tap clears the select flags on every group
 * and its direct children in mData, then sets the tapped node. It then reports that node to the
 * listener, which the activity uses as its current choice.
 */
package com.brarerix.oa.approval.process_management.select_job;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.GetWorkPositionGroupTree;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectJobPostAdapter extends BaseQuickAdapter<GetWorkPositionGroupTree, BaseViewHolder> {

    /**
     * Set by the activity through setListener; it must be set before any row is tapped, since
     * every tap reports through it.
     */
    private SelectJobPostListener listener;

    public SelectJobPostAdapter() {
        // Reuses the associated-approval item layout, which supplies tv_title and the nested
        // recycler_view.
        super(R.layout.oa_approval_item_select_associated_approval, new ArrayList<>());

    }

    @Override
    protected void convert(final BaseViewHolder holder, final GetWorkPositionGroupTree getWorkPositionGroupTree) {

        holder.setText(R.id.tv_title, TextUtils.isEmpty(getWorkPositionGroupTree.getWorkPositionGroupName()) ? "--" : getWorkPositionGroupTree.getWorkPositionGroupName());

        final RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);

        final SelectJobPostChildAdapter childAdapter = new SelectJobPostChildAdapter();
        recyclerView.setAdapter(childAdapter);

        // A new list, so adding the group node below does not change the group's own children
        // list.
        List<GetWorkPositionGroupTree> data3 = new ArrayList<>();

        List<GetWorkPositionGroupTree> data2 = getWorkPositionGroupTree.getList();
        if (CollectionUtils.isNotEmpty(data2)) {
            data3.addAll(data2);
        }

        // The group node itself is also selectable when it carries a position
        Long workPositionId = getWorkPositionGroupTree.getWorkPositionId();
        // For example, a group with two children, id 7 and a non-empty name lists three rows, with
        // the group itself last; with id null or 0, or an empty name, only the two children
        // appear.
        if (workPositionId != null && workPositionId != 0 && !TextUtils.isEmpty(getWorkPositionGroupTree.getWorkPositionName())) {
            data3.add(getWorkPositionGroupTree);
        }

        childAdapter.setNewData(data3);


        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<GetWorkPositionGroupTree> data = childAdapter.getData();
            // The clearing runs before the tapped row is set, so the tapped node ends up selected
            // even when it is also a group in mData.
            if (CollectionUtils.isNotEmpty(data) && CollectionUtils.isNotEmpty(mData)) {
                for (GetWorkPositionGroupTree typeResult : mData) {
                    typeResult.setSelect(false);

                    List<GetWorkPositionGroupTree> list = typeResult.getList();
                    if (CollectionUtils.isNotEmpty(list)) {
                        for (GetWorkPositionGroupTree tree : list) {
                            tree.setSelect(false);
                        }
                    }
                }

                data.get(position).setSelect(true);

                GetWorkPositionGroupTree workPositionGroupTree = data.get(position);

                if (workPositionGroupTree.isSelect()) {
                    listener.selectJobPost(workPositionGroupTree);
                }


                // The outer refresh rebinds every group, which redraws the boxes just cleared in
                // other groups.
                childAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });

    }


    public void setListener(SelectJobPostListener listener) {
        this.listener = listener;
    }

    public interface SelectJobPostListener {
        void selectJobPost(GetWorkPositionGroupTree getWorkPositionGroupTree);
    }
}
