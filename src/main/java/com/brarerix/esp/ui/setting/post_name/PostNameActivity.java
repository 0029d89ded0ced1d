/*
 * Lets the user pick a post name by typing a keyword. Each edit of the search field asks the
 * presenter for matches, and the presenter calls back success with the server's list. Once a reply
 * is shown, the list starts with the trimmed typed text itself and then any returned names, so the
 * user can keep free text or choose a suggestion. postList is shared by the adapter and by
 * complete, which returns the chosen string as the "content" result extra and closes the screen.
 * Clearing the field empties the list and hides the delete icon.
 */
package com.brarerix.esp.ui.setting.post_name;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 所在岗位
 */
public class PostNameActivity extends BaseMVPActivity<PostNameContract.View, PostNamePresenter>
        implements PostNameContract.View, View.OnClickListener, TextWatcher {

    /**
     * Backing list of the adapter; after a reply, index 0 holds the typed text, which the top
     * bar's complete(0) returns.
     */
    private List<String> postList = new ArrayList<>();
    private PostAdapter postAdapter;

    private SmartRefreshLayout smartRefreshLayout;
    private EditText searchContent;
    private ImageView searchDelIcon;
    /**
     * Last trimmed search text; success uses it to drop replies that arrive after the field was
     * cleared.
     */
    private String postName;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.post_name);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // The top-bar button picks row 0, the typed text, rather than any suggestion.
        getTopbarView().rightText(getString(R.string.complete), v -> complete(0));
        searchContent = findViewById(R.id.include_input_searchContent);
        searchDelIcon = findViewById(R.id.include_input_searchDelIcon);
        NoDoubleClickTextView searchCancel = findViewById(R.id.include_input_searchCancel);
        searchCancel.setVisibility(View.GONE);
        // Input is capped at 30 characters, which also bounds the keyword sent to the server.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        searchContent.setFilters(filters);
        searchContent.setHint("请输入职务名称");

        RecyclerView recyclerView = findViewById(R.id.activity_work_unit_name_recyclerView);
        smartRefreshLayout = findViewById(R.id.activity_work_unit_name_smartRefreshLayout);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter is built over postList itself, so clearing that list and notifying is enough
        // to empty the rows.
        postAdapter = new PostAdapter(R.layout.item_post, postList);
        postAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        recyclerView.setAdapter(postAdapter);
    }

    @Override
    protected void initListener() {
        searchContent.addTextChangedListener(this);
        searchDelIcon.setOnClickListener(this);

        postAdapter.setOnItemClickListener((adapter, view, position) -> complete(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_unit_name;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so input of only spaces counts as empty and sends no request.
        postName = s.toString().trim();
        if (TextUtils.isEmpty(postName)) {
            postList.clear();
            searchDelIcon.setVisibility(View.GONE);

            postAdapter.notifyDataSetChanged();
        } else {
            searchDelIcon.setVisibility(View.VISIBLE);
            if (searchDelIcon.getVisibility() != View.VISIBLE) {
                searchDelIcon.setVisibility(View.VISIBLE);
            }
            mPresenter.getPostList(s.toString().trim(),smartRefreshLayout);
        }
    }

    @Override
    public void success(List<String> postList) {
        // A reply to a request sent before the field was emptied is ignored, otherwise stale
        // results would reappear under a blank field.
        if (TextUtils.isEmpty(postName)) {
            return;
        }
        this.postList.clear();
        // Example: typing " nurse " with a reply of [A, B] shows three rows: nurse, A, B; a null
        // or empty reply leaves the typed text as the only row.
        this.postList.add(postName);
        if (CollectionUtils.isNotEmpty(postList)){
            this.postList.addAll(postList);
        }
        // setNewData receives the same list the adapter already holds, so rows and postList stay
        // in step for complete.
        postAdapter.setNewData(this.postList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (searchDelIcon.getId() == id) {
            searchContent.getText().clear();
        }
    }
    /**
     * With nothing typed the list is empty, no result is set and the caller gets the default
     * canceled result; otherwise position indexes postList, matching the adapter rows.
     */
    private void complete(int position){
        if (CollectionUtils.isNotEmpty(postList)){
            Intent intent = new Intent();
            intent.putExtra("content",postList.get(position));
            setResult(Activity.RESULT_OK,intent);
        }
        finish();
    }
}
