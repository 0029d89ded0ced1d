/*
 * Shows friends in a RecyclerView whose items arrive wrapped in AZItemEntity through
 * AZBaseAdapter, and binds the avatar, name, shortened job and company of each row. Row taps and
 * long presses go to a ClickListener that can be set or removed at any time. Avatar taps go to the
 * OnItemChildListener fixed in the constructor. ItemHolder looks up the row's views once per
 * inflated row, so binding only sets their content.
 */
package com.brarerix.common.address.address_book_new.myfriend.adapter;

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
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyFriendAdapterSort extends AZBaseAdapter<MyFriendBean, MyFriendAdapterSort.ItemHolder> {

    /**
     * This listener is called on every avatar tap without a null check, so a non-null one must be
     * passed.
     */
    public MyFriendAdapterSort(List<AZItemEntity<MyFriendBean>> list,OnItemChildListener listener) {
        super(list);
        this.listener = listener;

    }

    private OnItemChildListener listener;

    public interface OnItemChildListener{
        void OnItemChild(View view, int position);
    }
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as MyFriendAdapter. It is inflated without attaching so that
        // the RecyclerView can add it itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_fragment_my_friend_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The position is copied at bind time. The tap and long-press listeners report this copied
        // value, not a position read when the tap happens.
        final int p = position;
        // Each AZItemEntity wraps one bean, and getValue unwraps it for this row.
        MyFriendBean item = mDataList.get(position).getValue();
        FrescoUtil.loadImage(holder.mIcon, item.getToUserHeadUrl());
        String userName = item.getToUserName();
        if (!TextUtils.isEmpty(userName))
            holder.tvName.setText(userName);
        else
            holder.tvName.setText("");

        String job = item.getToEmployeeJob();
        if (!TextUtils.isEmpty(job)) {
            // Same rule as MyFriendAdapter: a job of more than 10 characters becomes its first 10
            // plus "...".
            if (job.length() > 10) {
                job = job.substring(0, 10) + "...";
            }
            holder.tvProfession.setText(job);
            holder.tvProfession.setVisibility(View.VISIBLE);
        } else {
            holder.tvProfession.setVisibility(View.GONE);
        }
        String company = item.getToTeamName();
        if (!TextUtils.isEmpty(company))
            holder.tvCompany.setText(company);
        else
            holder.tvCompany.setText("");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(p);
                }
            }
        });
        // Returning true consumes the long press even when no listener is set, so a long press
        // never also fires the row tap.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onLongClick(p);
                }
                return true;
            }
        });

        holder.mIcon.setOnClickListener(view -> {
            listener.OnItemChild(holder.mIcon, position);
        });


    }

    private ClickListener mClickListener;

    public void setmClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * After this call, row taps and long presses are ignored, but avatar taps still reach the
     * constructor's listener.
     */
    public void removeClickListener(){
        this.mClickListener = null;
    }

    public interface ClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIcon;
        TextView tvName;
        TextView tvProfession;
        TextView tvCompany;
        TextView tvIndustry;
        TextView tvRemarks;

        ItemHolder(View v) {
            super(v);
            mIcon = v.findViewById(R.id.iv_icon);
            tvName = v.findViewById(R.id.tv_name);
            tvProfession = v.findViewById(R.id.tv_profession);
            tvCompany = v.findViewById(R.id.tv_company);
            tvIndustry = v.findViewById(R.id.tv_industry);
            tvRemarks = v.findViewById(R.id.tv_remarks);
        }
    }
}
