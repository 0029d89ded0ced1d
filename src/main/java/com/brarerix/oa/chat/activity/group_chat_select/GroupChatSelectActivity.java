/*
 * Picks people and departments for a group across two tabs, one fragment each, which share one
 * search box. Each fragment reports its whole current selection through a listener, which replaces
 * the matching list here and refreshes the summary text. Tapping the summary opens a review screen
 * fed through WeakDataHolder, and removals made there come back in onActivityResult. On confirm,
 * flag 0 hands both lists back through WeakDataHolder with RESULT_OK; any other flag posts their
 * ids straight to the group named by group_id.
 */
package com.brarerix.oa.chat.activity.group_chat_select;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.WeakDataHolder;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.group_chat_select.fragment.select_dept.GroupChatSelectDeptFragment;
import com.brarerix.oa.chat.activity.group_chat_select.fragment.select_member.GroupChatSelectMemberFragment;
import com.brarerix.oa.chat.activity.group_chat_select.selected.GroupChatSelectedListActivity;
import com.brarerix.oa.model.request.group.AddGroupMember;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class GroupChatSelectActivity extends BaseMVPActivity<GroupChatSelectContract.View, GroupChatSelectPresenter> implements GroupChatSelectContract.View {
    private BaseEditTextCanClear mEtSearch;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Rebuilt in initTabLayout; the pager adapter reads pages from it by position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private TextView mTvSelect;
    private TextView mTvConfirm;

    private int mFlag;
    private String mGroupId;
    /**
     * Replaced as a whole by the member fragment's callback, and may be swapped for the holder's
     * list after a review.
     */
    private List<UserBaseInfoBean> mSelectList = new ArrayList<>();
    private List<GroupChatDeptBean> mSelectDeptList = new ArrayList<>();

    private GroupChatSelectMemberFragment mMemberFragment;
    private GroupChatSelectDeptFragment mDeptFragment;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // 0:返回所选结果 其他:直接添加到群
        mFlag = intent.getIntExtra("flag", 0);
        // Used only when the flag is non-zero, as the target group of the add request.
        mGroupId = intent.getStringExtra("group_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_chat_select;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mTvSelect = findViewById(R.id.tv_select);
        mTvConfirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {
        initTabLayout();
    }

    private void initTabLayout() {
        // The title order must match the order the fragments are added below: members first, then
        // departments.
        String[] mTitles = {"按人员选择", "按单位选择"};
        mFragmentList = new ArrayList<>();
        mMemberFragment = new GroupChatSelectMemberFragment();
        mDeptFragment = new GroupChatSelectDeptFragment();

        mMemberFragment.setOnSelectMemberListener(memberList -> {
            // Clearing before adding makes each callback a full replacement of the selection
            // rather than an addition.
            mSelectList.clear();
            if (CollectionUtils.isNotEmpty(memberList)) {
                mSelectList.addAll(memberList);
            }
            setSelectedText();
        });

        mDeptFragment.setOnSelectMemberListener(memberList -> {
            mSelectDeptList.clear();
            if (CollectionUtils.isNotEmpty(memberList)) {
                mSelectDeptList.addAll(memberList);
            }
            setSelectedText();
        });

        mFragmentList.add(mMemberFragment);
        mFragmentList.add(mDeptFragment);
        // getCount follows the fragment list, so the two titles line up with the two pages.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        mTabLayout.setViewPager(mViewPager, mTitles);
    }

    private void setSelectedText() {
        // Example: 3 members and 2 departments give "已选择：3人，部门2个"; departments alone give
        // "已选择：部门2个", with no comma.
        StringBuilder builder = new StringBuilder();

        if (CollectionUtils.isNotEmpty(mSelectList)) {
            builder.append("已选择：");
            builder.append(mSelectList.size());
            builder.append("人");
        }

        if (CollectionUtils.isNotEmpty(mSelectDeptList)) {
            if (TextUtils.isEmpty(builder.toString())) {
                builder.append("已选择：");
            } else {
                builder.append("，");
            }
            builder.append("部门");
            builder.append(mSelectDeptList.size());
            builder.append("个");
        }

        // With nothing selected the view shows only the prefix, in grey, and is disabled so the
        // review screen cannot open.
        if (TextUtils.isEmpty(builder.toString())) {
            mTvSelect.setText("已选择：");
            mTvSelect.setTextColor(ContextCompat.getColor(this, R.color.color909399));
            mTvSelect.setEnabled(false);
        } else {
            mTvSelect.setText(builder.toString());
            mTvSelect.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            mTvSelect.setEnabled(true);
        }
    }

    @Override
    protected void initListener() {
        // The search text goes to both fragments, so switching tabs keeps the same filter.
        mEtSearch.setOnEtContentListener(s -> {
            if (null != mMemberFragment) {
                mMemberFragment.setSearchContent(s);
            }
            if (null != mDeptFragment) {
                mDeptFragment.setSearchContent(s);
            }
        });

        // 查看已选
        mTvSelect.setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(mSelectList) && CollectionUtils.isEmpty(mSelectDeptList)) {
                return;
            }
            // The list objects themselves are stored for the review screen, which is started with
            // request code 0.
            WeakDataHolder.getInstance().saveData("list", mSelectList);
            WeakDataHolder.getInstance().saveData("dept_list", mSelectDeptList);
            startActivityForResult(GroupChatSelectedListActivity.class, 0);
        });

        // 完成
        mTvConfirm.setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(mSelectList) && CollectionUtils.isEmpty(mSelectDeptList)) {
                ToastUtils.show("请选择人员");
                return;
            }
            if (mFlag == 0) {
                // The caller reads the selection from the holder under the same two keys, not from
                // the result intent.
                setResult(Activity.RESULT_OK);
                WeakDataHolder.getInstance().saveData("list", mSelectList);
                WeakDataHolder.getInstance().saveData("dept_list", mSelectDeptList);
                finish();
            } else {
                addMemberToGroup();
            }
        });
    }

    // ======================================== 添加成员 ========================================

    private void addMemberToGroup() {
        // Null ids are skipped, so the request can carry fewer ids than selected items; lists with
        // nothing in them are still sent, as empty lists.
        List<String> mIdList = new ArrayList<>();
        for (UserBaseInfoBean info : mSelectList) {
            if (null == info.getId()) {
                continue;
            }
            mIdList.add(String.valueOf(info.getId()));
        }
        List<String> mDeptIdList = new ArrayList<>();
        for (GroupChatDeptBean bean : mSelectDeptList) {
            if (null == bean.getId()) {
                continue;
            }
            mDeptIdList.add(String.valueOf(bean.getId()));
        }
        AddGroupMember param = new AddGroupMember();
        param.setGroupId(mGroupId);
        param.setGroupMemberIdList(mIdList);
        param.setGroupMemberDeptIdList(mDeptIdList);
        mPresenter.addMemberToGroup(param);
    }

    @Override
    public void addMemberToGroupSuccess() {
        ToastUtils.show("添加成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when there is no data, or when the result is not OK and the request code is not
        // 0; a request code of 0 with data goes on whatever the result code.
        if (null == data || (resultCode != Activity.RESULT_OK && requestCode != 0)) {
            return;
        }
        boolean delMember = data.getBooleanExtra("member_del", false);
        boolean delDept = data.getBooleanExtra("dept_del", false);
        if (delMember) {
            // When removals are flagged, the holder's list replaces the local one, or the local
            // one is cleared if the holder has none; the fragment is then given the new selection
            // so its checked state matches.
            Object selectMemberTemp = WeakDataHolder.getInstance().getData("list");
            if (null == selectMemberTemp) {
                mSelectList.clear();
            } else {
                mSelectList = (List<UserBaseInfoBean>) selectMemberTemp;
            }
            if (null != mMemberFragment) {
                mMemberFragment.setSelectedMember(mSelectList);
            }
        }
        if (delDept) {
            Object selectDeptTemp = WeakDataHolder.getInstance().getData("dept_list");
            if (null == selectDeptTemp) {
                mSelectDeptList.clear();
            } else {
                mSelectDeptList = (List<GroupChatDeptBean>) selectDeptTemp;
            }
            if (null != mDeptFragment) {
                mDeptFragment.setSelectedMember(mSelectDeptList);
            }
        }
        // The summary is refreshed only when either list may have changed.
        if (delMember || delDept) {
            setSelectedText();
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "选择人员";
    }
}
