/*
 * Turns the activity's shared list of bar beans into table rows, each with its own horizontal
 * scroll view that follows the header's. The list is the same instance the activity clears and
 * refills, so notifyDataSetChanged is enough to refresh. setHeadScrollView must be called before
 * the first getView, because each newly inflated row registers a listener on that header view.
 */
package com.brarerix.common.data_home.data_crm.performance_target_completeness;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.data_crm.widget.CustomHScrollView;
import com.brarerix.common.model.result.data_crm.PerformanceTargetCompletenessBarBean;

import java.util.List;

public class TableAdapter extends BaseAdapter{
    private List<PerformanceTargetCompletenessBarBean> mList;
    private CustomHScrollView mHeadScrollView;
    /**
     * Shared by every row listener and incremented on each scroll callback.
     */
    private int scrollCount = 1;

    public TableAdapter(List<PerformanceTargetCompletenessBarBean> list) {
        // Keeps the caller's list reference, so later changes to that list show up after
        // notifyDataSetChanged.
        this.mList = list;
    }

    public void setHeadScrollView(CustomHScrollView mHeadScrollView){
        this.mHeadScrollView = mHeadScrollView;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public PerformanceTargetCompletenessBarBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder myViewHolder = null;
        // Only a newly inflated row registers a listener, so the number of listeners grows with
        // the rows created, not with the positions bound; a recycled row keeps the listener it
        // already has.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.common_data_item_performance_target_completeness , null);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
            //作用是刷新HorizontalScrollView到正确位置（每个行视图只登记一次，复用的行仍跟随表头）
            mHeadScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(myViewHolder.scrollView));
        }else{
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        PerformanceTargetCompletenessBarBean bean = getItem(position);
        // The date is converted from "yyyy-MM" to "yyyy/MM"; a null or empty date shows "--".
        if (!TextUtils.isEmpty(bean.getDateTime())) {
            String date = DateSelectUtils.format2format(bean.getDateTime(), "yyyy-MM", "yyyy/MM");
            myViewHolder.tvDate.setText(date);
        }else {
            myViewHolder.tvDate.setText("--");
        }
        // Amounts and the rate are shown as the raw strings from the server; the order count goes
        // through String.valueOf so setText does not take it as a resource id.
        myViewHolder.tvTargetMoney.setText(bean.getTargetAmount());
        myViewHolder.tvDealMoney.setText(bean.getDealAmount());
        myViewHolder.tvDealOrder.setText(String.valueOf(bean.getDealOrderNum()));
        myViewHolder.tvCompleteness.setText(bean.getFinishRate());

        return convertView;
    }

    private class MyViewHolder{

        CustomHScrollView scrollView;
        TextView tvDate;
        TextView tvTargetMoney;
        TextView tvDealMoney;
        TextView tvDealOrder;
        TextView tvCompleteness;
        public MyViewHolder(View convertView){
            scrollView = convertView.findViewById(R.id.custom_scrollView);
            tvDate = convertView.findViewById(R.id.tv_date);
            tvTargetMoney = convertView.findViewById(R.id.tv_target_money);
            tvDealMoney = convertView.findViewById(R.id.tv_deal_money);
            tvDealOrder = convertView.findViewById(R.id.tv_deal_order);
            tvCompleteness = convertView.findViewById(R.id.tv_completeness);
        }
    }

    /**
     * Links one row's scroll view to the header, so every header scroll change moves that row to
     * the same offsets.
     */
    class OnScrollChangedListenerImp implements CustomHScrollView.OnScrollChangedListener {
        CustomHScrollView mScrollViewArg;
        public OnScrollChangedListenerImp(CustomHScrollView scrollView){
            mScrollViewArg = scrollView;
        }
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
            if (scrollCount == 1) {
                PerformanceTargetCompletenessActivity activity = new PerformanceTargetCompletenessActivity();
                activity.setPosData(oldl, oldt);
            }
            scrollCount++;
        }
    }
}
