/*
 * Binds saved business cards into rows that add a delete area to the name, job, company and avatar
 * views. Binding copies one card's fields into the cached views and hooks two callbacks. A row tap
 * sends the bound position to the select listener from the constructor. A tap on the delete area
 * sends the click-time position to the delete listener set through setOnDeleteClickListener.
 */
package com.brarerix.common.business_card.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.login.countrycode.AZBaseAdapter;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BusinessCardHolderAdapterNew extends AZBaseAdapter<QueryMyCardCaseResult, BusinessCardHolderAdapterNew.ItemHolder> {

    private OnSelectListener listener;
    /**
     * Optional and null until its setter is called. The delete click handler reads this field when
     * the click happens, so a listener set after rows were bound still receives their clicks.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    /**
     * Only the select listener is taken here; delete callbacks stay off until
     * setOnDeleteClickListener is called.
     */
    public BusinessCardHolderAdapterNew(List<AZItemEntity<QueryMyCardCaseResult>> data, OnSelectListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bindView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_business_card_holder_new_new, parent, false);
        return new ItemHolder(bindView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The base adapter's list holds wrapper entries; getValue gives the card shown at this
        // position.
        QueryMyCardCaseResult entity = mDataList.get(position).getValue();
        String userName = entity.getUserName();
        holder.mTextName.setText(TextUtils.isEmpty(userName) ? "" : userName);
        holder.tvJob.setText(TextUtils.isEmpty(entity.getEmployeeJob()) ? "" : entity.getEmployeeJob());
        holder.tvCompany.setText(TextUtils.isEmpty(entity.getTeamName()) ? "" : entity.getTeamName());
        FrescoUtil.loadImage(holder.simpleDraweeView, entity.getUserHead());


        // Unlike the delete handler, this one is replaced on every bind and passes the position
        // captured now; the select listener is called without a null check.
        holder.itemView.setOnClickListener(view -> listener.onSelect(position));

        if (!holder.delete.hasOnClickListeners()) {
            RelativeLayout layout = holder.delete;
            // The listener is set only once per view, so the current position is read at click time
            layout.setOnClickListener(v -> {
                // getAdapterPosition gives NO_POSITION while the row is being removed or is not
                // laid out yet.
                int adapterPosition = holder.getAdapterPosition();
                // Clicks are dropped when no delete listener is set or the row has no valid
                // position.
                if (mDeleteClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mDeleteClickListener.onDeleteClick(v, adapterPosition);
                }
            });
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextName;
        TextView tvJob;
        TextView tvCompany;
        SimpleDraweeView simpleDraweeView;
        RelativeLayout delete;

        ItemHolder(View itemView) {
            super(itemView);
            mTextName = itemView.findViewById(R.id.tv_name);
            tvJob = itemView.findViewById(R.id.tv_job);
            tvCompany = itemView.findViewById(R.id.tv_company);
            simpleDraweeView = itemView.findViewById(R.id.iv_head);
            // The layout_delete view must be a RelativeLayout, since the generic findViewById
            // result is cast to the field's type here.
            delete = itemView.findViewById(R.id.layout_delete);
        }
    }

    /**
     * Can be called before or after rows are bound; the stored listener is read on each delete
     * click.
     */
    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }
}
