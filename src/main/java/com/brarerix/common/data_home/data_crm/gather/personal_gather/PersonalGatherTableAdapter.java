/*
 * Binds a list of per-person rows into a table whose rows scroll sideways together with a header
 * scroll view. The caller passes in the list and the header, and the list asks getView for rows.
 * Each newly inflated row registers a listener on the header, so a horizontal scroll of the header
 * is replayed on every row. Rows show a row number, a name and four counts.
 */
package com.brarerix.common.data_home.data_crm.gather.personal_gather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.model.result.data_crm.PersonGatherVO;

import java.util.List;

/**
 * Description: 个人统计表
 */

public class PersonalGatherTableAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied. The owner changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<PersonGatherVO.ListBeanX.ListBean> mList;
    private CustomHScrollView mHeadScrollView;
    private int scrollCount = 1;

    public PersonalGatherTableAdapter(List<PersonGatherVO.ListBeanX.ListBean> mList) {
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
    public PersonGatherVO.ListBeanX.ListBean getItem(int position) {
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
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_data_item_personal_gather, null);
            holder = new MyViewHolder(v);
            v.setTag(holder);
            // Ties this row's scroll view to the header, so scrolling the header sideways moves the
            // row to the same offset. Once per row view: a recycled row is still tied.
            mHeadScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.scrollView));
        } else {
            holder = (MyViewHolder) v.getTag();
        }
        PersonGatherVO.ListBeanX.ListBean item = getItem(position);

        // String.valueOf turns each number into text. An int passed straight to setText would be
        // read as a string resource id.
        holder.tvDate.setText(String.valueOf(item.getRowNum()));
        holder.tvName.setText(item.getUserName());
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
        TextView tvName;
        TextView tvAddThreadNum;
        TextView tvAddChanceNum;
        TextView tvAddCustomerNum;
        TextView tvAddOrderNum;
        public MyViewHolder(View v) {
            scrollView = (CustomHScrollView) v.findViewById(R.id.custom_scrollView);
            tvDate = (TextView) v.findViewById(R.id.tv_date);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tvAddThreadNum = (TextView) v.findViewById(R.id.tv_add_thread_num);
            tvAddChanceNum = (TextView) v.findViewById(R.id.tv_add_chance_num);
            tvAddCustomerNum = (TextView) v.findViewById(R.id.tv_add_customer_num);
            tvAddOrderNum = (TextView)v.findViewById(R.id.tv_add_order_num);
        }
    }

    /**
     * Header listener for one row. Each scroll change of the header moves that row to the same
     * offset with smoothScrollTo.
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
