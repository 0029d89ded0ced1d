/*
 * Binds a list of saved business cards into RecyclerView rows and reports taps on them. Each row
 * inflates the holder layout once, and the static holder caches its name, job, company and avatar
 * views. Each bind copies one card's fields into those views and hooks a tap that calls the select
 * listener given at construction with the row's bound position.
 */
package com.brarerix.common.business_card.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.login.countrycode.AZBaseAdapter;
import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BusinessCardHolderAdapter extends AZBaseAdapter<QueryMyCardCaseResult, BusinessCardHolderAdapter.ItemHolder> {

    /**
     * Called without a null check on every row tap, so it must be non-null.
     */
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public BusinessCardHolderAdapter(List<AZItemEntity<QueryMyCardCaseResult>> data, OnSelectListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bindView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_business_card_holder, parent, false);
        return new ItemHolder(bindView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Each entry of the base adapter's list wraps one card, and getValue unwraps it; position
        // indexes that list directly.
        QueryMyCardCaseResult entity = mDataList.get(position).getValue();
        String userName = entity.getUserName();
        // TextUtils.isEmpty is true for null as well as "", so a missing name, job or team shows
        // as empty text rather than passing null to setText.
        holder.mTextName.setText(TextUtils.isEmpty(userName) ? "" : userName);
        holder.tvJob.setText(TextUtils.isEmpty(entity.getEmployeeJob()) ? "" : entity.getEmployeeJob());
        holder.tvCompany.setText(TextUtils.isEmpty(entity.getTeamName()) ? "" : entity.getTeamName());
        FrescoUtil.loadImage(holder.simpleDraweeView, entity.getUserHead());


        // The lambda keeps the position from this bind, so the listener receives the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(view -> listener.onSelect(position));
    }

    /**
     * Looks up the child views once per inflated row, so later binds of a recycled row reuse them.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextName;
        TextView tvJob;
        TextView tvCompany;
        SimpleDraweeView simpleDraweeView;

        ItemHolder(View itemView) {
            super(itemView);
            mTextName = itemView.findViewById(R.id.tv_name);
            tvJob = itemView.findViewById(R.id.tv_job);
            tvCompany = itemView.findViewById(R.id.tv_company);
            simpleDraweeView = itemView.findViewById(R.id.iv_head);
        }
    }
}
