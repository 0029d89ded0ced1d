/*
 * Binds one approval group per row: the row shows the group's title and hosts a three-column grid
 * of that group's entries, drawn by a fresh ApprovalStatusAdapter on each bind. Taps in any grid
 * are passed to the OnSelectListener as a pair of row and cell positions, and the listener owns
 * the selection state.
 */
package com.brarerix.oa.approval.filter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ApprovalFilterTypeModel;

public class ApprovalFilterTypeAdapter extends BaseQuickAdapter<ApprovalFilterTypeModel, BaseViewHolder> {

    private OnSelectListener selectListener;

    public ApprovalFilterTypeAdapter(OnSelectListener selectListener) {
        super(R.layout.oa_approval_item_filter);
        this.selectListener = selectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalFilterTypeModel item) {
        helper.setText(R.id.tv_title, item.getTitle());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        ApprovalStatusAdapter statusAdapter = new ApprovalStatusAdapter();
        // helper.getAdapterPosition() is read when the tap happens, not at bind time, so the
        // reported row index follows the row's current place in the outer list.
        statusAdapter.setOnItemClickListener((adapter, view, position) -> selectListener.onSelect(helper.getAdapterPosition(), position));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(statusAdapter);

        statusAdapter.setNewData(item.getTypeList());
    }

    public interface OnSelectListener {
        void onSelect(int typePosition, int childPosition);
    }
}
