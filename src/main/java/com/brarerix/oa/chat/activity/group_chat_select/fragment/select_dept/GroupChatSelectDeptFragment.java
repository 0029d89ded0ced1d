/*
 * Shows departments as a checkbox list and keeps the user's picks in mSelectList across reloads
 * and searches. Loads start from initData, pull-to-refresh, load-more and setSearchContent, and
 * all of them go through requestData and the presenter. On success the whole response replaces the
 * list, and when a keyword is set only names containing it are shown. Items found in the selection
 * are re-checked before display. A tap toggles an item's flag and its membership in the selection,
 * then passes the selection to the listener. setSelectedMember lets the host push a selection in,
 * matched by id.
 */
package com.brarerix.oa.chat.activity.group_chat_select.fragment.select_dept;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

@SuppressWarnings("FieldCanBeLocal")
public class GroupChatSelectDeptFragment extends BaseMVPFragment<GroupChatSelectDeptContract.View, GroupChatSelectDeptPresenter> implements GroupChatSelectDeptContract.View {

    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Replaced with a new list on every successful load, so it holds only the latest response and
     * never an accumulation of pages.
     */
    private List<GroupChatDeptBean> mAllList = new ArrayList<>();
    /**
     * Filled only while a keyword is set, with the entries of mAllList whose name contains it.
     */
    private List<GroupChatDeptBean> mSearchList = new ArrayList<>();
    /**
     * Survives reloads and searches, and this same list object is what the listener receives on
     * each tap.
     */
    private List<GroupChatDeptBean> mSelectList = new ArrayList<>();
    private GroupSelectDeptAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_group_chat_select_member;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRvList = view.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvList);
        mAdapter = new GroupSelectDeptAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), true));
        mRvList.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards the get(position) below when the adapter has no rows.
            if (CollectionUtils.isEmpty(mAdapter.getData())) {
                return;
            }
            GroupChatDeptBean item = mAdapter.getData().get(position);
            if (item == null) {
                return;
            }
            // The flag is read before it is flipped, so a checked item leaves the selection and is
            // then unchecked; membership is decided by the bean's equals through remove and
            // contains.
            if (item.isChecked()) {
                mSelectList.remove(item);
            } else {
                mSelectList.add(item);
            }
            // This is the same object as item, so it flips the flag that was just read.
            mAdapter.getData().get(position).setChecked(!item.isChecked());
            mAdapter.notifyItemChanged(position);
            if (mListener != null) {
                mListener.onSelect(mSelectList);
            }
        });
    }

    /**
     * One-based page sent as current: reset to 1 by a fresh load, raised by one on each load-more,
     * and stepped back by requestDataFailure.
     */
    private int mPage;
    /**
     * Null or empty means no filtering; it is also passed to the adapter for highlighting.
     */
    private String mSearchContent;

    /**
     * For example, after two load-mores mPage is 3; a refresh or a new keyword sets it back to 1.
     * The page size is always 10.
     */
    private void requestData(boolean first) {
        if (first) {
            mPage = 1;
        } else {
            mPage++;
        }
        GroupChatSelectMemberDTO dto = new GroupChatSelectMemberDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyword(mSearchContent);
        mPresenter.requestData(dto, mRefreshLayout);
    }

    /**
     * A new keyword always restarts at page 1.
     */
    public void setSearchContent(String content) {
        mSearchContent = content;
        requestData(true);
    }

    @Override
    public void requestDataSuccess(List<GroupChatDeptBean> list) {
        mRefreshLayout.finishRefresh();
        mAdapter.setSearchContent(mSearchContent);
        mAllList = new ArrayList<>();
        mSearchList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            mAllList.addAll(list);
        }
        // Example: with keyword "Fin" and names "Finance" and "HR", only "Finance" is shown.
        // String.contains is case-sensitive.
        if (TextUtils.isEmpty(mSearchContent)) {
            if (CollectionUtils.isNotEmpty(mSelectList)) {
                for (GroupChatDeptBean deptBean : mAllList) {
                    // Only sets flags to true; a bean that is not selected keeps whatever flag it
                    // already carries.
                    if (mSelectList.contains(deptBean)) {
                        deptBean.setChecked(true);
                    }
                }
            }
            mAdapter.setNewData(mAllList);
        } else {
            // the search keyword is applied locally by department name
            for (GroupChatDeptBean deptBean : mAllList) {
                // Whenever a keyword is set, entries with an empty name are dropped.
                if (TextUtils.isEmpty(deptBean.getName()) || !deptBean.getName().contains(mSearchContent)) {
                    continue;
                }
                mSearchList.add(deptBean);
            }
            if (CollectionUtils.isNotEmpty(mSelectList)) {
                for (GroupChatDeptBean deptBean : mSearchList) {
                    if (mSelectList.contains(deptBean)) {
                        deptBean.setChecked(true);
                    }
                }
            }
            mAdapter.setNewData(mSearchList);
        }
    }

    @Override
    public void requestDataFailure() {
        mRefreshLayout.finishRefresh();
        // A failure on page 1 leaves mPage at 1. Otherwise the increment is undone: a load-more
        // that fails at page 3 goes back to 2, so the next attempt asks for 3 again.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    private OnSelectDeptListener mListener;

    public void setOnSelectMemberListener(OnSelectDeptListener listener) {
        mListener = listener;
    }

    public interface OnSelectDeptListener {
        void onSelect(List<GroupChatDeptBean> list);
    }

    /**
     * Copies into the existing selection list rather than replacing it, so a reference the
     * listener already holds sees the new contents. Rows are then re-checked by id, not by equals.
     */
    public void setSelectedMember(List<GroupChatDeptBean> list) {
        mSelectList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            mSelectList.addAll(list);
            // Each row is cleared first and set again only if some selected id matches.
            // TextUtils.equals treats two null ids as equal.
            for (GroupChatDeptBean user : mAdapter.getData()) {
                user.setChecked(false);
                for (GroupChatDeptBean bean : mSelectList) {
                    if (TextUtils.equals(user.getId(), bean.getId())) {
                        user.setChecked(true);
                        break;
                    }
                }
            }
        } else {
            for (GroupChatDeptBean user : mAdapter.getData()) {
                user.setChecked(false);
            }
        }
        // A full refresh is needed because any row's flag may have changed.
        mAdapter.notifyDataSetChanged();
    }
}
