/*
 * Form screen for applying to link the current team, whose id comes from the starting intent, with
 * another team. The user picks the target team on SearchRelevanceTeamActivity (request code 1), a
 * relation type and a subordinate-display mode from Utils pickers, and, for partial display,
 * specific subordinate teams on SelectSubordinateTeamActivity (request code 2). Picker callbacks
 * and onActivityResult store the chosen ids in fields, and they hide and clear dependent rows when
 * an earlier choice makes those rows irrelevant. commit() checks those fields in order, builds a
 * CreateRelevanceTeamCommit and hands it to the presenter, whose success callback returns
 * RESULT_OK and closes the screen.
 */
package com.brarerix.common.relevance_team.create_relevance_team;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.RelevanceType;
import com.brarerix.common.relevance_team.SubordinateType;
import com.brarerix.common.relevance_team.Utils;
import com.brarerix.common.relevance_team.model.request.CreateRelevanceTeamCommit;
import com.brarerix.common.relevance_team.search_relevance_team.SearchRelevanceTeamActivity;
import com.brarerix.common.relevance_team.select_subordinate_team.SelectSubordinateTeamActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * selectCompanyId stays null until a search result arrives and becomes -1 if that result has no
 * id. relevanceTypeId and subordinateTypeId hold the keys of the picked SelectModel rows.
 * selectSubordinateTeamId holds subordinate team ids as strings and is null until the selection
 * screen first returns.
 */
public class CreateRelevanceTeamActivity extends BaseMVPActivity<CreateRelevanceTeamContract.View, CreateRelevanceTeamPresenter> implements CreateRelevanceTeamContract.View, View.OnClickListener {

    /**
     * 公司名字
     */
    private TextView companyName;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 选择的关联公司id
     */
    private Long selectCompanyId;

    /**
     * 管理员
     */
    private EditText adminName;

    /**
     * 管理员电话
     */
    private EditText adminPhone;

    /**
     * 关联类型
     */
    private TextView relevanceTypeContent;

    /**
     * 选择的关联类型id
     */
    private Integer relevanceTypeId;

    /**
     * 展示下级内容
     */
    private TextView showSubordinate;

    /**
     * 展示下级布局
     */
    private ConstraintLayout showSubordinateLayout;

    /**
     * 选择的下级类型id
     */
    private Integer subordinateTypeId;

    /**
     * 选择下级公司
     */
    private TextView selectSubordinate;

    /**
     * 选择下级公司布局
     */
    private ConstraintLayout selectSubordinateLayout;

    /**
     * 申请留言
     */
    private EditText applyRemarkContent;

    /**
     * 选择的下级公司id
     */
    private ArrayList<String> selectSubordinateTeamId;

    /**
     * 提交
     */
    private NoDoubleClickButton commit;


    /**
     * companyId is kept as a String and only parsed with Long.parseLong in commit, so a missing or
     * non-numeric teamId extra fails at submit time, not here.
     */
    @Override
    public void getBundle() {
        Intent intent = this.getIntent();
        if (intent != null) {
            companyId = intent.getStringExtra("teamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_relevance_team;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_create_relevance_team);
    }

    @Override
    protected void initView() {
        companyName = findViewById(R.id.activity_create_relevance_team_company_name);
        adminName = findViewById(R.id.activity_create_relevance_team_adminName);
        adminPhone = findViewById(R.id.activity_create_relevance_team_adminPhone);
        relevanceTypeContent = findViewById(R.id.activity_create_relevance_team_relevanceType);
        showSubordinate = findViewById(R.id.activity_create_relevance_team_showSubordinate);
        showSubordinateLayout = findViewById(R.id.activity_create_relevance_team_showSubordinateLayout);
        selectSubordinate = findViewById(R.id.activity_create_relevance_team_selectSubordinate);
        selectSubordinateLayout = findViewById(R.id.activity_create_relevance_team_selectSubordinateLayout);
        applyRemarkContent = findViewById(R.id.activity_create_relevance_team_applyRemarkContent);
        commit = findViewById(R.id.activity_create_relevance_team_commit);
        BaseUtils.fixEditTextScrollBug(applyRemarkContent);
    }

    /**
     * All five clickable controls route to onClick, which dispatches on the view id.
     */
    @Override
    protected void initListener() {
        companyName.setOnClickListener(this);
        relevanceTypeContent.setOnClickListener(this);
        showSubordinate.setOnClickListener(this);
        selectSubordinate.setOnClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == companyName.getId()) {
            this.closeKeyboard();
            // The current team id goes to the search screen; the chosen team comes back in
            // onActivityResult under request code 1.
            Intent intent = new Intent();
            intent.putExtra("teamId", companyId);
            startActivityForResult(intent, SearchRelevanceTeamActivity.class, 1);
        } else if (viewId == relevanceTypeContent.getId()) {
            this.closeKeyboard();
            Utils.selectRelevance(getContext(), Utils.getRelevanceTypeList(), (key, value) -> {
                // A junior relation (or a null key) makes the display settings irrelevant: both
                // dependent rows hide, their text resets, subordinateTypeId is cleared and any
                // chosen sub-team ids are emptied, so commit cannot send stale values.
                if (key == null || key.equals(RelevanceType.JUNIOR_TEAM)) {
                    showSubordinateLayout.setVisibility(View.GONE);
                    showSubordinate.setText(getString(R.string.empty));
                    subordinateTypeId = null;
                    selectSubordinateLayout.setVisibility(View.GONE);
                    selectSubordinate.setText(getString(R.string.empty));
                    if (CollectionUtils.isNotEmpty(selectSubordinateTeamId)) {
                        selectSubordinateTeamId.clear();
                    }
                } else {
                    // For superior or cooperation only the display-mode row is shown here; the
                    // sub-team row keeps its current visibility until a display mode is picked.
                    showSubordinateLayout.setVisibility(View.VISIBLE);
                }
                // The type is stored in both branches, after the dependent rows have been
                // adjusted.
                relevanceTypeId = key;
                relevanceTypeContent.setText(value);
            });
        } else if (viewId == showSubordinate.getId()) {
            this.closeKeyboard();
            Utils.selectRelevance(getContext(), Utils.getSubordinateTeamList(), (key, value) -> {
                // A null key leaves the previous display mode and label unchanged.
                if (key == null) {
                    ToastUtils.show("选择出错了，请重新选择");
                    return;
                } else if (key.equals(SubordinateType.SHOW_PART)) {
                    selectSubordinateLayout.setVisibility(View.VISIBLE);
                } else {
                    selectSubordinateLayout.setVisibility(View.GONE);
                    selectSubordinate.setText(getString(R.string.empty));
                    if (CollectionUtils.isNotEmpty(selectSubordinateTeamId)) {
                        selectSubordinateTeamId.clear();
                    }
                }
                subordinateTypeId = key;
                showSubordinate.setText(value);
            });
        } else if (viewId == selectSubordinate.getId()) {
            this.closeKeyboard();
            // The sub-team screen opens only while the stored mode is SHOW_PART, the same
            // condition that makes this row visible.
            if (subordinateTypeId.equals(SubordinateType.SHOW_PART)) {
                Intent intent = new Intent();
                // The current selection, possibly null, goes out as "list"; the new selection
                // returns under request code 2.
                intent.putExtra("list", selectSubordinateTeamId);
                intent.putExtra("teamId", companyId);
                startActivityForResult(intent, SelectSubordinateTeamActivity.class, 2);
            }
        } else if (viewId == commit.getId()) {
            commit();
        }
    }

    /**
     * 提交
     */
    private void commit() {

        // -1 is the default that onActivityResult stores when the search result has no id, so it
        // counts as no team chosen.
        if (selectCompanyId == null || selectCompanyId.equals(-1L)) {
            ToastUtils.show("请选择关联的团队");
            return;
        }

        if (relevanceTypeId == null) {
            ToastUtils.show("请选择关联类型");
            return;
        }
        CreateRelevanceTeamCommit createRelevanceTeamCommit = new CreateRelevanceTeamCommit();
        // Junior relations skip the display settings entirely, leaving the display type and
        // sub-team ids unset on the commit object.
        if (!relevanceTypeId.equals(RelevanceType.JUNIOR_TEAM)) {//如果没有选择下级团队
            if (subordinateTypeId == null) {
                ToastUtils.show("请选择是否展示下级团队");
                return;
            }
            createRelevanceTeamCommit.setOriginatorPublicTeamListType(subordinateTypeId);

            // Partial display needs both a non-blank label and a non-empty id list. For example,
            // ["12","34"] becomes [12L, 34L] in the request.
            if (subordinateTypeId.equals(SubordinateType.SHOW_PART)) {
                if (TextUtils.isEmpty(selectSubordinate.getText().toString().trim()) || CollectionUtils.isEmpty(selectSubordinateTeamId)) {
                    ToastUtils.show("请选择展示下级团队");
                    return;
                }
                List<Long> subordinateTeam = new ArrayList<>();
                // Each id is parsed with Long.parseLong, so a non-numeric entry throws
                // NumberFormatException before the presenter is called.
                selectSubordinateTeamId.forEach(s -> subordinateTeam.add(Long.parseLong(s)));
                createRelevanceTeamCommit.setOriginatorPublicSubTeamIds(subordinateTeam);
            }
        }

        // The remark is set only when the trimmed text is non-empty, so blank input leaves it
        // unset.
        if (!TextUtils.isEmpty(getApplyRemarkContent())) {
            createRelevanceTeamCommit.setRemark(getApplyRemarkContent());
        }

        // The accept side is the team picked on the search screen; the originator is the current
        // team from the intent.
        createRelevanceTeamCommit.setAcceptTeamId(selectCompanyId);
        createRelevanceTeamCommit.setOriginatorTeamId(Long.parseLong(companyId));
        createRelevanceTeamCommit.setRelateType(relevanceTypeId);
        // The presenter posts the body, and its success callback leads to commitSuccess.
        mPresenter.commit(createRelevanceTeamCommit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is handled; a cancelled screen leaves earlier choices
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                // The search screen returns the team under "id" and "name"; a missing id becomes
                // -1, which commit rejects.
                selectCompanyId = data.getLongExtra("id", -1L);
                companyName.setText(data.getStringExtra("name"));
            } else if (requestCode == 2 && data != null) {
                // The returned list replaces the old one entirely. A non-empty list shows a
                // formatted count, for example 3 for three teams; an empty or null list resets the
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

    /**
     * Returns the trimmed text of the administrator name field.
     */
    public String getAdminName() {
        return adminName.getText().toString().trim();
    }

    public String getAdminPhone() {
        return adminPhone.getText().toString().trim();
    }

    /**
     * commit calls this twice; both calls read the same trimmed text.
     */
    public String getApplyRemarkContent() {
        return applyRemarkContent.getText().toString().trim();
    }

    /**
     * RESULT_OK tells the launching screen that the application was submitted; finish then closes
     * the form.
     */
    @Override
    public void commitSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
