/*
 * Lets a user accept a team relevance application, optionally choosing whether and which
 * subordinate teams are shown. The application arrives as JSON. The screen collects a
 * show-subordinate type, a set of subordinate team ids picked in SelectSubordinateTeamActivity,
 * and a remark, and commit sends them through the presenter. When the server confirms, the same
 * application object is updated with the chosen values and the current user, then returned to the
 * caller as JSON with RESULT_OK. Applications whose join type is SUPERIOR_TEAM skip the
 * subordinate checks.
 */
package com.brarerix.common.relevance_team.relevance_agree;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.RelevanceType;
import com.brarerix.common.relevance_team.SubordinateType;
import com.brarerix.common.relevance_team.Utils;
import com.brarerix.common.relevance_team.model.request.RelevanceTeamHandleDTO;
import com.brarerix.common.relevance_team.model.result.LaunchApplyForList;
import com.brarerix.common.relevance_team.select_subordinate_team.SelectSubordinateTeamActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;

/**
 * @Description: 关联团队 同意
 */
public class RelevanceAgreeActivity extends BaseMVPActivity<RelevanceAgreeContract.View, RelevanceAgreePresenter> implements RelevanceAgreeContract.View, View.OnClickListener {

    private TextView ifShowSubordinate;
    private TextView selectSubordinate;
    private ConstraintLayout selectSubordinateLayout;
    private ConstraintLayout relevanceTypeLayout;
    private EditText remarkContent;
    private NoDoubleClickButton commit;
    private LaunchApplyForList applyForBean;
    /**
     * Chosen SubordinateType id; null until the user picks one.
     */
    private Integer selectShowTeamTypeId;
    /**
     * Team ids as strings from the picker; emptied whenever a type other than SHOW_PART is chosen,
     * so only a SHOW_PART choice carries ids into the request.
     */
    private ArrayList<String> selectSubordinateTeamId;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // Here the application comes as a JSON string, not a Serializable; a missing or empty
            // extra leaves applyForBean null for initData to replace.
            String bundle = intent.getStringExtra("bean");
            if (TextUtils.isEmpty(bundle)) {
                return;
            }
            applyForBean = GsonUtils.toBean(bundle, LaunchApplyForList.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relevance_agree;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_agree);
    }

    @Override
    protected void initView() {
        ifShowSubordinate = findViewById(R.id.activity_relevance_agree_showSubordinate);
        selectSubordinate = findViewById(R.id.activity_relevance_agree_selectSubordinate);
        selectSubordinateLayout = findViewById(R.id.activity_relevance_agree_selectSubordinateLayout);
        relevanceTypeLayout = findViewById(R.id.activity_relevance_agree_relevanceTypeLayout);
        remarkContent = findViewById(R.id.activity_relevance_agree_applyRemarkContent);
        commit = findViewById(R.id.activity_relevance_agree_commit);
    }

    @Override
    protected void initData() {
        if (applyForBean == null) {
            // Falls back to an empty application so later reads of the join type and apply id have
            // a bean to read from.
            applyForBean = new LaunchApplyForList();
        }
        BaseUtils.fixEditTextScrollBug(remarkContent);
        // Superior-team joins hide the relevance type section, and commit also skips the
        // subordinate checks for them.
        if (RelevanceType.SUPERIOR_TEAM.equals(applyForBean.getJoinType())) {
            relevanceTypeLayout.setVisibility(View.GONE);
        } else {
            relevanceTypeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        ifShowSubordinate.setOnClickListener(this);
        selectSubordinate.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ifShowSubordinate.getId()) {
            // 选择是否展示下级
            Utils.selectRelevance(getContext(), Utils.getSubordinateTeamList(), (typeId, typeName) -> {
                if (typeId == null) {
                    ToastUtils.show("\u9009\u62e9\u51fa\u9519\u4e86\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                    return;
                }
                // Only SHOW_PART reveals the team picker row; any other type hides it and drops
                // the label and any ids picked before, so switching away from SHOW_PART sends no
                // leftover ids.
                if (typeId.equals(SubordinateType.SHOW_PART)) {
                    selectSubordinateLayout.setVisibility(View.VISIBLE);
                } else {
                    selectSubordinateLayout.setVisibility(View.GONE);
                    selectSubordinate.setText(getString(R.string.empty));
                    if (CollectionUtils.isNotEmpty(selectSubordinateTeamId)) {
                        selectSubordinateTeamId.clear();
                    }
                }
                ifShowSubordinate.setText(typeName);
                selectShowTeamTypeId = typeId;
            });

        } else if (id == selectSubordinate.getId()) {
            // 选择展示下级
            if (Objects.equals(selectShowTeamTypeId, SubordinateType.SHOW_PART)) {
                Intent intent = new Intent();
                intent.putExtra("list", selectSubordinateTeamId);
                startActivityForResult(intent, SelectSubordinateTeamActivity.class, 2);
            }
        } else if (id == commit.getId()) {
            // Non-superior joins must have a type, and with SHOW_PART both the label and the id
            // list must be non-empty; for example SHOW_PART with zero picked teams stops at a
            // toast and sends nothing.
            if (!RelevanceType.SUPERIOR_TEAM.equals(applyForBean.getJoinType())) {
                if (selectShowTeamTypeId == null) {
                    ToastUtils.show("\u8bf7\u9009\u62e9\u662f\u5426\u5c55\u793a\u4e0b\u7ea7\u56e2\u961f");
                    return;
                }
                if (selectShowTeamTypeId.equals(SubordinateType.SHOW_PART)) {
                    if (TextUtils.isEmpty(selectSubordinate.getText().toString().trim()) || CollectionUtils.isEmpty(selectSubordinateTeamId)) {
                        ToastUtils.show("\u8bf7\u9009\u62e9\u5c55\u793a\u4e0b\u7ea7\u56e2\u961f");
                        return;
                    }
                }
            }
            RelevanceTeamHandleDTO dto = new RelevanceTeamHandleDTO();
            // A null apply id stays null instead of becoming the text "null".
            dto.setId(applyForBean.getApplyId() == null ? null : String.valueOf(applyForBean.getApplyId()));
            // Operate status is fixed at 1 on this screen; relevanceTeamHandleSuccess likewise
            // records operation button 1.
            dto.setOperateStatus(1);
            dto.setOperateRemark(remarkContent.getText().toString().trim());
            // Type and ids are added only when present, so a superior-team accept can go out with
            // neither.
            if (selectShowTeamTypeId != null) {
                dto.setAcceptPublicTeamListType(selectShowTeamTypeId);
            }
            if (CollectionUtils.isNotEmpty(selectSubordinateTeamId)) {
                dto.setAcceptPublicSubTeamIds(selectSubordinateTeamId);
            }
            mPresenter.relevanceTeamHandle(dto);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2 with data updates the selection; a cancel keeps the
        // previous ids and label.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                if (data != null) {
                    // The returned list replaces the old one; e.g. three ids set the label from
                    // common_select_team_num with 3, while an empty or missing list blanks the
                    // label.
                    selectSubordinateTeamId = data.getStringArrayListExtra("list");
                    if (CollectionUtils.isNotEmpty(selectSubordinateTeamId)) {
                        selectSubordinate.setText(getString(R.string.common_select_team_num, selectSubordinateTeamId.size()));
                    } else {
                        selectSubordinate.setText(getString(R.string.empty));
                        if (CollectionUtils.isNotEmpty(selectSubordinateTeamId)) {
                            selectSubordinateTeamId.clear();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void relevanceTeamHandleSuccess() {
        // Converts the picked ids to Long for the returned bean, e.g. ["12", "", "7"] becomes [12,
        // null, 7]; with no picks the bean's previous list is left as it was.
        if (CollectionUtils.isNotEmpty(selectSubordinateTeamId)){
            List<Long> list = new ArrayList<>();
            for (String id : selectSubordinateTeamId) {
                list.add(TextUtils.isEmpty(id) ? null : Long.parseLong(id));
            }
            applyForBean.setAdverseShowJuniorTeams(list);
        }
        // Copies the chosen type, operation button 1, the user id and name from SharedUtils and
        // the remark into the bean, which goes back as JSON under "bean" before the screen closes.
        applyForBean.setAdverseShowType(selectShowTeamTypeId);
        applyForBean.setOperationButton(1);
        applyForBean.setOperationUserId(SharedUtils.getUserId());
        applyForBean.setOperationUserName(SharedUtils.getUserName());
        applyForBean.setOperationUserRemark(remarkContent.getText().toString().trim());
        Intent intent = new Intent();
        intent.putExtra("bean", GsonUtils.toString(applyForBean));
        setResult(RESULT_OK, intent);
        finish();
    }
}
