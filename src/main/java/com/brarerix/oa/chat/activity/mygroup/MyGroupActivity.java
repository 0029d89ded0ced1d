/*
 * Lists the groups saved by the current user, with a search box that reloads the list from the
 * server on every text change. Swiping a row left reveals one button that asks the presenter to
 * drop the group from the saved list. When the server confirms, that row is removed locally.
 * Tapping a row opens GroupChatActivity with the group's name, image URL and id. The refresh
 * layout's background is switched between white and grey so the empty view sits on white and a
 * filled list on grey.
 */
package com.brarerix.oa.chat.activity.mygroup;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.groupchat.GroupChatActivity;
import com.brarerix.oa.model.result.group.MyGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class MyGroupActivity extends BaseMVPActivity<MyGroupContract.View, MyGroupPresenter>
        implements MyGroupContract.View, View.OnClickListener, TextWatcher {

    private String title;
    private EditText search;
    private ImageView close;
    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private MyGroupAdapter myGroupAdapter;
    private List<MyGroup> myGroupList = new ArrayList<>();
    private String searchContent;

    @Override
    public void getBundle() {
        final Intent intent = getIntent();
        if (intent != null) {
            // The title may stay null if the intent or the extra is missing; setTopBarTitle
            // returns it as is.
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_my_group;
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.oa_activity_my_group_search);
        close = findViewById(R.id.oa_activity_my_group_close);
        recyclerView = findViewById(R.id.oa_activity_my_group_recyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_my_group_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(), recyclerView);

        // The adapter starts with myGroupList, but later setNewData calls replace its data, so
        // myGroupList is not kept in sync.
        myGroupAdapter = new MyGroupAdapter(R.layout.oa_item_my_group, myGroupList);

        // SwipeRecyclerView accepts the menu creator and listeners only before setAdapter is
        // called, which is why they are set above it.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setOnItemClickListener(onItemClickListener);

        myGroupAdapter.setEmptyView(R.layout.empty_documents, smartRefreshLayout);

        recyclerView.setAdapter(myGroupAdapter);
    }

    @Override
    protected void initData() {
        // searchContent is still null on the first load, so the groupName parameter is sent as
        // null.
        mPresenter.getGroupList(searchContent);
    }

    @Override
    protected void initListener() {
        close.setOnClickListener(this);
        search.addTextChangedListener(this);
    }

    @Override
    public void getGroupListSuccess(List<MyGroup> result) {
        // An empty or null result switches to a white background behind the empty view.
        if (CollectionUtils.isEmpty(result)) {
            smartRefreshLayout.setBackgroundResource(R.color.white);
        } else {
            smartRefreshLayout.setBackgroundResource(R.color.color_f8);
        }
        myGroupAdapter.setNewData(result);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == close.getId()) {
            // Clearing the text fires afterTextChanged, which hides this button and reloads the
            // unfiltered list.
            search.getText().clear();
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

        // The clear button is shown only while there is text to clear.
        if (TextUtils.isEmpty(s)) {
            close.setVisibility(View.GONE);
        } else {
            if (close.getVisibility() != View.VISIBLE) {
                close.setVisibility(View.VISIBLE);
            }
        }
        searchContent = s.toString();
        // Each edit sends a new request, with no delay or cancelling of the previous one.
        mPresenter.getGroupList(searchContent);
    }

    @Override
    public void cancelSuccess(int result) {
        // The position is the one captured when the swipe button was tapped, passed through the
        // presenter unchanged.
        myGroupAdapter.remove(result);
        // After removing the last row, switches to the white background used by the empty state.
        if (CollectionUtils.isEmpty(myGroupAdapter.getData())) {
            smartRefreshLayout.setBackgroundResource(R.color.white);
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // With no data, the only row is the empty view, so it gets no swipe menu.
            if (CollectionUtils.isEmpty(myGroupAdapter.getData())) {
                return;
            }
            SwipeMenuItem saveItem = new SwipeMenuItem(getContext());
            saveItem.setText(getString(R.string.oa_no_save))
                    .setTextColor(getResources().getColor(R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackground(R.drawable.shape_group_manage_del_bg);
            swipeRightMenu.addMenuItem(saveItem);
        }
    };

    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            List<MyGroup> data = myGroupAdapter.getData();
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            // Uses the adapter's current data, so the position matches what is on screen when the
            // button is tapped.
            MyGroup myGroup = data.get(position);
            mPresenter.cancelSave(position, myGroup.getId());
            // The menu is closed right away; the row itself disappears only after cancelSuccess
            // runs.
            menuBridge.closeMenu();
        }
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            if (CollectionUtils.isEmpty(myGroupAdapter.getData())) {
                return;
            }
            MyGroup myGroup = myGroupAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("title", myGroup.getGroupName());
            intent.putExtra("path", myGroup.getGroupUrl());
            intent.putExtra("id", myGroup.getId());
            // startActivity(Intent, Class) comes from the base activity and is given only the
            // extras; the target class is passed separately.
            startActivity(intent, GroupChatActivity.class);
        }
    };
}
