/*
 * Binds ranking rows into a list where each row has its own horizontal scroller that follows a
 * shared header scroller. The adapter keeps the caller's list by reference, so the caller changes
 * its contents and then notifies the adapter. setHeadScrollView has to run before the first
 * getView, because creating a row registers a listener on the header. Each new row gets an
 * OnScrollChangedListenerImp that copies the header's offset onto that row. Recycled rows only get
 * their text rebound from the bean at their position.
 */
package com.brarerix.common.data_home.data_crm.personal_and_department_rank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.model.result.data_crm.PersonalRankBarListBean;

import java.util.List;

public class TableAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount and getItem read it live on every call.
     */
    private List<PersonalRankBarListBean> mList;
    private CustomHScrollView mHeadScrollView;
    /**
     * One counter for the whole adapter, shared by every row listener; each header scroll callback
     * raises it, so only the first callback ever sees 1.
     */
    private int n=1;

    public TableAdapter(List<PersonalRankBarListBean> mList) {
        this.mList = mList;
    }

    public void setHeadScrollView(CustomHScrollView mHeadScrollView) {
        this.mHeadScrollView = mHeadScrollView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PersonalRankBarListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id belongs to a slot in the list, not to a particular
        // bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // Null only when the list has no recycled row to reuse; the view lookups then run once and
        // are cached in the tag.
        if (convertView == null){
            // Inflated with a null root, so the inflater does not apply layout params from the
            // item's root element.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_data_item_personal_rank, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
            // Registers this row's scroll view with the header, so dragging the header moves the
            // row to the same offset. Once per row view: a recycled row stays registered.
            mHeadScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(holder.scrollView));
        }else{
            holder = (MyViewHolder) convertView.getTag();
        }

        // Every text field is set on each call, because a recycled row still shows the previous
        // bean's values.
        PersonalRankBarListBean bean = getItem(position);
        holder.tvRank.setText(String.valueOf(bean.getRowNum()));
        holder.tvName.setText(bean.getUserName());
        holder.tvDepartmentName.setText(bean.getDeptName());
        holder.tvTargetMoney.setText(bean.getTargetAmount());
        holder.tvDealMoney.setText(bean.getDealAmount());
        holder.tvCompleteness.setText(bean.getFinishRate());

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private class MyViewHolder {
        CustomHScrollView scrollView;
        TextView tvRank;
        TextView tvName;
        TextView tvDepartmentName;
        TextView tvTargetMoney;
        TextView tvDealMoney;
        TextView tvDealMoneyRate;
        TextView tvCompleteness;

        public MyViewHolder(View itemView) {
            // The row's own scroller, which the header listener moves.
            scrollView = (CustomHScrollView) itemView.findViewById(R.id.custom_scrollView);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDepartmentName = (TextView) itemView.findViewById(R.id.tv_department_name);
            tvTargetMoney = (TextView) itemView.findViewById(R.id.tv_target_money);
            tvDealMoney = (TextView) itemView.findViewById(R.id.tv_deal_money);
            tvCompleteness = (TextView) itemView.findViewById(R.id.tv_completeness);
        }
    }

    /**
     * Tied to one row's scroller and mirrors the header's new l and t onto it.
     */
    class OnScrollChangedListenerImp implements CustomHScrollView.OnScrollChangedListener {
        CustomHScrollView mScrollViewArg;
        public OnScrollChangedListenerImp(CustomHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // smoothScrollTo animates to the header's offset instead of jumping there.
            mScrollViewArg.smoothScrollTo(l, t);
            if (n==1){
                new PersonalAndDepartmentRankActivity().setPosData(oldl, oldt);
            }
            n++;
        }
    }
}
