/*
 * Drives the culture list screen: a search box, a breadcrumb of opened categories, a header
 * listing the subcategories of the current level, and a paged list of culture entries. Every
 * change of level, keyword or page goes through requestTree to the presenter, whose reply arrives
 * in showTree. The fields navId, keyWord and pageNo hold the query between those calls. Tapping a
 * header category pushes it onto the breadcrumb and reloads; tapping an earlier breadcrumb entry
 * trims the trail back to it; tapping an entry opens its detail screen.
 */
package com.brarerix.oa.culture.culture.list;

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
import com.brarerix.oa.culture.culture.adapter.CultureListAdapter;
import com.brarerix.oa.culture.culture.adapter.CultureNavAdapter;
import com.brarerix.oa.culture.culture.detail.CultureDetailActivity;
import com.brarerix.oa.model.result.CultureTreeData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;

public class CultureListFragment extends BaseMVPFragment<CultureListContact.View, CultureListPresenter> implements CultureListContact.View,
        View.OnClickListener, TextView.OnEditorActionListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        TextWatcher {
    private EditText mEtSearch;
    private LinearLayout mLlSearch;
    private RecyclerView mRvNav;
    private ConstraintLayout mLayoutEmpty;
    private RecyclerView mRvCulture;
    private CultureNavAdapter navAdapter;
    private CultureListAdapter listAdapter;
    /**
     * Breadcrumb trail shown by the nav adapter; when non-empty, its first element is a root entry
     * with an empty id, followed by each category opened from the header.
     */
    private List<CultureTreeData.CultureClassifyTreeListBean> insNavList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Entries accumulated across loaded pages; cleared when a first-page reply arrives and
     * appended to for later pages.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<>();
    /**
     * Page being requested, starting at 1; load-more increments it before requesting, and any
     * refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Also serves in showTree as the full-page size that decides whether another page may exist.
     */
    private final int pageSize = 10;
    private String keyWord;
    /**
     * Id of the category currently shown; null or empty means the top level, for which the
     * presenter sends no category filter.
     */
    private String navId;
    private HeadAdapter mHeadAdapter;

    public CultureListFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_culture_list;
    }

    @Override
    protected void initView(android.view.View view) {

        mEtSearch = (EditText) view.findViewById(R.id.et_search);
        mLlSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        mRvNav = (RecyclerView) view.findViewById(R.id.rv_nav);
        mLayoutEmpty = (ConstraintLayout) view.findViewById(R.id.layout_empty);
        mRvCulture = (RecyclerView) view.findViewById(R.id.rv_culture);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRvNav.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        navAdapter = new CultureNavAdapter();
        mRvNav.setAdapter(navAdapter);

        mRvNav.setVisibility(View.GONE);
        // The subcategory list sits inside a header view of the entry list, so subcategories and
        // entries scroll together as one list.
        android.view.View header = LayoutInflater.from(getContext()).inflate(R.layout.culture_header, null);

        RecyclerView recyclerView = (RecyclerView) header.findViewById(R.id.rv_header);

        mHeadAdapter = new HeadAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mHeadAdapter);
        mRvCulture.setLayoutManager(new LinearLayoutManager(_mActivity));
        listAdapter = new CultureListAdapter(new ArrayList<>());
        listAdapter.addHeaderView(header);
        listAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRvCulture));
        mRvCulture.setAdapter(listAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestTree(true, false);
    }

    /**
     * Refresh resets to page 1 and re-enables load-more, since showTree may have disabled it after
     * a short page; a non-refresh call keeps the current pageNo.
     */
    private void requestTree(boolean isRefresh, boolean showProgress) {
        if (isRefresh) {
            pageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPresenter.getClassifyTree(navId, keyWord, pageNo, pageSize, mRefreshLayout, showProgress);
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
    public void showTree(String classifyId, CultureTreeData cultureTreeData) {
        // The check reads the field's current value, so the breadcrumb and accumulated entries are
        // rebuilt only for a first-page reply.
        if (pageNo == 1) {
            navAdapter.setNewData(insNavList);
            if (navAdapter.getItemCount() > 0) {
                mRvNav.setVisibility(View.VISIBLE);
                mRvNav.scrollToPosition(navAdapter.getItemCount() - 1);
            }
            data.clear();
        }
        List<CultureTreeData.CultureClassifyTreeListBean> cultureClassifyTreeList =
                cultureTreeData.getCultureClassifyTreeList();
        // At the top level, the reply's tree list itself fills the header. Inside a category, the
        // first tree node is taken as the current one and its children are shown; if the tree list
        // is empty in that case, the header keeps its previous rows.
        if (TextUtils.isEmpty(classifyId)) {
            if (CollectionUtils.isNotEmpty(cultureClassifyTreeList)) {
                mHeadAdapter.setNewData(cultureClassifyTreeList);
            } else {
                mHeadAdapter.setNewData(new ArrayList<>());
            }
        } else {
            if (CollectionUtils.isNotEmpty(cultureClassifyTreeList)) {
                CultureTreeData.CultureClassifyTreeListBean listBean = cultureClassifyTreeList.get(0);
                List<CultureTreeData.CultureClassifyTreeListBean> cultureClassifyList =
                        listBean.getChildrenCultureClassifyList();
                if (CollectionUtils.isNotEmpty(cultureClassifyList)) {
                    mHeadAdapter.setNewData(cultureClassifyList);
                } else {
                    mHeadAdapter.setNewData(new ArrayList<>());
                }
            }
        }
        // size counts only this page's entries and stays zero when the page or its list is
        // missing.
        int size = 0;
        PageUtil<CultureTreeData.CultureClassifyTreeListBean.CultureListBean> pageCulture = cultureTreeData.getPageCulture();
        if (pageCulture != null) {
            List<CultureTreeData.CultureClassifyTreeListBean.CultureListBean> list = pageCulture.getList();
            if (CollectionUtils.isNotEmpty(list)) {
                data.addAll(list);
                size = list.size();
            }
        }

        // The empty view replaces the list only when there are neither subcategories nor entries.
        if (CollectionUtils.isEmpty(mHeadAdapter.getData()) && CollectionUtils.isEmpty(data)) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        listAdapter.setNewData(data);
        // Load-more stays on only after a full page: with pageSize 10, a reply of 10 entries
        // allows another request, while 7 or 0 ends paging.
        mRefreshLayout.setEnableLoadMore(size == pageSize);
    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.ll_search) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            // Focus is requested again after 200 ms, in addition to showInput's immediate request.
            mEtSearch.postDelayed(mEtSearch::requestFocus, 200);
            mEtSearch.findFocus();
            showInput(mEtSearch);
        }
    }

    public void showInput(EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            // Only the keyboard's search action is handled and consumed; any other action returns
            // false, so the field keeps its default behavior.
            case EditorInfo.IME_ACTION_SEARCH:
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
        // The page number moves forward before the request, so showTree sees pageNo above 1 and
        // appends instead of replacing.
        pageNo++;
        requestTree(false, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // Three adapters share this listener, so the adapter identity selects the branch.
        if (adapter.equals(listAdapter)) {
            CultureTreeData.CultureClassifyTreeListBean.CultureListBean bean = (CultureTreeData.CultureClassifyTreeListBean.CultureListBean)
                    adapter.getItem(position);
            if (bean == null) return;
            Intent intent = new Intent();
            intent.putExtra("id", bean.getId());
            startActivity(intent, CultureDetailActivity.class);


        } else if (adapter.equals(navAdapter)) {
            // Tapping the last breadcrumb entry, the current category, does nothing.
            if (position == adapter.getItemCount() - 1) return;
            CultureTreeData.CultureClassifyTreeListBean listBean = insNavList.get(position);
            // The trail is cut back to the tapped entry. If only the root entry remains, the bar
            // is cleared and hidden, and because the root's id is empty, navId then selects the
            // top level.
            insNavList = insNavList.subList(0, position + 1);
            if (insNavList.size() == 1) {
                insNavList.clear();
                mRvNav.setVisibility(View.GONE);
            }
            navId = listBean.getId();
            // Clearing the field also fires afterTextChanged, which sets keyWord from the
            // now-empty text and issues its own refresh request before the one below.
            mEtSearch.setText("");
            keyWord = "";
            requestTree(true, true);

        } else if (adapter.equals(mHeadAdapter)) {
            CultureTreeData.CultureClassifyTreeListBean bean = mHeadAdapter.getItem(position);
            if (bean == null) return;
            navId = bean.getId();

            // The first category opened from the top level seeds the trail with a root entry named
            // by the oa_culture string and with an empty id, so tapping it later returns to the
            // top level.
            if (CollectionUtils.isEmpty(insNavList)) {
                CultureTreeData.CultureClassifyTreeListBean listBean = new CultureTreeData.CultureClassifyTreeListBean();
                listBean.setClassifyName(getString(R.string.oa_culture));
                listBean.setChildrenCultureClassifyList(Collections.emptyList());
                listBean.setId("");
                insNavList.add(listBean);
            }
            insNavList.add(bean);
            requestTree(true, true);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every text change, including clearing the field, resets to page 1 and reloads with the
        // new keyword without a progress dialog.
        keyWord = mEtSearch.getText().toString();
        requestTree(true, false);
    }

    /**
     * Lists the subcategories of the current level in the list header, using the same category row
     * layout as CultureListAdapter's type 1.
     */
    private class HeadAdapter extends BaseQuickAdapter<CultureTreeData.CultureClassifyTreeListBean, BaseViewHolder> {

        public HeadAdapter() {
            super(R.layout.oa_item_ins_department);
        }

        @Override
        protected void convert(BaseViewHolder helper, CultureTreeData.CultureClassifyTreeListBean classifyTreeListBean) {
            helper.setText(R.id.tv_content, TextUtils.isEmpty(classifyTreeListBean.getClassifyName()) ? "" : classifyTreeListBean.getClassifyName())
                    .setText(R.id.tv_count, String.format(Locale.ENGLISH, "(%d)", Integer.valueOf(classifyTreeListBean.getCultureNum())))
                    .setImageResource(R.id.iv_icon, R.drawable.ic_wenhua_w);
            // The visibility flag for ll_last is true for every row except the final one; with 3
            // rows, positions 0 and 1 get true and position 2 gets false.
            helper.setGone(R.id.ll_last, helper.getAdapterPosition() != getData().size() - 1);
        }
    }
}
