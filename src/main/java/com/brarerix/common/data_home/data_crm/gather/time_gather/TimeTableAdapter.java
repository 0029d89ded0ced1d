/*
 * Binds the per-date rows into a table whose rows scroll sideways in step with a header scroll
 * view. The fragment passes in its list and the header, changes the list in place and calls
 * notifyDataSetChanged. Each newly inflated row registers a listener on the header, so a scroll of
 * the header is replayed on every row. Rows show the date and four counts.
 */
package com.brarerix.common.data_home.data_crm.gather.time_gather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.model.result.data_crm.StatisticsAddInfoVO;

import java.util.List;

/**
 * Description: 时间表格统计
 */

public class TimeTableAdapter extends BaseAdapter {

    /**
     * Kept by reference, the same instance the fragment refills. The row count always follows that
     * list.
     */
    private List<StatisticsAddInfoVO.ListBean> mList;
    private CustomHScrollView mHeadScrollView;
    private int scrollCount = 1;

    public TimeTableAdapter(List<StatisticsAddInfoVO.ListBean> mList) {
        this.mList = mList;
    }

    /**
     * Must be called before the list first asks for a row, because getView registers each new row
     * on this header.
     */
    public void setHeadScrollView(CustomHScrollView mHeadScrollView) {
        this.mHeadScrollView = mHeadScrollView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public StatisticsAddInfoVO.ListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        MyViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_data_item_time_gather, null);
            holder = new MyViewHolder(v);
            v.setTag(holder);
            // Makes this row follow the header's horizontal scroll, so every column stays aligned
            // with the header. Once per row view: a recycled row still follows it.
            mHeadScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.scrollView));
        } else {
            holder = (MyViewHolder) v.getTag();
        }
        StatisticsAddInfoVO.ListBean item = getItem(position);

        // The date is text and is set directly. The counts go through String.valueOf, because an
        // int passed to setText would be read as a resource id.
        holder.tvDate.setText(item.getDateTime());
        holder.tvAddThreadNum.setText(String.valueOf(item.getClueNum()));
        holder.tvAddChanceNum.setText(String.valueOf(item.getChanceNum()));
        holder.tvAddCustomerNum.setText(String.valueOf(item.getCustomerNum()));
        holder.tvAddOrderNum.setText(String.valueOf(item.getOrderNum()));
        return v;
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    private class MyViewHolder {
        CustomHScrollView scrollView;
        TextView tvDate;
        TextView tvAddThreadNum;
        TextView tvAddChanceNum;
        TextView tvAddCustomerNum;
        TextView tvAddOrderNum;
        public MyViewHolder(View v) {
            scrollView = (CustomHScrollView) v.findViewById(R.id.custom_scrollView);
            tvDate = (TextView) v.findViewById(R.id.tv_date);
            tvAddThreadNum = (TextView) v.findViewById(R.id.tv_add_thread_num);
            tvAddChanceNum = (TextView) v.findViewById(R.id.tv_add_chance_num);
            tvAddCustomerNum = (TextView) v.findViewById(R.id.tv_add_customer_num);
            tvAddOrderNum = (TextView)v.findViewById(R.id.tv_add_order_num);
        }
    }

    /**
     * Header listener for one row. When the header scrolls to (l, t), the row's scroll view is
     * smooth-scrolled to the same offset.
     */
    class OnScrollChangedListenerImp implements CustomHScrollView.OnScrollChangedListener {

        CustomHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(CustomHScrollView scrollView) {
            mScrollViewArg = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
            scrollCount++;
        }
    }
}
