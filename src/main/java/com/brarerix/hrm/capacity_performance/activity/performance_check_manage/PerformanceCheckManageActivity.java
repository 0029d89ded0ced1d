/*
 * Lets a user pick members for four visibility settings of a performance check and shows how many
 * were picked for each. initView binds the views, and initListener registers this activity as
 * their click listener, so initListener relies on initView having run first. Each of the four rows
 * has its own id list and count label. A click opens the organization member picker with that
 * row's current list, and the callback either clears the list or replaces it with the selected
 * members' user ids. The presenter adds no behavior of its own here.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_manage;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.hrm.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * Implements the contract's empty View interface and handles every click itself through onClick.
 */
public class PerformanceCheckManageActivity extends BaseMVPActivity<PerformanceCheckManageContract.View, PerformanceCheckManagePresenter> implements PerformanceCheckManageContract.View, View.OnClickListener {

    private ConstraintLayout add;
    private ConstraintLayout del;
    private Switch checkPersonSwitch;
    private TextView gradeToCheckPersonSeeNum;
    private ConstraintLayout gradeToCheckPersonSeeLayout;
    private TextView gradeToCheckPersonIdeaSeeNum;
    private ConstraintLayout gradeToCheckPersonIdeaSeeLayout;
    private TextView adminPublicityResultNum;
    private ConstraintLayout adminPublicityResultLayout;
    private TextView publicityResultNum;
    private ConstraintLayout publicityResultLayout;
    private NoDoubleClickButton save;
    /**
     * Selected user ids as strings, one list per row. An empty selection clears the list in place,
     * while a non-empty one swaps in a fresh list, so the next picker call receives that new
     * object.
     */
    private ArrayList<String> gradeToCheckPersonSeeList = new ArrayList<>();
    private ArrayList<String> gradeToCheckPersonIdeaSee = new ArrayList<>();
    private ArrayList<String> adminPublicityResultList = new ArrayList<>();
    private ArrayList<String> publicityResultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_performance_check_manage;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.manage);
    }

    @Override
    protected void initData() {

    }

    /**
     * Binds each field to its view in the layout from getLayoutId. The layouts and the add, delete
     * and save views get listeners later, while the switch and the count labels are only bound.
     */
    @Override
    protected void initView() {
        add = findViewById(R.id.activity_performance_check_manage_add);
        del = findViewById(R.id.activity_performance_check_manage_del);
        checkPersonSwitch = findViewById(R.id.activity_performance_check_manage_adjustCheckPersonSwitch);
        gradeToCheckPersonSeeNum = findViewById(R.id.activity_performance_check_manage_gradeToCheckPersonSeeNum);
        gradeToCheckPersonSeeLayout = findViewById(R.id.activity_performance_check_manage_gradeToCheckPersonSeeLayout);
        gradeToCheckPersonIdeaSeeNum = findViewById(R.id.activity_performance_check_manage_gradeToCheckPersonIdeaSeeNum);
        gradeToCheckPersonIdeaSeeLayout = findViewById(R.id.activity_performance_check_manage_gradeToCheckPersonIdeaSeeLayout);
        adminPublicityResultNum = findViewById(R.id.activity_performance_check_manage_adminPublicityResultNum);
        adminPublicityResultLayout = findViewById(R.id.activity_performance_check_manage_adminPublicityResultLayout);
        publicityResultNum = findViewById(R.id.activity_performance_check_manage_publicityResultNum);
        publicityResultLayout = findViewById(R.id.activity_performance_check_manage_publicityResultLayout);
        save = findViewById(R.id.activity_performance_check_manage_save);
    }

    /**
     * Every field used here is assigned in initView, so calling this earlier would throw a
     * NullPointerException.
     */
    @Override
    protected void initListener() {
        add.setOnClickListener(this);
        del.setOnClickListener(this);
        gradeToCheckPersonSeeLayout.setOnClickListener(this);
        gradeToCheckPersonIdeaSeeLayout.setOnClickListener(this);
        adminPublicityResultLayout.setOnClickListener(this);
        publicityResultLayout.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by id against each bound view in turn, and an id that
        // matches none of them is ignored.
        int id = v.getId();
        if (add.getId() == id) {

        } else if (del.getId() == id) {

        } else if (gradeToCheckPersonSeeLayout.getId() == id) {
            // 评分者可见考核人数
            JumpToOrganizationManage.selectSingleTeamManyMember(this, gradeToCheckPersonSeeList, (ArrayList<OrganizationMember> list) -> {
                // A null or empty result from the picker resets this row to the empty text.
                if (CollectionUtils.isEmpty(list)) {
                    gradeToCheckPersonSeeList.clear();
                    gradeToCheckPersonSeeNum.setText(getString(R.string.empty));
                } else {
                    // Three picked members with user ids 5, 7 and 9 give the list "5", "7", "9"
                    // and a label formatted with 3.
                    gradeToCheckPersonSeeList = getSelectResult(list);
                    gradeToCheckPersonSeeNum.setText(getString(R.string.many_member_see, gradeToCheckPersonSeeList.size()));
                }
            });
        } else if (gradeToCheckPersonIdeaSeeLayout.getId() == id) {
            // 评分者查看被考核人意见
            JumpToOrganizationManage.selectSingleTeamManyMember(this, gradeToCheckPersonIdeaSee, (ArrayList<OrganizationMember> list) -> {
                if (CollectionUtils.isEmpty(list)) {
                    gradeToCheckPersonIdeaSee.clear();
                    gradeToCheckPersonIdeaSeeNum.setText(getString(R.string.empty));
                } else {
                    // This follows the same pattern as the row above, with its own list and label.
                    gradeToCheckPersonIdeaSee = getSelectResult(list);
                    gradeToCheckPersonIdeaSeeNum.setText(getString(R.string.many_member_see, gradeToCheckPersonIdeaSee.size()));
                }
            });
        } else if (adminPublicityResultLayout.getId() == id) {
            // 超级管理员公示结果
            JumpToOrganizationManage.selectSingleTeamManyMember(this, adminPublicityResultList, (ArrayList<OrganizationMember> list) -> {
                if (CollectionUtils.isEmpty(list)) {
                    adminPublicityResultList.clear();
                    adminPublicityResultNum.setText(getString(R.string.empty));
                } else {
                    // Again the label shows the size of the new id list through the
                    // many_member_see format.
                    adminPublicityResultList = getSelectResult(list);
                    adminPublicityResultNum.setText(getString(R.string.many_member_see, adminPublicityResultList.size()));
                }
            });
        } else if (publicityResultLayout.getId() == id) {
            // 公示审核结果
            JumpToOrganizationManage.selectSingleTeamManyMember(this, publicityResultList, (ArrayList<OrganizationMember> list) -> {
                if (CollectionUtils.isEmpty(list)) {
                    publicityResultList.clear();
                    publicityResultNum.setText(getString(R.string.empty));
                } else {
                    publicityResultList = getSelectResult(list);
                    // Unlike the other three rows, this label uses the publicity_result format,
                    // though it is still passed the list size.
                    publicityResultNum.setText(getString(R.string.publicity_result, publicityResultList.size()));
                }
            });
        } else if (save.getId() == id) {

        }
    }

    /**
     * Converts each member to String.valueOf of its user id, keeping the picker's order and size,
     * with duplicates kept. It is called only with non-empty lists by the callbacks above.
     */
    private ArrayList<String> getSelectResult(List<OrganizationMember> list) {
        return list.stream().map(organizationMember -> String.valueOf(organizationMember.getUserId())).collect(Collectors.toCollection(ArrayList::new));
    }
}
