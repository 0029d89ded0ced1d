/*
 * Shows MockBeanThree options as text cells with one selected at a time. A click moves the check
 * flag to the clicked item, redraws every cell, and passes the two positions given at
 * construction, the new index and the item to an optional listener.
 */
package com.brarerix.common.marketnew.configure.mockbean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.List;

/**
 * Leaf adapter with a single selection. mPosition starts at the item whose check flag is set, else
 * at 0, so with none set the first item is drawn as selected even though its check flag is false.
 */
public class ThreeAdapter extends BaseQuickAdapter<MockBeanThree, BaseViewHolder> {
    private int mPosition = 0;
    private int mGrandParentPosition;
    private int mParentPosition;

    private OnItemClickListener mListener;
    public ThreeAdapter(List<MockBeanThree> data, int grandParentPosition,int parentPosition) {
        super(R.layout.shop_config_rv_three_item, data);
        mGrandParentPosition = grandParentPosition;
        mParentPosition = parentPosition;
        // If several items are checked, the last one wins: flags [false, true, true] give
        // mPosition 2.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                mPosition = i;
            }
        }
    }
    @Override
    protected void convert(BaseViewHolder holder, MockBeanThree item) {
        holder.setText(R.id.tv_choose,item.getContent());
        if(mPosition== (holder.getAdapterPosition())){
            holder.setBackgroundRes(R.id.tv_choose,R.drawable.shape_config_memeber_grid_item_select);
        }else {
            holder.setBackgroundRes(R.id.tv_choose,R.drawable.shape_config_member_grid_item_common);

        }
        holder.itemView.setOnClickListener(view -> {
            // Only a move to a different row touches the flags; clicking the row that is already
            // selected still redraws and calls the listener.
            if(mPosition!=holder.getAdapterPosition()){
                getData().get(mPosition).setCheck(false);
                mPosition = holder.getAdapterPosition();
                getData().get(mPosition).setCheck(true);
            }
            // Rebinding every row removes the highlight from the old selection; the listener
            // receives mPosition after it has been updated.
            this.notifyDataSetChanged();
            if (mListener != null)
                    mListener.onItemClick(mGrandParentPosition,mParentPosition,mPosition,item);
        });

    }
    /**
     * 设置Item点击事件
     * @param listener
     */
    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void removeListener(){
        mListener = null;
    }

    /**
     * Called on every click, with the outer rows' positions as given to the constructor and the
     * item bound to the clicked row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int grandParentPosition,int parentPosition, int mPosition,MockBeanThree item);
    }
}
