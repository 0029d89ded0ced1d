/*
 * Shows one team-association application that the list screen passes in as a JSON string under the
 * "bean" extra, then fetches and shows the accepting team's main admin. getBundle parses the extra
 * into mBean, and initView binds every view. initData depends on both: it renders the record and,
 * when the accepted team id is non-zero, asks the presenter for the admin. The presenter replies
 * through requestTeamMasterAdminSuccess, which fills the admin name and phone. onClick reads that
 * phone text and mBean to dial the number or open the list of shown departments.
 */
package com.brarerix.common.relevance_team.launch_apply_for_details;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.model.TeamMasterAdminBean;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.RelevanceType;
import com.brarerix.common.relevance_team.SubordinateType;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.brarerix.common.relevance_team.query_select_list.QuerySelectListActivity;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * <pre>
 *     desc  : 申请发起-申请详情
 * </pre>
 */
public class LaunchApplyForDetailsActivity extends BaseMVPActivity<LaunchApplyForDetailsContract.View,
        LaunchApplyForDetailsPresenter> implements LaunchApplyForDetailsContract.View, View.OnClickListener {

    /**
     * The record on screen. It is null until getBundle parses it, and initData swaps in an empty
     * record if it is still null. onClick reads it later.
     */
    private LaunchApplyForList mBean;

    private TextView teamName;

    private TextView adminName;

    private TextView adminPhone;

    private TextView relevanceTypeName;

    private TextView showSubordinateTeamName;

    private ConstraintLayout showSubordinateTeamLayout;

    private TextView showSubordinateTeamContentName;

    private ConstraintLayout showSubordinateTeamContentLayout;

    private TextView remarkName;

    private ConstraintLayout remarkLayout;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing or empty extra returns early and leaves mBean null; initData covers that
            // case.
            String bean = intent.getStringExtra("bean");
            if (TextUtils.isEmpty(bean)) {
                return;
            }
            // The list screen writes this string with GsonUtils.toString on a LaunchApplyForList,
            // so both sides must use the same type.
            mBean = GsonUtils.toBean(bean, LaunchApplyForList.class);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch_apply_for_details;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_apply_for_details);
    }

    @Override
    protected void initView() {
        teamName = findViewById(R.id.activity_launch_apply_for_details_teamName);
        adminName = findViewById(R.id.activity_launch_apply_for_details_adminName);
        adminPhone = findViewById(R.id.activity_launch_apply_for_details_adminPhone);
        relevanceTypeName = findViewById(R.id.activity_launch_apply_for_details_relevanceTypeName);
        showSubordinateTeamName = findViewById(R.id.activity_launch_apply_for_details_showSubordinateTeamName);
        showSubordinateTeamLayout = findViewById(R.id.activity_launch_apply_for_details_showSubordinateTeamLayout);
        showSubordinateTeamContentName = findViewById(R.id.activity_launch_apply_for_details_showSubordinateTeamContentName);
        showSubordinateTeamContentLayout = findViewById(R.id.activity_launch_apply_for_details_showSubordinateTeamContentLayout);
        remarkName = findViewById(R.id.activity_launch_apply_for_details_remarkName);
        remarkLayout = findViewById(R.id.activity_launch_apply_for_details_remarkLayout);

    }

    @Override
    protected void initData() {
        // Without this fallback, the getter calls below would run on null when the extra was
        // missing.
        if (null == mBean) {
            mBean = new LaunchApplyForList();
        }
        teamName.setText(mBean.getAcceptTeamName());
        relevanceTypeName.setText(mBean.getJoinTypeTag());

        // Both values hold the codes set by the list screen: joinType is a RelevanceType constant,
        // and showType is the raw display-type code from the server.
        Integer joinType = mBean.getJoinType();
        Integer showType = mBean.getShowType();

        // The tag text is set for every join type, but for junior relations its row is hidden just
        // below.
        showSubordinateTeamName.setText(mBean.getShowTypeTag());
        // Superior and cooperation relations show how the accepting team exposes its departments.
        // Junior hides that row. Any other value keeps the visibility set in the layout.
        if (joinType.equals(RelevanceType.SUPERIOR_TEAM) || joinType.equals(RelevanceType.COOPERATION_TEAM)) {//上级 或者 协作
            setSubordinateTeam(showType);

        } else if (joinType.equals(RelevanceType.JUNIOR_TEAM)) {//下级
            showSubordinateTeamLayout.setVisibility(View.GONE);
        }

        //备注
        String remark = mBean.getApplyRemark();
        // TextUtils.isEmpty treats null and "" alike, so the remark row is hidden in both cases.
        if (TextUtils.isEmpty(remark)) {
            remarkLayout.setVisibility(View.GONE);
        } else {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkName.setText(remark);
        }

        //获取主负责人
        if (mBean.getAcceptTeamId() == 0) {
            return;
        }
        // The id goes out as a decimal string, for example 1024L becomes "1024". The result
        // arrives in requestTeamMasterAdminSuccess.
        mPresenter.requestTeamMasterAdmin(String.valueOf(mBean.getAcceptTeamId()));

    }

    @Override
    protected void initListener() {
        // Both rows go to onClick, which tells them apart by view id.
        adminPhone.setOnClickListener(this);
        showSubordinateTeamContentName.setOnClickListener(this);
    }

    /**
     * 展示部门
     */
    private void setSubordinateTeam(Integer showType) {
        // The show-type row is always shown here. The department-count row is shown only for
        // SHOW_PART with at least one department id; for example, 3 ids put 3 into the count
        // string. SHOW_PART with no ids leaves the count row's visibility as it was. Every other
        // show type hides it.
        showSubordinateTeamLayout.setVisibility(View.VISIBLE);
        if (SubordinateType.SHOW_PART.equals(showType)) {
            List<Long> showJuniorTeams = mBean.getShowJuniorTeams();
            if (CollectionUtils.isNotEmpty(showJuniorTeams)) {
                showSubordinateTeamContentLayout.setVisibility(View.VISIBLE);
                showSubordinateTeamContentName.setText(getString(R.string.common_select_subordinate_team_num,
                        showJuniorTeams.size()));
            }
        } else {
            showSubordinateTeamContentLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // The dialled number is whatever adminPhone currently shows, so before the admin reply
        // arrives it is the layout's default text.
        if (v.getId() == adminPhone.getId()) {
            AppUtils.callPhone(getContext(), adminPhone.getText().toString());
        } else if (v.getId() == showSubordinateTeamContentName.getId()) {
            // The next screen opens only when there are department ids. The record object itself
            // goes into the intent under "bean", not a JSON string.
            if (CollectionUtils.isNotEmpty(mBean.getShowJuniorTeams())) {
                Intent intent = new Intent();
                intent.putExtra("bean", mBean);
                startActivity(intent, QuerySelectListActivity.class);
            }
        }
    }

    /**
     * 获取主负责人
     */
    @Override
    public void requestTeamMasterAdminSuccess(TeamMasterAdminBean bean) {
        // A null reply or missing user info leaves the admin fields unchanged.
        if (null != bean && null != bean.getUserBaseInfo()) {
            adminName.setText(bean.getUserBaseInfo().getUserName());
            adminPhone.setText(bean.getUserBaseInfo().getUserPhone());
        }

    }
}
