/*
 * Lists honors under a browsable category tree, with search and paging. Each request goes through
 * the presenter with the current category id, keyword and page number. showTree then rebuilds the
 * screen: a header list of subcategories above the honors, the accumulated honor rows, a
 * breadcrumb strip and an empty state. Tapping a header category pushes it onto the breadcrumb and
 * reloads; tapping an earlier crumb cuts the path back and reloads. Typing or the search action
 * reloads from page 1 with the keyword, and load-more appends the next page.
 */
package com.brarerix.oa.culture.honor.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.brarerix.oa.culture.honor.adapter.HonorListAdapter;
import com.brarerix.oa.culture.honor.adapter.HonorNavAdapter;
import com.brarerix.oa.culture.honor.detail.HonorDetailActivity;
import com.brarerix.oa.model.result.HonorTreeData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;

public class HonorListFragment extends BaseMVPFragment<HonorListContract.View, HonorListPresenter> implements HonorListContract.View, View.OnClickListener,
        TextView.OnEditorActionListener, OnRefreshLoadMoreListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {

    private EditText mEtSearch;
    private LinearLayout mLlSearch;
    private RecyclerView mRvNav;
    private ConstraintLayout mLayoutEmpty;

    private HonorListAdapter listAdapter;
    /**
     * This page size is sent with every request. showTree compares the returned count with 10 to
     * decide whether another page may exist.
     */
    private final int pageSize = 10;
    /**
     * The page number is 1-based. requestTree resets it to 1 on a refresh and onLoadMore advances
     * it.
     */
    private int pageNo = 1;
    /**
     * Honor rows collected across pages. They are cleared when page 1 arrives and handed to
     * listAdapter after each response.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<>();
    /**
     * Breadcrumb path shown by navAdapter. When it is not empty, index 0 is a synthetic root crumb
     * and each later entry is a category tapped in the header.
     */
    private List<HonorTreeData.HonorClassifyTreeListBean> insNavList = new ArrayList<>();
    private HonorNavAdapter navAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private String keyWord;
    /**
     * Category currently shown. Null or empty means the top level, which the presenter sends
     * without a category filter.
     */
    private String navId;
    private HeadAdapter mHeadAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_honor_list_new;
    }

    @Override
    protected void initView(View view) {
        mEtSearch = view.findViewById(R.id.et_search);
        mLlSearch = view.findViewById(R.id.ll_search);
        mRvNav = view.findViewById(R.id.rv_nav);
        mLayoutEmpty = view.findViewById(R.id.layout_empty);
        RecyclerView rvHonor = view.findViewById(R.id.rv_honor);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        // The subcategory list lives in its own RecyclerView, inflated as a header of the honor
        // list, so the categories scroll together with the honor rows below them.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.culture_header, null);
        RecyclerView rvHeader = header.findViewById(R.id.rv_header);
        mHeadAdapter = new HeadAdapter();
        rvHeader.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHeader.setAdapter(mHeadAdapter);

        mRvNav.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        navAdapter = new HonorNavAdapter();
        mRvNav.setAdapter(navAdapter);
        // The breadcrumb strip stays hidden until showTree receives a non-empty path.
        mRvNav.setVisibility(View.GONE);

        rvHonor.setLayoutManager(new LinearLayoutManager(_mActivity));
        listAdapter = new HonorListAdapter(new ArrayList<>());
        listAdapter.addHeaderView(header);
        listAdapter.setFooterView(BaseUtils.getFooterView(getContext(), rvHonor));
        rvHonor.setAdapter(listAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // First load: page 1, no progress dialog, and the top level, since navId and keyWord are
        // still null.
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
    public void showTree(String id, HonorTreeData data) {
        // Page 1 means a fresh query. The breadcrumb is refreshed and scrolled to its current
        // crumb, and the rows from the previous query are dropped before the new ones are added.
        if (pageNo == 1) {
            navAdapter.setNewData(insNavList);
            if (navAdapter.getItemCount() > 0) {
                mRvNav.setVisibility(View.VISIBLE);
                mRvNav.scrollToPosition(navAdapter.getItemCount() - 1);
            }
            this.data.clear();
        }

        // Here data is the response parameter; the accumulated rows are this.data.
        List<HonorTreeData.HonorClassifyTreeListBean> tree = data.getHonorClassifyTreeList();
        // An empty id means the top level, whose tree nodes become the header categories. For a
        // category load, the header shows the children of the first tree node. If the tree comes
        // back empty for a category load, the header keeps its previous entries.
        if (TextUtils.isEmpty(id)) {
            if (CollectionUtils.isNotEmpty(tree)) {
                mHeadAdapter.setNewData(tree);
            } else {
                mHeadAdapter.setNewData(new ArrayList<>());
            }
        } else {
            if (CollectionUtils.isNotEmpty(tree)) {
                List<HonorTreeData.HonorClassifyTreeListBean> children = tree.get(0).getChildrenHonorClassifyList();
                if (CollectionUtils.isNotEmpty(children)) {
                    mHeadAdapter.setNewData(children);
                } else {
                    mHeadAdapter.setNewData(new ArrayList<>());
                }
            }
        }
        int listSize = 0;
        PageUtil<HonorTreeData.HonorClassifyTreeListBean.HonorListBean> pageHonor = data.getPageHonor();
        if (pageHonor != null) {
            List<HonorTreeData.HonorClassifyTreeListBean.HonorListBean> list = pageHonor.getList();
            if (CollectionUtils.isNotEmpty(list)) {
                listSize = list.size();
                this.data.addAll(list);
            }
        }

        // The empty state appears only when there are neither header categories nor honor rows. A
        // category with subcategories but no honors still shows the list.
        if (CollectionUtils.isEmpty(mHeadAdapter.getData()) && CollectionUtils.isEmpty(this.data)) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }

        listAdapter.setNewData(this.data);
        // A full page suggests more may follow: 10 rows returned enables load-more, while 7
        // disables it until the next refresh.
        mRefreshLayout.setEnableLoadMore(listSize == 10);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_search) {
            mEtSearch.setFocusable(true);
            mEtSearch.setFocusableInTouchMode(true);
            // Focus is requested again after 200 ms, in addition to the immediate request in
            // showInput, which also asks the input method to show the keyboard.
            mEtSearch.postDelayed(mEtSearch::requestFocus, 200);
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
        // Only the IME search action is consumed: it reloads page 1 with the field text and closes
        // the keyboard. Other actions return false so default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyWord = mEtSearch.getText().toString();
            requestTree(true, false);
            closeKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is requested without resetting pageNo, so showTree appends its rows; a
        // progress dialog is shown for this request.
        pageNo += 1;
        requestTree(false, true);
    }

    /**
     * isRefresh restarts from page 1 and re-enables load-more until the response decides.
     * isNeedProgress only controls the presenter's progress dialog, and the refresh layout is
     * passed along with the request.
     */
    private void requestTree(boolean isRefresh, boolean isNeedProgress) {
        if (isRefresh) {
            pageNo = 1;
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPresenter.getClassifyTree(navId, keyWord, pageNo, pageSize, mRefreshLayout, isNeedProgress);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each text change reloads page 1 with the current text. Typing therefore issues one
        // request per edit, and clearing the field returns to the unfiltered category.
        keyWord = mEtSearch.getText().toString();
        requestTree(true, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Three adapters share this listener, so the source adapter decides the action. Honor rows
        // open the detail page, crumbs go back up the path, and header categories go down into a
        // subcategory.
        if (adapter.equals(listAdapter)) {
            HonorTreeData.HonorClassifyTreeListBean.HonorListBean honor = (HonorTreeData.HonorClassifyTreeListBean.HonorListBean) adapter.getItem(position);
            if (honor != null) {
                Intent intent = new Intent();
                // The detail activity reads this "id" extra to build its page URL.
                intent.putExtra("id", honor.getId());
                startActivity(intent, HonorDetailActivity.class);
            }
        } else if (adapter.equals(navAdapter)) {
            // Tapping the last crumb, which is the current level, does nothing.
            if (position == adapter.getItemCount() - 1) {
                return;
            }
            HonorTreeData.HonorClassifyTreeListBean item = insNavList.get(position);

            // Keeps the crumbs up to and including the tapped one; a path of root, A, B becomes
            // root, A when A is tapped. If only the root remains, the path is cleared and the
            // strip hidden, which matches the initial state.
            insNavList = insNavList.subList(0, position + 1);
            if (insNavList.size() == 1) {
                insNavList.clear();
                mRvNav.setVisibility(View.GONE);
            }
            // The root crumb has an empty id, so going back to it reloads the unfiltered top
            // level.
            navId = item.getId();
            // setText also fires afterTextChanged, which requests page 1 with this navId before
            // the explicit request below.
            mEtSearch.setText("");
            keyWord = "";
            requestTree(true, true);
        } else if (adapter == mHeadAdapter) {
            HonorTreeData.HonorClassifyTreeListBean honor = mHeadAdapter.getItem(position);
            if (honor != null) {
                navId = honor.getId();
                // The first descent adds a root crumb named by oa_honor with an empty id, so the
                // path can be walked back to the top level.
                if (CollectionUtils.isEmpty(insNavList)) {
                    HonorTreeData.HonorClassifyTreeListBean bean = new HonorTreeData.HonorClassifyTreeListBean();
                    bean.setClassifyName(getString(R.string.oa_honor));
                    bean.setChildrenHonorClassifyList(Collections.emptyList());
                    bean.setId("");
                    insNavList.add(bean);
                }
                // The tapped category becomes the last crumb, the current level, before its page 1
                // loads with a progress dialog.
                insNavList.add(honor);
                requestTree(true, true);
            }
        }
    }


    //头部导航章菜单
    private class HeadAdapter extends BaseQuickAdapter<HonorTreeData.HonorClassifyTreeListBean, BaseViewHolder> {

        public HeadAdapter() {
            super(R.layout.oa_item_ins_department);
        }

        @Override
        protected void convert(BaseViewHolder helper, HonorTreeData.HonorClassifyTreeListBean module) {
            // Uses the same text and count formatting as HonorListAdapter's category rows: an
            // empty name becomes "" and the count shows as "(n)".
            helper.setText(R.id.tv_content, TextUtils.isEmpty(module.getClassifyName()) ? "" : module.getClassifyName())
                    .setText(R.id.tv_count, String.format(Locale.ENGLISH, "(%d)", module.getHonorNum()))
                    .setImageResource(R.id.iv_icon, R.drawable.ic_rongyu);
            // The ll_last divider shows on every header row except the last.
            helper.setGone(R.id.ll_last, helper.getAdapterPosition() != getData().size() - 1);
        }
    }
}
