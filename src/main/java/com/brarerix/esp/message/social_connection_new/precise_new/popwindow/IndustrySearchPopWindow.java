/*
 * Popup listing industries for a single-choice filter; the list arrives later through setNewData,
 * and the selected id is kept in mChooseIndustryId. A tap checks the tapped industry, stores its
 * id and reports the id and name to the listener. setNewData and setmChooseIndustryId re-apply the
 * stored id to the checked flags, so the selection survives a list reload.
 */
package com.brarerix.esp.message.social_connection_new.precise_new.popwindow;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.firm.firm_search.FirmIndustriesAdapter;
import com.brarerix.common.firm.firm_search.IndustryModelBean;
import com.brarerix.esp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class IndustrySearchPopWindow extends BasePopWindow {

    private FirmIndustriesAdapter mAdapter;
    private RecyclerView mIndustryRecyclerView;
    private List<IndustryModelBean> mIndustryList = new ArrayList<>();

    //当前选中的行业id
    private int mChooseIndustryId;

    private OnIndustryPopItemClickListener mListener;

    public IndustrySearchPopWindow(Activity activity, int chooseIndustry) {
        super(activity, R.layout.layout_social_search_industry, 416);
        initView(mRootView);

    }

    public void initView(View contentView) {
        // The root view is made focusable in BasePopWindow, so key events can reach this listener;
        // returning true marks KEYCODE_BACK as consumed, and all other keys pass on.
        contentView.setOnKeyListener((v, keyCode, event) -> {
            // 截取返回事件，什么都不做
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });

        mIndustryRecyclerView = contentView.findViewById(R.id.recycler_view_industries);
        mAdapter = new FirmIndustriesAdapter();
        BaseUtils.initRecyclerView(mActivity, mIndustryRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads mIndustryList by adapter position, so the adapter must hold the same list;
            // setNewData keeps the two in step. Unlike the gender popup, tapping the checked
            // industry again keeps it checked and reports it once more.
            IndustryModelBean industry = mIndustryList.get(position);
            for (IndustryModelBean industryModelBean : mIndustryList) {
                if (industryModelBean.getId() == industry.getId()) {
                    industryModelBean.setChecked(true);
                } else {
                    industryModelBean.setChecked(false);
                }
            }
            mChooseIndustryId = industry.getId();
            if (mListener != null) {
                mListener.onPopItemClicked(mChooseIndustryId, industry.getIndustryName());
            }
            mAdapter.notifyDataSetChanged();
        });
        mAdapter.setNewData(mIndustryList);
        mIndustryRecyclerView.setAdapter(mAdapter);
    }


    public void setNewData(List<IndustryModelBean> industries) {
        // A null list is ignored and the old list stays. The caller's list is stored rather than
        // copied, so refreshData rewrites its checked flags.
        if (industries != null) {
            this.mIndustryList = industries;
            refreshData();
            if (mAdapter != null) {
                mAdapter.setNewData(industries);
            }
        }

    }

    public void setmChooseIndustryId(int mChooseIndustryId) {
        this.mChooseIndustryId = mChooseIndustryId;
        refreshData();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * mChooseIndustryId starts at 0, so before any selection an item whose id is 0 shows as
     * checked.
     */
    private void refreshData() {
        if (CollectionUtils.isNotEmpty(mIndustryList)) {
            for (IndustryModelBean item : mIndustryList) {
                if (item.getId() == mChooseIndustryId) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }

        }
    }

    public void setmListener(OnIndustryPopItemClickListener listener) {
        this.mListener = listener;
    }

    public void removemListener() {
        mListener = null;
    }

    public interface OnIndustryPopItemClickListener {

        void onPopItemClicked(int industryId, String industryName);
    }
}
