/*
 * Lets the user pick one job position from a grouped tree or from search results, and returns it
 * to the caller. Typing in the search box or pressing Enter calls search. search asks the
 * presenter for the full tree when the key is empty and for a keyword query otherwise, and both
 * callbacks replace the adapter's data. A tapped row is reported by SelectJobPostAdapter through
 * selectJobPost, which stores it, and the confirm button sends that stored node back as a string
 * extra.
 */
package com.brarerix.oa.approval.process_management.select_job;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.ClearEditText;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.GetWorkPositionGroupTree;
import com.brarerix.oa.model.result.approval.SearchWorkPositionResult;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectJobPostActivity extends BaseMVPActivity<SelectJobPostContract.View, SelectJobPostPresenter> implements SelectJobPostContract.View, TextWatcher, View.OnKeyListener, View.OnClickListener, SelectJobPostAdapter.SelectJobPostListener {

    private ClearEditText mEtSearch;
    private NoDoubleClickButton mBtnSure;


    private SelectJobPostAdapter selectJobPostAdapter;

    /**
     * Trimmed text of the search box, refreshed on every edit; it starts empty, so a search before
     * any typing loads the whole tree.
     */
    private String searchKey = "";


    /**
     * The last node reported by the adapter; it stays null until the user taps a row, and while
     * null it blocks confirmation.
     */
    private GetWorkPositionGroupTree getWorkPositionGroupTree;


    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_select_job_post;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_choose_a_post);
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        mBtnSure = findViewById(R.id.btn_sure);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        selectJobPostAdapter = new SelectJobPostAdapter();
        // Shown when a load or search yields no rows.
        selectJobPostAdapter.setEmptyView(OAUtils.getEmptyView(this, false, null));


        recyclerView.setAdapter(selectJobPostAdapter);

    }

    @Override
    protected void initData() {
        mPresenter.getWorkPositionGroupTree();
    }

    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(this);
        mEtSearch.setOnKeyListener(this);
        mBtnSure.setOnClickListener(this);

        selectJobPostAdapter.setListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit sends a request at once, with no delay between keystrokes.
        searchKey = mEtSearch.getText().toString().trim();

        search();
    }

    private void search() {
        // Clearing the box, for example by deleting the last letter, reloads the full grouped tree
        // instead of searching for nothing.
        if (TextUtils.isEmpty(searchKey)) {
            mPresenter.getWorkPositionGroupTree();
        } else {
            mPresenter.getWorkPositionQuery(searchKey);
        }
    }

    @Override
    public boolean onKey(android.view.View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            search();
            // Returning true consumes Enter so the box does not act on it further; other keys fall
            // through.
            return true;
        }

        return false;
    }


    @Override
    public void onClick(android.view.View view) {
        if (view.getId() == mBtnSure.getId()) {
            if (getWorkPositionGroupTree == null) {
                ToastUtils.show(R.string.oa_please_select_a_position);
                return;
            }

            Intent intent = new Intent();
            // The caller reads the chosen node from the "bean" extra.
            intent.putExtra("bean", GsonUtils.toString(getWorkPositionGroupTree));
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void getWorkPositionGroupTree(List<GetWorkPositionGroupTree> getWorkPositionGroupTrees) {
        selectJobPostAdapter.setNewData(getWorkPositionGroupTrees);
    }

    @Override
    public void getWorkPositionQuery(SearchWorkPositionResult searchWorkPositionResult) {
        if (searchWorkPositionResult == null) {
            selectJobPostAdapter.setNewData(new ArrayList<>());
        } else {
            // Search results reuse the same adapter, so the rows come from getWorkPositionVOS
            // rather than the tree; a null result shows the empty view.
            selectJobPostAdapter.setNewData(searchWorkPositionResult.getWorkPositionVOS());
        }

    }


    @Override
    public void selectJobPost(GetWorkPositionGroupTree getWorkPositionGroupTree) {
        // Replaced on every tap; the adapter has already cleared the other flags, so this is the
        // only selected node.
        this.getWorkPositionGroupTree = getWorkPositionGroupTree;
    }
}
