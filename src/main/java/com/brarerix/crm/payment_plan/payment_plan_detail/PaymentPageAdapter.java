/*
 * Turns each installment of a payment plan into one page of a horizontal timeline pager. Each page
 * shows a progress ring, the installment's position out of the total, a status label, the planned
 * date and the planned amount. Each page's view is also its key object. The pager finds a page by
 * that key in isViewFromObject and removes it by the same key in destroyItem.
 */
package com.brarerix.crm.payment_plan.payment_plan_detail;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.widget.CircleProgressBarView;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 回款计划详情时间轴
 */
public class PaymentPageAdapter extends PagerAdapter {

    private List<PaymentPlanDetailVO.SetBackPayPlanBean> backPayPlanBeanList = new ArrayList<>();
    private Context mContext;

    /**
     * Stores the caller's list itself rather than a copy, so the page count and each page's
     * "n/total" denominator follow the list's current size.
     */
    public PaymentPageAdapter(Context mContext, List<PaymentPlanDetailVO.SetBackPayPlanBean> backPayPlanBeanList) {
        this.mContext = mContext;
        this.backPayPlanBeanList = backPayPlanBeanList;
    }

    @Override
    public int getCount() {
        return backPayPlanBeanList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final PaymentPlanDetailVO.SetBackPayPlanBean bean = backPayPlanBeanList.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.crm_layout_payment_detail_view_pager, null);
        CircleProgressBarView circleProgressBarView = view.findViewById(R.id.circleView);
        // The ring fills in proportion to the page index, using integer division. With 3 pages,
        // position 0 gives 100/3 = 33 and position 2 gives 300/3 = 100.
        circleProgressBarView.setProgress((position + 1) * 100 / getCount(), 1000);

        TextView step = view.findViewById(R.id.tv_step);
        // Renders, for example, "2/4": the installment's own period number over the list size.
        step.setText(MessageFormat.format("{0}/{1}", bean.getPeriodsNum(), backPayPlanBeanList.size()));

        TextView stateView = view.findViewById(R.id.tv_state);
        int status = bean.getBackPayStatus();
        // Only these three status codes set a label and color. For any other status the label
        // keeps whatever the inflated layout holds.
        if (status == 250003) {
            stateView.setText("已超期");
            stateView.setTextColor(Color.parseColor("#FF5E46"));
        } else if (status == 250002) {
            stateView.setText("已回款");
            stateView.setTextColor(mContext.getResources().getColor(R.color.color303133));
        } else if (status == 250001) {
            stateView.setText("待回款");
            stateView.setTextColor(mContext.getResources().getColor(R.color.color303133));
        }

        TextView rat = view.findViewById(R.id.tv_payment_plan_return);
        rat.setText(bean.getPlanBackPayTime());

        TextView rated = view.findViewById(R.id.tv_payment_plan_returned);
        rated.setText(bean.getPlanBackPayMoney());

        // The view must be added to the container before it is returned as the key. destroyItem
        // later removes that same object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
