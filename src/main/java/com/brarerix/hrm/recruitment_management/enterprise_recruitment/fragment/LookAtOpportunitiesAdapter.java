/*
 * Binds each job opening to a list row with its title, salary range, company, city, experience and
 * education labels, and hides the push button for jobs posted by the signed-in user's own company.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.fragment;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.SeeOpportunityListBean;

/**
 * <p>
 *     看机会Adapter
 * </p>
 */
public class LookAtOpportunitiesAdapter extends BaseQuickAdapter<SeeOpportunityListBean, BaseViewHolder> {

    public LookAtOpportunitiesAdapter() {
        super(R.layout.item_look_at_opportunities);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeeOpportunityListBean item) {
        helper.setText(R.id.textView, item.getName());
        helper.setText(R.id.tv_salary, item.getWageScopeName());
        helper.setText(R.id.tv_company, item.getCompanyName());
        helper.setText(R.id.tv_city, item.getWorkCityName());
        helper.setText(R.id.tv_workExperience, item.getWorkExperienceName());
        helper.setText(R.id.educationName, item.getEducationName());
        // TextUtils.equals treats two nulls as equal, so a job with no company id also hides the
        // push button when no company id is stored.
        if (TextUtils.equals(item.getCompanyId(), SharedUtils.getCompanyId())) {
            helper.setGone(R.id.bt_push, true);
        } else {
            // The else branch matters because rows are recycled; without it, a row reused from an
            // own-company job would keep the button hidden.
            helper.setGone(R.id.bt_push, false);
        }
        // Clicks on both buttons go to the adapter's item-child listener, which the fragment sets
        // in initListener.
        helper.addOnClickListener(R.id.bt_communicate).addOnClickListener(R.id.bt_push);
    }
}
