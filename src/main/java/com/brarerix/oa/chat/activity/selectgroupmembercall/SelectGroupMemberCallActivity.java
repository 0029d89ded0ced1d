/*
 * Lets the user pick group members for a group call, up to a maximum passed by the caller, and
 * returns them as call members. The group's members are loaded once through the presenter. When
 * they arrive, either the current user or everyone already in the call is marked fixed (status 2)
 * and placed at the front of the selected list. Taps on the full list toggle status 1 and keep the
 * horizontal selected strip and the confirm label in step. Typing filters the loaded list locally
 * by name, and confirm packs the selection into the result intent.
 */
package com.brarerix.oa.chat.activity.selectgroupmembercall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.communicate.GroupCallMember;
import com.brarerix.communicate.GroupMemberInfo;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 群通话-选择联系人列表
 */

public class SelectGroupMemberCallActivity extends BaseMVPActivity<SelectGroupMemberCallContract.View,
        SelectGroupMemberCallPresenter> implements SelectGroupMemberCallContract.View, View.OnClickListener, TextWatcher {
    private RecyclerView allRecycler;
    private EditText search;
    private NoDoubleClickTextView sure;
    private SelectGroupMemberAdapter selectGroupMemberAdapter;
    private AllGroupMemberAdapter allGroupMemberAdapter;
    /**
     * Upper bound compared against selectList.size(), which includes the fixed entries.
     */
    private int maxSelectMember;
    /**
     * Selected members in display order: fixed entries first, then picks in tap order. It backs
     * the horizontal adapter and is reassigned from that adapter's data in changeSelectAdapter.
     */
    private ArrayList<GroupMemberInfo> selectList = new ArrayList<>();
    private List<GroupMemberInfo> allList = new ArrayList<>();
    private RecyclerView selectRecycler;
    private String searchContent, groupId;
    /**
     * Members already in the call, from the "list" extra. When this is empty, the current user is
     * the only fixed entry; otherwise the fixed entries are stripped on confirm so only new picks
     * are returned.
     */
    private ArrayList<GroupCallMember> selectUserList;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("group_id");
            maxSelectMember = intent.getIntExtra("num", 0);
            selectUserList = intent.getParcelableArrayListExtra("list");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_select_group_member_call;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_select_contacts);
    }

    @Override
    protected void initView() {
        getTopbarView().setTopbarViewBgColor(getResources().getColor(R.color.color303133))
                .leftIcon(R.drawable.ic_white_back)
                .titleColor(getResources().getColor(R.color.white));

        search = findViewById(R.id.oa_activity_select_group_member_call_search);
        sure = findViewById(R.id.oa_activity_select_group_member_call_submit);
        selectRecycler = findViewById(R.id.oa_activity_select_group_member_call_selectRecycler);
        allRecycler = findViewById(R.id.oa_activity_select_group_member_call_allRecycler);
        BaseUtils.initRecyclerView(getContext(), selectRecycler, RecyclerView.HORIZONTAL);
        BaseUtils.initRecyclerView(getContext(), allRecycler);

        selectGroupMemberAdapter = new SelectGroupMemberAdapter(R.layout.oa_item_call_select_group_member,
                selectList);
        allGroupMemberAdapter = new AllGroupMemberAdapter(R.layout.oa_item_call_all_group_member, allList);
        allGroupMemberAdapter.setEmptyView(R.layout.empty_to_black, allRecycler);

        selectRecycler.setAdapter(selectGroupMemberAdapter);
        allRecycler.setAdapter(allGroupMemberAdapter);
    }

    @Override
    protected void initData() {
        // searchContent is still null here, so the full member list is requested; later name
        // filtering runs locally in searchContent.
        mPresenter.getAllGroupMember(groupId, searchContent);
    }

    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        sure.setOnClickListener(this);
        allGroupMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position refers to the adapter's current data, which may be a filtered list; its
            // items are the same objects as in allList, so status changes show up there too.
            GroupMemberInfo groupMemberInfo = allGroupMemberAdapter.getData().get(position);
            int selectStatus = groupMemberInfo.getSelectStatus();
            // Fixed members cannot be toggled.
            if (selectStatus == 2) return;
            if (selectStatus == 1) {
                groupMemberInfo.setSelectStatus(0);
                changeSelectAdapter(groupMemberInfo);
            } else {
                // The cap counts fixed entries too. Example: with num 4 and only the current user
                // fixed, three picks bring the size to 4, and a fourth pick is refused with a
                // toast.
                if (selectList.size() == maxSelectMember) {
                    ToastUtils.show("最多可选择" + maxSelectMember + "人");
                    return;
                }
                groupMemberInfo.setSelectStatus(1);
                selectGroupMemberAdapter.addData(groupMemberInfo);
            }
            // Writes the item back at its position so the row's status icon is redrawn with the
            // new level.
            allGroupMemberAdapter.setData(position, groupMemberInfo);
            sure.setText(getString(R.string.oa_set_manage_sure, selectList.size(), maxSelectMember));
        });
    }

    private void changeSelectAdapter(GroupMemberInfo groupMemberInfo) {
        // Reads the adapter's own data so the search below runs on the entries actually shown in
        // the strip.
        selectList = (ArrayList<GroupMemberInfo>) selectGroupMemberAdapter.getData();
        Integer index = null;
        for (int i = 0; i < selectList.size(); i++) {
            if (TextUtils.equals(selectList.get(i).getMemberId(), groupMemberInfo.getMemberId())) {
                index = i;
                break;
            }
        }
        // Members are matched by id, and a member not found leaves the strip unchanged. When the
        // last entry goes, the strip is hidden.
        if (index != null) {
            selectList.remove(index);
            selectGroupMemberAdapter.remove(index);
            if (CollectionUtils.isEmpty(selectList)) {
                selectRecycler.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void getGroupMemberSuccess(List<GroupMemberInfo> list) {
        // A null response keeps whatever list was shown before.
        if (list == null) {
            return;
        }
        this.allList = list;
        if (CollectionUtils.isNotEmpty(allList)) {
            // Without members passed in, the current user, matched by the stored user id, is the
            // one fixed entry. Otherwise each call member found in the group is fixed, in the
            // order of the passed list, with ids compared as strings.
            if (CollectionUtils.isEmpty(selectUserList)) {
                for (GroupMemberInfo groupMemberInfo2 : allList) {
                    if (TextUtils.equals(groupMemberInfo2.getMemberId(), SharedUtils.getUserId())) {
                        groupMemberInfo2.setSelectStatus(2);
                        selectList.add(groupMemberInfo2);
                        break;
                    }
                }
            } else {
                for (GroupCallMember groupCallMember : selectUserList) {
                    for (GroupMemberInfo groupMemberInfo2 : allList) {
                        if (TextUtils.equals(String.valueOf(groupCallMember.getMemberId()), groupMemberInfo2.getMemberId())) {
                            groupMemberInfo2.setSelectStatus(2);
                            selectList.add(groupMemberInfo2);
                            break;
                        }
                    }
                }
            }


            // Only a non-empty member list shows the confirm button and sets its label from the
            // selected size and the maximum.
            selectGroupMemberAdapter.setNewData(selectList);
            allGroupMemberAdapter.setNewData(allList);
            sure.setVisibility(View.VISIBLE);
            sure.setText(getString(R.string.oa_set_manage_sure, selectList.size(), maxSelectMember));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == sure.getId()) {
            // With members already in the call, those count too. Example: 2 in the call and no
            // picks gives size 2, which passes; after both fixed entries are removed, the intent
            // carries only "group_id" and no "list".
            if (selectList.size() < 2) {  //选中中包含自己
                ToastUtils.show("请选择人员");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("group_id", groupId);
            if (CollectionUtils.isEmpty(selectUserList)) {
                // Here the result keeps the current user as well as the picks.
                intent.putParcelableArrayListExtra("list", regroupData(selectList));
            } else {
                // The fixed entries (status 2) sit at the front, so they are removed from index 0.
                // Example: 3 already in the call plus 2 picks gives 5 entries; after 3 removals,
                // 2 are returned.
                while (!selectList.isEmpty() && selectList.get(0).getSelectStatus() == 2) {
                    selectList.remove(0);
                }
                if (CollectionUtils.isNotEmpty(selectList)) {
                    intent.putParcelableArrayListExtra("list", regroupData(selectList));
                }
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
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
        // An empty field sets searchContent to null, which searchContent treats as no filter.
        if (TextUtils.isEmpty(s)) {
            searchContent = null;
        } else {
            searchContent = s.toString();
        }
        searchContent(searchContent);
    }

    /**
     * name 进行搜索好友
     */
    private void searchContent(String name) {
        if (TextUtils.isEmpty(name)) {
            allGroupMemberAdapter.setNewData(allList);
        } else {
            List<GroupMemberInfo> list = new ArrayList<>();
            for (int i = 0; i < allList.size(); i++) {
                // Matching is a case-sensitive substring test on the member name; an empty query
                // restores allList.
                if (allList.get(i).getMemberName().contains(name)) {
                    list.add(allList.get(i));
                }
            }
            allGroupMemberAdapter.setNewData(list);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger-down can hide the keyboard, and only when the focused view is an EditText
        // and the touch falls outside it. The event is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other events take the same path as Activity's default dispatch: the window first, then
        // onTouchEvent.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // A non-EditText or null focus never hides the keyboard.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are in window coordinates and strict, so a touch on the edge counts as
            // outside. Example: left 40 and width 200 give right 240, so a touch at x 240 is
            // outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private ArrayList<GroupCallMember> regroupData(ArrayList<GroupMemberInfo> selectList) {
        ArrayList<GroupCallMember> data = new ArrayList<>();
        for (GroupMemberInfo m : selectList) {
            GroupCallMember groupCallMember = new GroupCallMember();
            // Every returned entry is typed as joined. The id is parsed with Long.parseLong, which
            // throws on a non-numeric member id.
            groupCallMember.setItemType(GroupCallMember.TYPE_JOINED);
            groupCallMember.setMemberId(Long.parseLong(m.getMemberId()));
            groupCallMember.setMemberName(m.getMemberName());
            groupCallMember.setMemberUrl(m.getMemberUrl());
            data.add(groupCallMember);
        }
        return data;
    }
}
