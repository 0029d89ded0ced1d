/*
 * Lets the user browse institutions by category, with a header list of subcategories, a paged list
 * of entries below it, a breadcrumb bar and a search box. The fields navId, keyWord and pageNo
 * drive every request, which goes through requestTree to the presenter and comes back through
 * showTree. On page 1 showTree rebuilds the header and replaces the entries; on later pages it
 * appends them. Tapping a header category pushes it onto insNavList and drills down, tapping a
 * crumb cuts the path back, and tapping an entry opens InsDetailActivity with that entry's id.
 */
package com.brarerix.oa.culture.institution.list;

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
import com.brarerix.oa.culture.institution.adapter.InsListAdapter;
import com.brarerix.oa.culture.institution.adapter.InsNavAdapter;
import com.brarerix.oa.culture.institution.detail.InsDetailActivity;
import com.brarerix.oa.model.result.InstitutionTreeData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections.CollectionUtils;

/**
 * des:文化制度
 */
public class InsListFragment extends BaseMVPFragment<InsListContact.View, InsListPresenter> implements InsListContact.View,
        TextView.OnEditorActionListener, OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener, TextWatcher {

    private EditText etSearch;
    private SmartRefreshLayout refreshLayout;
    private InsListAdapter listAdapter;
    private InsNavAdapter navAdapter;
    private HeadAdapter mHeadAdapter;
    private LinearLayout mLlSearch;
    private ConstraintLayout mLayoutEmpty;
    /**
     * showTree compares the returned page size with the literal 10, so if this value changes, that
     * comparison must change with it.
     */
    private final int pageSize = 10;
    /**
     * Pages are numbered from 1. A refresh resets the page to 1 and onLoadMore increments it.
     * showTree uses the value 1 to decide whether to clear the entries or append to them.
     */
    private int pageNo = 1;
    /**
     * The breadcrumb path. Once the user drills down, element 0 is a synthetic root crumb with an
     * empty id. The same list object is handed to navAdapter on page 1.
     */
    private List<InstitutionTreeData.InstitutionClassifyTreeListBean> insNavList = new ArrayList<>();
    /**
     * Entries collected across every page loaded so far. It holds only entry beans, which is why
     * onItemClick can cast list items safely.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<>();
    private RecyclerView rvNav;
    /**
     * A null or empty value means no keyword filter.
     */
    private String keyWord;
    /**
     * A null or empty value means the top level, and showTree then shows the whole tree in the
     * header.
     */
    private String navId;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_ins_list;
    }

    @Override
    protected void initView(View view) {
        etSearch = view.findViewById(R.id.et_search);
        rvNav = view.findViewById(R.id.rv_nav);
        RecyclerView rvIns = view.findViewById(R.id.rv_ins);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mLlSearch = view.findViewById(R.id.ll_search);
        mLayoutEmpty = view.findViewById(R.id.layout_empty);
        rvNav.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        navAdapter = new InsNavAdapter();
        rvNav.setAdapter(navAdapter);
        // The breadcrumb bar stays hidden until showTree finds at least one crumb.
        rvNav.setVisibility(View.GONE);
        // The subcategory list lives inside a header view of the entry list, so categories and
        // entries scroll together as one list.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.culture_header, null);
        RecyclerView rvHeader = header.findViewById(R.id.rv_header);
        mHeadAdapter = new HeadAdapter();
        rvHeader.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHeader.setAdapter(mHeadAdapter);
        rvIns.setLayoutManager(new LinearLayoutManager(_mActivity));
        listAdapter = new InsListAdapter(new ArrayList<>());
        listAdapter.addHeaderView(header);
        View inflate = BaseUtils.getFooterView(getContext(), rvIns);
        listAdapter.setFooterView(inflate);
        rvIns.setAdapter(listAdapter);
    }

    @Override
    protected void initData(Bundle savedState) {
        requestTree(true, false);
    }

    private void requestTree(boolean refresh, boolean showProgress) {
        // A refresh starts again from page 1 and re-enables load more. Without a refresh, the
        // current pageNo is sent, which onLoadMore has already incremented.
        if (refresh) {
            pageNo = 1;
            refreshLayout.setEnableLoadMore(true);
        }
        mPresenter.getClassifyTree(navId, keyWord, pageNo, pageSize, refreshLayout, showProgress);
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        listAdapter.setOnItemClickListener(this);
        navAdapter.setOnItemClickListener(this);
        etSearch.addTextChangedListener(this);
        mLlSearch.setOnClickListener(this);
        mHeadAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showTree(String navId, InstitutionTreeData data) {
        // Only page 1 resets the view: the bar shows the current path scrolled to its last crumb,
        // and the old entries are cleared so that the new page replaces them instead of being
        // appended.
        if (pageNo == 1) {
            navAdapter.setNewData(insNavList);
            if (navAdapter.getItemCount() > 0) {
                rvNav.setVisibility(View.VISIBLE);
                rvNav.scrollToPosition(navAdapter.getItemCount() - 1);
            }
            this.data.clear();
        }
        //文化制度结构
        List<InstitutionTreeData.InstitutionClassifyTreeListBean> institutionClassifyTreeList = data.getInstitutionClassifyTreeList();
        // At the top level the header lists every top-level category. When a category is selected,
        // the first node of the response is treated as that category and its children are listed.
        // If the returned tree is empty while a category is selected, the header keeps its
        // previous contents.
        if (TextUtils.isEmpty(navId)) {
            if (CollectionUtils.isNotEmpty(institutionClassifyTreeList)) {
                mHeadAdapter.setNewData(institutionClassifyTreeList);
            } else {
                mHeadAdapter.setNewData(new ArrayList<>());
            }
        } else {
            if (CollectionUtils.isNotEmpty(institutionClassifyTreeList)) {
                List<InstitutionTreeData.InstitutionClassifyTreeListBean> mInstitutionClassifyTreeList = institutionClassifyTreeList.get(0).getChildrenInstitutionClassifyList();
                if (CollectionUtils.isNotEmpty(mInstitutionClassifyTreeList)) {
                    mHeadAdapter.setNewData(mInstitutionClassifyTreeList);
                } else {
                    mHeadAdapter.setNewData(new ArrayList<>());
                }
            }
        }
        PageUtil<InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean> pageInstitutionList = data.getPageInstitution();
        int size = 0;
        if (pageInstitutionList != null) {
            List<InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean> list = pageInstitutionList.getList();
            if (CollectionUtils.isNotEmpty(list)) {
                size = list.size();
                this.data.addAll(list);
            }
        }
        //没有任何数据时显示空视图
        if (CollectionUtils.isEmpty(this.data) && CollectionUtils.isEmpty(mHeadAdapter.getData())) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        listAdapter.setNewData(this.data);
        // Load more stays on only after a full page. A page of 7 turns it off, while a page of 10
        // keeps it on, even if the next page turns out to be empty.
        refreshLayout.setEnableLoadMore(size == 10);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search key. The keyword is read again here even though
        // afterTextChanged has already requested with it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyWord = etSearch.getText().toString();
            requestTree(true, false);
            closeKeyboard();//搜索展示之后关闭键盘
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is incremented before the request, so showTree sees a value other than 1
        // and appends the results.
        pageNo++;
        requestTree(false, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // All three adapters share this listener, and the branches tell them apart by comparing
        // the adapter instance.
        if (adapter.equals(listAdapter)) {
            InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean item =
                    (InstitutionTreeData.InstitutionClassifyTreeListBean.InstitutionListBean) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent();
                // The "id" key must match the one InsDetailActivity reads.
                intent.putExtra("id", item.getId());
                startActivity(intent, InsDetailActivity.class);
            }
        } else if (adapter.equals(navAdapter)) {
            //点击当前项什么都不做
            if (position == adapter.getItemCount() - 1) {
                return;
            }
            InstitutionTreeData.InstitutionClassifyTreeListBean department = insNavList.get(position);
            // The path is kept up to and including the tapped crumb. With the path [root, A, B],
            // tapping A leaves [root, A] and navId becomes A's id. Tapping root leaves only one
            // crumb, so the bar is cleared and hidden, and navId becomes the root's empty id,
            // which means the top level.
            insNavList = insNavList.subList(0, position + 1);
            if (insNavList.size() == 1) {//直接把整个nav都销毁了
                insNavList.clear();
                rvNav.setVisibility(View.GONE);
            }
            navId = String.valueOf(department.getId());
            // Clearing the box also fires afterTextChanged, which sends its own page-1 request.
            // The request below then repeats it with progress shown.
            etSearch.setText("");//清空搜索框
            keyWord = "";
            requestTree(true, true);
        } else if (adapter.equals(mHeadAdapter)) {
            InstitutionTreeData.InstitutionClassifyTreeListBean item = (InstitutionTreeData.InstitutionClassifyTreeListBean) adapter.getItem(position);
            if (item != null) {
                // The keyword is not cleared on this path, so an active search carries over into
                // the subcategory.
                navId = item.getId();
                // The first drill-down adds a root crumb named with the oa_institution string and
                // given an empty id, so that tapping the root crumb returns to the top level.
                if (CollectionUtils.isEmpty(insNavList)) {
                    InstitutionTreeData.InstitutionClassifyTreeListBean mClassifyTreeListBean = new InstitutionTreeData.InstitutionClassifyTreeListBean();
                    mClassifyTreeListBean.setClassifyName(getString(R.string.oa_institution));
                    mClassifyTreeListBean.setInstitutionList(Collections.emptyList());
                    mClassifyTreeListBean.setId("");
                    insNavList.add(mClassifyTreeListBean);
                }
                insNavList.add(item);
                // The new path appears only when showTree handles page 1 of this request.
                requestTree(true, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_search) {
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                // The search field is made focusable first. Focus is then requested again after
                // 200 ms, and the soft keyboard is asked for straight away.
                etSearch.postDelayed(etSearch::requestFocus, 200);
                etSearch.findFocus();
                showInput(etSearch);
        }
    }

    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as implicit rather than a forced show.
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including clearing the box in code, sends a new page-1 request without a
        // progress indicator, so each keystroke issues one request.
        keyWord = etSearch.getText().toString();
        requestTree(true, false);
    }


    /**
     * 重写适配器，解决最后一个标题中，带有下划线
     */
    private class HeadAdapter extends BaseQuickAdapter<InstitutionTreeData.InstitutionClassifyTreeListBean, BaseViewHolder> {

        /**
         * Uses the same category row layout as InsListAdapter, but decides by position whether to
         * show the ll_last row instead of using the bean's flag.
         */
        public HeadAdapter() {
            super(R.layout.oa_item_ins_department);
        }

        @Override
        protected void convert(BaseViewHolder helper, InstitutionTreeData.InstitutionClassifyTreeListBean item) {
            helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getClassifyName()) ? "" : item.getClassifyName())
                    .setText(R.id.tv_count, String.format(Locale.ENGLISH, "(%d)", item.getInstitutionNum()))
                    .setImageResource(R.id.iv_icon, R.drawable.ic_zhidu_w);

            // setGone's second argument is the visibility, so the ll_last row is hidden on the
            // final category and shown on every other one.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setGone(R.id.ll_last, false);
            } else {
                helper.setGone(R.id.ll_last, true);
            }

        }
    }

}
