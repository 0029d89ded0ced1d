/*
 * A popup that lists company names, highlights the current search text inside each name, and
 * reports the tapped name to an OnSelectListener. Callers fill it with setList, passing the search
 * text and the matching names, and a null or empty list shows the empty view. Tapping a name,
 * view_bottom or anywhere outside the popup closes it.
 */
package com.brarerix.crm.consumer_manage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.base.BasePopWindow;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.crm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectFirmNamePopWindow extends BasePopWindow implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private RecyclerView mRvCompany;
    private CompanyAdapter mAdapter;
    private View mViewBottom;
    private OnSelectListener mListener;
    private String mSearchText = "";

    public interface OnSelectListener {
        void onSelect(String companyName);
    }

    public SelectFirmNamePopWindow(Context context, OnSelectListener listener) {
        super(context, R.layout.consumer_popwindow_company_list);
        mRvCompany = contentView.findViewById(R.id.rv_company);
        mViewBottom = contentView.findViewById(R.id.view_bottom);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        mViewBottom.setOnClickListener(view -> dismiss());

        this.mContext = context;
        this.mListener = listener;
        mAdapter = new CompanyAdapter();
        mRvCompany.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setEmptyView(BaseUtils.getEmptyView(mContext, true, "暂无数据"));
        mAdapter.setOnItemClickListener(this);
        mRvCompany.setAdapter(mAdapter);
        mAdapter.setNewData(new ArrayList<>());
    }

    public void setList(String searchText, List<String> list) {
        // Stored before setNewData because the rows rebound for the new data read it to choose
        // what to highlight.
        mSearchText = searchText;
        // A null or empty list is swapped for a new empty list so that the empty view is shown.
        if (CollectionUtils.isEmpty(list)) {
            mAdapter.setNewData(new ArrayList<>());
        } else {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dismisses first, then passes the listener the name at the clicked position. The listener
        // is called without a null check, so it must be non-null.
        dismiss();
        mListener.onSelect(mAdapter.getData().get(position));
    }

    private class CompanyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        CompanyAdapter() {
            super(R.layout.consumer_popwindow_item_select_company);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The flag is true for every row except adapter position 0, so the first row's top
            // view gets a different visibility from all the others.
            helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
            TextView mTvCompanyName = helper.getView(R.id.tv_company_name);
            // Without search text the name is shown plain; otherwise the matching part is coloured
            // with colorAccent.
            if (TextUtils.isEmpty(mSearchText)) {
                mTvCompanyName.setText(item);
            } else {
                mTvCompanyName.setText(
                        BaseUtils.getHighLightKeyWord(mContext.getResources().getColor(R.color.colorAccent), item, mSearchText));
            }
        }
    }
}
