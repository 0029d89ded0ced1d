/*
 * Binds rank rows to a ListView from the same list object the activity fills, and reuses row views
 * through a view holder stored as the view's tag. The first time a row view is created, it is
 * linked to the table's header scroll view, so each later header scroll copies the same horizontal
 * offset into every linked row.
 */
package com.brarerix.common.data_home.data_crm.deal_rank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.model.result.data_crm.PersonalDealRankListBean;

import java.util.List;

public class PersonalDealRankAdapter extends BaseAdapter {

    //头部的水平滚动试图
    private CustomHScrollView mHeadScrollView;
    /**
     * The list is kept as passed, not copied, so callers must call notifyDataSetChanged after
     * changing it.
     */
    private List<PersonalDealRankListBean> mList;

    private int scrollCount = 1;

    public PersonalDealRankAdapter(List<PersonalDealRankListBean> list) {
        mList = list;
    }

    /**
     * Must be called before the list draws any row, because getView registers listeners on this
     * view without a null check.
     */
    public void setHeadScrollView(CustomHScrollView headScrollView) {
        mHeadScrollView = headScrollView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PersonalDealRankListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        MyViewHolder holder;
        if (contentView == null) {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_data_item_personal_deal_rank, null);
            holder = new MyViewHolder(contentView);
            contentView.setTag(holder);
            // Each new row view adds one header listener that copies the header's scroll offset
            // into its scroll view; a recycled row keeps it, since it is the same view.
            mHeadScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.scrollView));
        } else {
            holder = (MyViewHolder) contentView.getTag();
        }

        PersonalDealRankListBean bean = getItem(position);
        // The rank is formatted from rowNum; the remaining fields are shown as the strings the
        // bean holds.
        holder.tvRank.setText(String.valueOf(bean.getRowNum()));
        holder.tvName.setText(bean.getUserName());
        holder.tvDepartmentName.setText(bean.getDeptName());
        holder.tvDealMoney.setText(bean.getDealAmount());
        holder.tvDealOrderNum.setText(bean.getDealOrderNum());
        holder.tvDealProductNum.setText(bean.getDealProductNum());

        return contentView;
    }

    /**
     * Caches the row's child views once per inflated row, so recycled rows skip the findViewById
     * lookups.
     */
    private class MyViewHolder {
        CustomHScrollView scrollView;
        TextView tvRank;
        TextView tvName;
        TextView tvDepartmentName;
        TextView tvDealMoney;
        TextView tvDealOrderNum;
        TextView tvDealProductNum;

        public MyViewHolder(View convertView) {
            scrollView = (CustomHScrollView) convertView.findViewById(R.id.custom_scrollView);
            tvRank = (TextView) convertView.findViewById(R.id.tv_rank);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvDepartmentName = (TextView) convertView.findViewById(R.id.tv_department_name);
            tvDealMoney = (TextView) convertView.findViewById(R.id.tv_deal_money);
            tvDealOrderNum = (TextView) convertView.findViewById(R.id.tv_deal_order_num);
            tvDealProductNum = (TextView) convertView.findViewById(R.id.tv_deal_product_num);
        }
    }

    /**
     * Links one header to one row: each header offset change smooth-scrolls the stored row view to
     * the same x and y.
     */
    class OnScrollChangedListenerImp implements CustomHScrollView.OnScrollChangedListener {
        CustomHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(CustomHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
            if (scrollCount == 1) {
                DealRankActivity activity = new DealRankActivity();
                activity.setPosData(oldl, oldt);
            }

            scrollCount++;
        }
    }
}
