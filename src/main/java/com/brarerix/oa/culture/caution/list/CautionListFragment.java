/*
 * Lists cautions in pages under a tree of classifications. A breadcrumb bar (navAdapter over
 * insNavList), a header list of classifications (HeadAdapter) and the caution rows (listAdapter
 * over data) are all filled by showTree, which the presenter calls after each request sent through
 * requestTree. Tapping a header row goes down one level and tapping a breadcrumb goes back up.
 * Searching or typing restarts at page 1 with the keyword, and reaching the end loads the next
 * page. The request side and the response side both read the shared pageNo, navId and keyWord.
 */
package com.brarerix.oa.culture.caution.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.model.PageUtil;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.culture.caution.adapter.CautionListAdapter;
import com.brarerix.oa.culture.caution.adapter.CautionNavAdapter;
import com.brarerix.oa.culture.caution.detail.CautionDetailActivity;
import com.brarerix.oa.model.result.CautionTreeData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;

public class CautionListFragment extends BaseMVPFragment<CautionListContract.View, CautionListPresenter>
        implements CautionListContract.View, View.OnClickListener, TextView.OnEditorActionListener,
        OnRefreshLoadMoreListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {


    private EditText mEtSearch;
    /**
     * Page to request next; requestTree resets it to 1 on a refresh, and showTree treats page 1 as
     * a fresh list.
     */
    private int pageNo = 1;
    private LinearLayout mLlSearch;
    /**
     * Rows per page; a page with fewer rows than this turns load more off.
     */
    private final int pageSize = 10;
    private RecyclerView mRvWarning;
    private String keyWord;
    private SmartRefreshLayout mRefreshLayout;
    private CautionListAdapter listAdapter;
    private ConstraintLayout mLayoutEmpty;
    private RecyclerView mRvNav;
    /**
     * Classification currently shown; null or empty means the top level.
     */
    private String navId;
    private CautionNavAdapter navAdapter;
    /**
     * Rows collected across the loaded pages; cleared when page 1 arrives.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<>();
    /**
     * Breadcrumb path from a synthetic root to the current classification; empty at the top level.
     */
    private List<CautionTreeData.CautionClassifyTreeListBean> insNavList = new ArrayList<>();
    private HeadAdapter mHeadAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_caution_list;
    }

    @Override
    protected void initView(android.view.View rootView) {
        mEtSearch = rootView.findViewById(R.id.et_search);
        mLlSearch = rootView.findViewById(R.id.ll_search);
        mRvNav = rootView.findViewById(R.id.rv_nav);
        mLayoutEmpty = rootView.findViewById(R.id.layout_empty);
        mRvWarning = rootView.findViewById(R.id.rv_warning);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);

        // The classification rows live in a nested list that is inflated as the caution list's
        // header, so they scroll together with the cautions.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.culture_header, null);
        RecyclerView rvHeader = header.findViewById(R.id.rv_header);
        mHeadAdapter = new HeadAdapter();
        rvHeader.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHeader.setAdapter(mHeadAdapter);

        mRvNav.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        navAdapter = new CautionNavAdapter();
        mRvNav.setAdapter(navAdapter);
        // Breadcrumbs stay hidden until a page-1 response arrives with a non-empty path.
        mRvNav.setVisibility(android.view.View.GONE);

        mRvWarning.setLayoutManager(new LinearLayoutManager(_mActivity));
        listAdapter = new CautionListAdapter(new ArrayList<>());
        listAdapter.addHeaderView(header);
        listAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvWarning));
        mRvWarning.setAdapter(listAdapter);
    }


    @Override
    protected void initData(Bundle bundle) {
        // First load: top level, no keyword, page 1, no progress dialog.
        requestTree(true, false);
    }

    @Override
    protected void initListener() {
        mLlSearch.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        listAdapter.setOnItemClickListener(this);
        navAdapter.setOnItemClickListener(this);
        mEtSearch.addTextChangedListener(this);
        mHeadAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.ll_search) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            mEtSearch.postDelayed(() -> mEtSearch.requestFocus(), 200);
            mEtSearch.findFocus();
            showInput(mEtSearch);
        }
    }

    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key runs a search and consumes the event; for other actions it returns
        // false, so default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyWord = mEtSearch.getText().toString();
            requestTree(true, false);
            closeKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loads the next page with the current navId and keyword; passing false keeps pageNo
        // instead of resetting it, and true shows a progress dialog.
        pageNo++;
        requestTree(false, true);
    }

    /**
     * isRefresh restarts at page 1 and turns load more back on, which showTree may turn off again;
     * isShowProgress reaches the presenter as its isLoadMore flag.
     */
    private void requestTree(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            pageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPresenter.getClassifyTree(navId, keyWord, pageNo, pageSize, mRefreshLayout, isShowProgress);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit reruns the query from page 1, so clearing the box returns to the unfiltered
        // list.
        keyWord = mEtSearch.getText().toString();
        requestTree(true, false);
    }

    @Override
    public void showTree(String navId, CautionTreeData data) {
        // pageNo is read when the response arrives. On page 1 the breadcrumbs are rebound and
        // scrolled to the last (current) level, and the old rows are dropped so the new page
        // replaces them.
        if (pageNo == 1) {
            navAdapter.setNewData(insNavList);
            if (navAdapter.getItemCount() > 0) {
                mRvNav.setVisibility(android.view.View.VISIBLE);
                mRvNav.scrollToPosition(navAdapter.getItemCount() - 1);
            }
            this.data.clear();
        }
        List<CautionTreeData.CautionClassifyTreeListBean> insTree = data.getCautionClassifyTreeList();
        if (TextUtils.isEmpty(navId)) {
            //第一次请求数据或者点击搜索或个按钮
            if (CollectionUtils.isNotEmpty(insTree)) {
                mHeadAdapter.setNewData(insTree);
            } else {
                mHeadAdapter.setNewData(new ArrayList<>());
            }
        } else {
            //其他情况,刷新
            if (CollectionUtils.isNotEmpty(insTree)) {
                // With a classification chosen, the header shows the children of the tree's first
                // node; if the tree comes back empty, the header keeps its previous rows.
                CautionTreeData.CautionClassifyTreeListBean bean = insTree.get(0);
                List<CautionTreeData.CautionClassifyTreeListBean> list = bean.getChildrenCautionClassifyList();
                if (CollectionUtils.isNotEmpty(list)) {
                    mHeadAdapter.setNewData(list);
                } else {
                    mHeadAdapter.setNewData(new ArrayList<>());
                }
            }
        }

        // Counts only this page's rows, for the load-more check below.
        int insTreeSize = 0;
        PageUtil<CautionTreeData.CautionClassifyTreeListBean.CautionListBean> pageIns = data.getPageCaution();
        if (null != pageIns) {
            List<CautionTreeData.CautionClassifyTreeListBean.CautionListBean> list = pageIns.getList();
            if (CollectionUtils.isNotEmpty(list)) {
                this.data.addAll(list);
                insTreeSize = list.size();
            }
        }


        // The empty view appears only when there are neither classification rows nor cautions.
        if (CollectionUtils.isEmpty(mHeadAdapter.getData()) && CollectionUtils.isEmpty(this.data)) {
            mLayoutEmpty.setVisibility(android.view.View.VISIBLE);
            mRefreshLayout.setVisibility(android.view.View.GONE);
        } else {
            mLayoutEmpty.setVisibility(android.view.View.GONE);
            mRefreshLayout.setVisibility(android.view.View.VISIBLE);
        }

        listAdapter.setNewData(this.data);

        // A full page means more may follow. With pageSize 10, a page of 10 keeps load more on and
        // a page of 7 turns it off.
        mRefreshLayout.setEnableLoadMore(insTreeSize == pageSize);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // One listener serves all three adapters, which are told apart by which adapter fired.
        if (adapter.equals(listAdapter)) {
            CautionTreeData.CautionClassifyTreeListBean.CautionListBean bean = (CautionTreeData.CautionClassifyTreeListBean.CautionListBean) adapter.getItem(position);
            if (bean != null) {
                Intent intent = new Intent();
                // The detail screen reads this "id" extra to build its page address.
                intent.putExtra("id",bean.getId());
                startActivity(intent, CautionDetailActivity.class);
            }
        } else if (adapter.equals(navAdapter)) {
            // The last breadcrumb is the level already shown, so tapping it does nothing.
            if (position == adapter.getItemCount() - 1) {
                return;
            }
            CautionTreeData.CautionClassifyTreeListBean bean = insNavList.get(position);

            // Drops every level after the tapped one. For example, with [root, A, B], a tap on A
            // (position 1) leaves [root, A], and navId becomes A's id.
            insNavList = insNavList.subList(0, position + 1);

            // If only the root is left, this is the top level: the path is emptied and hidden. The
            // root's empty id makes navId empty, so the top-level tree is requested.
            if (insNavList.size() == 1) {
                insNavList.clear();
                mRvNav.setVisibility(android.view.View.GONE);
            }

            navId = bean.getId();
            mEtSearch.setText("");
            keyWord = "";
            requestTree(true, true);
        } else if (adapter.equals(mHeadAdapter)) {
            CautionTreeData.CautionClassifyTreeListBean bean = (CautionTreeData.CautionClassifyTreeListBean) adapter.getItem(position);
            if (bean != null) {
                navId = bean.getId();
                if (CollectionUtils.isEmpty(insNavList)) {
                    // On the first step down, a root crumb with an empty id is put first, so
                    // tapping it later returns to the top level.
                    CautionTreeData.CautionClassifyTreeListBean topNav = new CautionTreeData.CautionClassifyTreeListBean();
                    topNav.setClassifyName(getString(R.string.oa_caution));
                    topNav.setChildrenCautionClassifyList(Collections.emptyList());
                    topNav.setId("");

                    insNavList.add(topNav);
                }
                // Appends the tapped classification as the newest, current level; the bar shows it
                // once the page-1 response arrives.
                insNavList.add(bean);
                requestTree(true, true);
            }
        }
    }

    private class HeadAdapter extends BaseQuickAdapter<CautionTreeData.CautionClassifyTreeListBean, BaseViewHolder> {
        public HeadAdapter() {
            super(R.layout.oa_item_ins_department);
        }

        @Override
        protected void convert(BaseViewHolder helper, CautionTreeData.CautionClassifyTreeListBean item) {
            // Counts are formatted with an English locale, so 5 shows as "(5)" in ASCII digits.
            helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getClassifyName()) ? "" : item.getClassifyName())
                    .setText(R.id.tv_count, String.format(Locale.ENGLISH, "(%d)", item.getCautionNum()))
                    .setImageResource(R.id.iv_icon, R.drawable.ic_jingshi);
            // The ll_last divider is shown on every row except the last.
            helper.setGone(R.id.ll_last, helper.getAdapterPosition() != getData().size() - 1);
        }
    }
}
