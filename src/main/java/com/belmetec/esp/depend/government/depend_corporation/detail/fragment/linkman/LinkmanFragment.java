/*
 * Shows a paged list of contacts for the company whose id it takes from the host
 * CompanyDetailActivity. Pull-to-refresh and load-more both go through requestList, which moves
 * mPage, builds a LinkmanDTO of ten rows per page and hands it to the presenter. The presenter
 * reports back through requestListSuccess or requestListFailure. Those callbacks change the shared
 * mList in place and then notify the adapter that is backed by it. Within this class, requestList
 * is called only from the refresh layout's callbacks.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.linkman;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.model.request.LinkmanDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.LinkmanVO;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
     * 联系人页面
     */
    public class LinkmanFragment extends BaseMVPFragment<LinkmanContract.View, LinkmanPresenter> implements LinkmanContract.View {
        /**
         * Holds the company id from the host activity, sent as the team id on every page request.
         * The cast in initData needs the host to be a CompanyDetailActivity.
         */
        private String teamId;

        private SmartRefreshLayout mRefreshLayout;
        private RecyclerView mRvData;

        private LinkmanAdapter mAdapter;
        /**
         * This is the same list instance given to the adapter in initAdapter. It is replaced there
         * before being handed over; after that it is only cleared or appended to, so the adapter
         * keeps seeing it.
         */
        private List<LinkmanVO.LinkmanBean> mList = new ArrayList<>();
        /**
         * One-based number of the last requested page. requestList moves it before the request,
         * and requestListFailure moves it back.
         */
        private int mPage = 1;

        private int position;

        @Override
        protected int getLayoutId() {
            return R.layout.esp_fragment_link_man;
        }

        @Override
        protected void initView(View view) {
            mRefreshLayout = view.findViewById(R.id.refresh_layout);
            mRvData = view.findViewById(R.id.recycler_view);
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            teamId = ((CompanyDetailActivity) getActivity()).getCompanyId();
            initAdapter();
        }

        private void initAdapter() {
            BaseUtils.initRecyclerView(getContext(), mRvData);
            mList = new ArrayList<>();
            mAdapter = new LinkmanAdapter();
            mAdapter.setNewData((List) mList);
            mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
            mAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvData, com.brarerix.common.R.color.colorBg));

            mRvData.setAdapter(mAdapter);
        }

        @Override
        protected void initListener() {
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    requestList(false);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    requestList(true);
                }
            });

            // Tapping a row dials the contact's phone number; rows with a null or empty number are
            // skipped.
            mAdapter.setOnItemClickListener((adapter1, view1, position) -> {
                if (!TextUtils.isEmpty(mList.get(position).getUserPhone()))
                    AppUtils.callPhone(getContext(), mList.get(position).getUserPhone());
            });
        }

        private void requestList(boolean isRefresh) {
            // A refresh restarts at page 1, while load-more asks for the page after the last one,
            // e.g. page 2 after a first load.
            if (isRefresh) {
                mPage = 1;
            } else {
                mPage = mPage + 1;
            }
            LinkmanDTO linkmanDTO = new LinkmanDTO();
            linkmanDTO.setCurrent(mPage);
            linkmanDTO.setSize(10);
            linkmanDTO.setTeamId(teamId);
            mPresenter.requestList(linkmanDTO, mRefreshLayout);
        }

        @Override
        public void requestListSuccess(LinkmanVO vo) {
            // A first page replaces the whole list, and later pages are appended.
            if (mPage == 1) {
                mList.clear();
            }
            // Load-more is switched off first and only switched back on when the server reports
            // more pages. For example, with 3 pages, page 2 leaves it enabled and page 3 leaves it
            // off. A null response also leaves it off.
            mRefreshLayout.setEnableLoadMore(false);
            if (vo != null) {
                if (CollectionUtils.isNotEmpty(vo.getRecords())) {
                    mList.addAll(vo.getRecords());
                }
                if (mPage < vo.getPages()) mRefreshLayout.setEnableLoadMore(true);
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void requestListFailure() {
            // A failed load-more steps mPage back so the next load-more asks for the same page
            // again; e.g. a failed page 3 leaves mPage at 2. A failed first page keeps mPage at 1.
            if (mPage == 1) return;
            mPage = mPage - 1;
        }

    }
