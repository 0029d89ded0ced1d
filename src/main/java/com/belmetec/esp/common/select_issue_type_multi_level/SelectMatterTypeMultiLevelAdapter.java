/*
 * Binds each top-level matter type row: a leaf shows a check icon, and a parent shows an arrow
 * and, while expanded, a two-column grid of its children. The grid's
 * SelectMatterTypeMultiLevelChildAdapter is stored in the nested RecyclerView's tag, so a recycled
 * row reuses it and only swaps its data. A tap on a parent row toggles it and collapses the row
 * recorded in expandedPosition. A tap on a leaf row or a grid cell goes to the listener given to
 * setChildOnItemClickListener.
 */
package com.belmetec.esp.common.select_issue_type_multi_level;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.ReadMoreTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectMatterTypeMultiLevelAdapter extends BaseQuickAdapter<MatterTypeData, BaseViewHolder> {

    /**
     * Position of the row last expanded by a tap, -1 when none; only the row click handler writes
     * it, so rows expanded before binding are not recorded.
     */
    private int expandedPosition = -1;

    /**
     * One listener serves both leaf rows and grid cells; the adapter passed to it tells which list
     * position refers to.
     */
    private OnItemClickListener mChildOnItemClickListener;

    public SelectMatterTypeMultiLevelAdapter() {
        super(R.layout.esp_item_select_issue_type_multi_level);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatterTypeData item) {
        SimpleDraweeView imgLogo = holder.getView(R.id.img_logo);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ReadMoreTextView tvDesc = holder.getView(R.id.tv_desc);
        ImageView imgCheck = holder.getView(R.id.img_check);
        ImageView imgArrow = holder.getView(R.id.img_arrow);
        RecyclerView rvChild = holder.getView(R.id.rv_child);

        FrescoUtil.loadImage(imgLogo, item.getProblemIcon());
        tvTitle.setText(item.getProblemName());
        tvDesc.setText(item.getProblemDesc() == null ? "" : item.getProblemDesc());
        tvDesc.setTitle(item.getProblemName());
        // The second argument of setGone is visibility, so the check icon shows only for leaves
        // and the arrow only for parents.
        holder.setGone(R.id.img_check, CollectionUtil.isEmpty(item.getSubList()));
        holder.setGone(R.id.img_arrow, !CollectionUtil.isEmpty(item.getSubList()));

        // These clicks reach the listener set with setOnItemChildClickListener, not the row click
        // below.
        holder.addOnClickListener(R.id.layout_check);
        holder.addOnClickListener(R.id.tv_desc);
        if (CollectionUtil.isEmpty(item.getSubList())) {
            if (item.isCheck()) {
                imgCheck.setImageResource(R.drawable.base_ic_select_single_check);
            } else {
                imgCheck.setImageResource(R.drawable.base_ic_select_single_uncheck);
            }
            rvChild.setVisibility(View.GONE);
        } else {
            if (item.isExpanded()) {
                imgArrow.setImageResource(R.drawable.ic_arrow_up);
                rvChild.setVisibility(View.VISIBLE);
                // 自身有数据的
                if (rvChild.getTag() instanceof SelectMatterTypeMultiLevelChildAdapter) {
                    // The listener is already attached to this cached adapter, so only the data
                    // changes.
                    SelectMatterTypeMultiLevelChildAdapter adapter = (SelectMatterTypeMultiLevelChildAdapter) rvChild.getTag();
                    adapter.setNewData(item.getSubList());
                } else {
                    SelectMatterTypeMultiLevelChildAdapter adapter = new SelectMatterTypeMultiLevelChildAdapter();
                    rvChild.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rvChild.setAdapter(adapter);
                    adapter.setNewData(item.getSubList());
                    // Reads mChildOnItemClickListener at click time, so a listener set after
                    // binding still receives clicks; adapter1 is the child adapter, and position
                    // indexes the child list.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        if (null != mChildOnItemClickListener) {
                            mChildOnItemClickListener.onItemClick(adapter1, view, position);
                        }
                    });
                    // Caching in the tag keeps later binds from stacking a new adapter and layout
                    // manager on the view.
                    rvChild.setTag(adapter);
                }
            } else {
                imgArrow.setImageResource(R.drawable.ic_arrow_down);
                // The cached adapter stays in the tag while hidden, ready for the next expansion.
                rvChild.setVisibility(View.GONE);
            }
        }

        // Reads the position when clicked rather than using the bound item, so the handler acts on
        // the row where it is now shown.
        holder.itemView.setOnClickListener(v -> {
            int layoutPosition = holder.getLayoutPosition();
            MatterTypeData matterType = getData().get(layoutPosition);
            if (CollectionUtil.isNotEmpty(matterType.getSubList())) {
                boolean expanded = matterType.isExpanded();
                matterType.setExpanded(!expanded);
                // With row 2 open, tapping row 5 closes and unchecks row 2, then opens and checks
                // row 5 and sets expandedPosition to 5; tapping row 5 again closes it and resets
                // the value to -1.
                if ((expandedPosition != -1) && (expandedPosition != holder.getLayoutPosition())) {
                    getData().get(expandedPosition).setExpanded(false);
                    getData().get(expandedPosition).setCheck(false);
                    notifyItemChanged(expandedPosition);
                }
                if (matterType.isExpanded()) {
                    matterType.setCheck(true);
                    expandedPosition = holder.getLayoutPosition();
                } else {
                    matterType.setCheck(false);
                    expandedPosition = -1;
                }
                // A full refresh redraws arrows, check state and grids for every affected row.
                notifyDataSetChanged();

            } else {
                // A leaf row forwards its own adapter and position, so the activity looks up the
                // item in the top-level list.
                if (null != mChildOnItemClickListener) {
                    mChildOnItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setChildOnItemClickListener(OnItemClickListener onItemClickListener) {
        mChildOnItemClickListener = onItemClickListener;
    }
}
