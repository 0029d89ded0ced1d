/*
 * Shows users as a paged checkbox list. The keyword is sent to the server, and each page either
 * replaces the list (page 1) or is appended to it. mList is passed to the adapter once and
 * afterwards changed only in place, then redrawn with notifyDataSetChanged. Load-more stays
 * enabled while the server reports more pages than have been loaded. Taps toggle an item's flag
 * and its place in mSelectList and pass the selection to the listener. setSelectedMember re-checks
 * rows by id.
 */
package com.brarerix.oa.chat.activity.group_chat_select.fragment.select_member;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.group.GroupChatSelectMemberDTO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

@SuppressWarnings("FieldCanBeLocal")
public class GroupChatSelectMemberFragment extends BaseMVPFragment<GroupChatSelectMemberContract.View, GroupChatSelectMemberPresenter> implements GroupChatSelectMemberContract.View {

    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Holds every page loaded since the last page-1 load; the click handler indexes it by adapter
     * position.
     */
    private List<UserBaseInfoBean> mList = new ArrayList<>();
    private List<UserBaseInfoBean> mSelectList = new ArrayList<>();
    private GroupSelectMemberAdapter mAdapter;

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
        mAdapter = new GroupSelectMemberAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), true));
        mRvList.setAdapter(mAdapter);
        // This same object goes to setNewData, and later code mutates it rather than passing a new
        // list.
        mList = new ArrayList<>();
        mAdapter.setNewData(mList);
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
            // Guards mList.get(position) when nothing has loaded.
            if (CollectionUtils.isEmpty(mList)) {
                return;
            }
            UserBaseInfoBean item = mList.get(position);
            if (item == null) {
                return;
            }
            // The flag is read before it is flipped; remove and contains rely on the bean's
            // equals.
            if (item.isChecked()) {
                mSelectList.remove(item);
            } else {
                mSelectList.add(item);
            }
            mList.get(position).setChecked(!item.isChecked());
            mAdapter.notifyItemChanged(position);
            if (mListener != null) {
                mListener.onSelect(mSelectList);
            }
        });
    }

    private int mPage;
    private String mSearchContent;

    /**
     * Same paging as the department list: page 1 for a fresh load, +1 for load-more, 10 per page.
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
        // Unlike the department list, the keyword filters on the server side.
        dto.setKeyword(mSearchContent);
        mPresenter.requestData(dto, mRefreshLayout);
    }

    public void setSearchContent(String content) {
        mSearchContent = content;
        requestData(true);
    }

    @Override
    public void requestDataSuccess(PageVO<UserBaseInfoBean> data) {
        // A null payload is treated as an empty PageVO.
        if (data == null) {
            data = new PageVO<>();
        }
        // Example: with pages 3, load-more stays enabled at mPage 2 and turns off at mPage 3.
        mRefreshLayout.setEnableLoadMore(data.getPages() > mPage);
        if (1 == mPage) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getRecords())) {
            // Items already in the selection are checked as they are appended; the others keep
            // their own flag.
            if (CollectionUtils.isEmpty(mSelectList)) {
                mList.addAll(data.getRecords());
            } else {
                for (UserBaseInfoBean e : data.getRecords()) {
                    if (mSelectList.contains(e)) {
                        e.setChecked(true);
                    }
                    mList.add(e);
                }
            }
        }
        // The keyword is handed over before the redraw, so every row highlights the term that
        // produced it.
        mAdapter.setSearchContent(mSearchContent);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        // Undoes a failed load-more's increment so the same page is requested next time; page 1
        // stays at 1.
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    private OnSelectMemberListener mListener;

    public void setOnSelectMemberListener(OnSelectMemberListener listener) {
        mListener = listener;
    }

    public interface OnSelectMemberListener {
        void onSelect(List<UserBaseInfoBean> list);
    }

    /**
     * Copies into the existing selection list, then for each loaded row clears its flag and sets
     * it again if any selected id matches.
     */
    public void setSelectedMember(List<UserBaseInfoBean> list) {
        mSelectList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            mSelectList.addAll(list);
            for (UserBaseInfoBean user : mList) {
                user.setChecked(false);
                for (UserBaseInfoBean bean : mSelectList) {
                    if (TextUtils.equals(user.getId(), bean.getId())) {
                        user.setChecked(true);
                        break;
                    }
                }
            }
        } else {
            for (UserBaseInfoBean user : mList) {
                user.setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
