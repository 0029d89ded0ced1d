/*
 * Shows the members and departments already picked for a group chat in two lists, filled from
 * WeakDataHolder under the keys "list" and "dept_list". Tapping a row's delete icon removes that
 * entry and sets a flag. The back icon, the confirm text and the hardware back key all run back().
 * back() writes a list back to the holder only if it changed and returns both flags as result
 * extras.
 */
package com.brarerix.oa.chat.activity.group_chat_select.selected;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.WeakDataHolder;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;

import java.util.List;

/**
 * 已选择
 */
public class GroupChatSelectedListActivity extends BaseMVPActivity<GroupChatSelectedListContract.View, GroupChatSelectedListPresenter> {

    private RecyclerView mRvList;
    private RecyclerView mRvDept;

    private GroupChatSelectedListAdapter mAdapter;
    private GroupChatSelectedDeptAdapter mDeptAdapter;

    /**
     * Set once any member row is deleted. It decides whether the member list is written back, and
     * it is returned as "member_del".
     */
    private boolean mMemberDel;
    private boolean mDeptDel;


    @Override
    protected String setTopBarTitle() {
        return "已选择";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_chat_selected_list;
    }

    @Override
    protected void initView() {

        mRvList = findViewById(R.id.rv_list);
        mRvDept = findViewById(R.id.rv_dept);
    }

    @Override
    protected void initListener() {

        getTopbarView().leftIcon(v -> back())
                .rightText("确定", v -> back());

        // Only the delete icon is registered as a clickable child in the adapter, so any child
        // click here means removing that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mAdapter.remove(position);
            mMemberDel = true;

        });

        mDeptAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mDeptAdapter.remove(position);
            mDeptDel = true;

        });
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("member_del", mMemberDel);
        intent.putExtra("dept_del", mDeptDel);

        // An unchanged list is not saved, so whatever is stored under the same key is left as it
        // was.
        if (mMemberDel) {
            WeakDataHolder.getInstance().saveData("list", mAdapter.getData());
        }
        if (mDeptDel) {
            WeakDataHolder.getInstance().saveData("dept_list", mDeptAdapter.getData());
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {

        initAdapter();
    }

    private void initAdapter() {

        //人员列表
        BaseUtils.initRecyclerView(this, mRvList);
        mAdapter = new GroupChatSelectedListAdapter();
        mRvList.setAdapter(mAdapter);
        // The holder may return null, for example when nothing was stored; the list then stays
        // empty. The cast is unchecked, so the stored object must be a list of UserBaseInfoBean.
        Object selectedMembers = WeakDataHolder.getInstance().getData("list");
        if (selectedMembers != null) {
            List<UserBaseInfoBean> list = (List<UserBaseInfoBean>) selectedMembers;
            mAdapter.setNewData(list);
        }

        //部门列表
        BaseUtils.initRecyclerView(this, mRvDept);
        mDeptAdapter = new GroupChatSelectedDeptAdapter();
        mRvDept.setAdapter(mDeptAdapter);
        Object data = WeakDataHolder.getInstance().getData("dept_list");
        if (data != null) {
            List<GroupChatDeptBean> list = (List<GroupChatDeptBean>) data;
            mDeptAdapter.setNewData(list);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the press of the back key is consumed here. Its release and all other keys
                // fall through to the default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    back();
                    return true;
                }

                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }
}
