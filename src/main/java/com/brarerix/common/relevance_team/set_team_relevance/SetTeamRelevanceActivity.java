/*
 * Shows one team relationship and lets the user change which subordinate teams the related team
 * may see, or end the relationship. getBundle reads the team header data and the RelevanceTeamPart
 * from the launching Intent, and initData then fills the views from them, so it relies on
 * getBundle having run first. The current visibility mode and the chosen team ids are kept in
 * subordinateType and yetSelectTeamId. The picker dialog, the selection screen (request code 2)
 * and onActivityResult update that state, and saveChange reads it. Both save and relieve go
 * through the presenter, which calls operationSuccess to return RESULT_OK and close the screen.
 */
package com.brarerix.common.relevance_team.set_team_relevance;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.MeetingOperateDialog;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.RelevanceType;
import com.brarerix.common.relevance_team.SubordinateType;
import com.brarerix.common.relevance_team.Utils;
import com.brarerix.common.relevance_team.model.request.SaveChangeParams;
import com.brarerix.common.relevance_team.model.result.RelevanceTeamPart;
import com.brarerix.common.relevance_team.select_subordinate_team.SelectSubordinateTeamActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * description ：团队关联详情信息
 */
public class SetTeamRelevanceActivity extends BaseMVPActivity<SetTeamRelevanceContract.View, SetTeamRelevancePresenter> implements SetTeamRelevanceContract.View, View.OnClickListener {

    private RelevanceTeamPart relevanceTeamPart;
    private SimpleDraweeView teamLogo;
    private TextView teamName;
    private ImageView teamAttestationLogo;
    private TextView attestationContent;
    private TextView relevanceHierarchy;
    private TextView relevanceHierarchyName;
    private TextView subordinateContent;//下级 显示全部
    private TextView selectSubordinateContent;//选中的某几个团队
    private TextView relieveTeam;//解除团队
    private TextView saveChange;//保存修改
    /**
     * Chosen subordinate team ids, kept as strings so they can travel as a String ArrayList extra
     * to and from the selection screen; saveChange parses them back to Long.
     */
    private ArrayList<String> yetSelectTeamId = new ArrayList<>();
    /**
     * Current visibility mode, seeded from getShowType in initData and replaced whenever the
     * picker returns a non-null choice; only SHOW_PART makes the team list matter.
     */
    private int subordinateType;
    private String mTeamId;
    private String teamLogoPath;
    private String teamNameStr;
    private int attestationStatus;
    /**
     * 关联类型：上级、协作、下级
     */
    private int type;
    private ConstraintLayout subordinateLayout;//查看哪些下级团队关联可见
    private ConstraintLayout selectSubordinateLayout;//选择查看哪几个下级团队

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            mTeamId = intent.getStringExtra("teamId");
            teamLogoPath = intent.getStringExtra("path");
            teamNameStr = intent.getStringExtra("name");
            // A missing "status" extra defaults to 0, which initData shows as not verified.
            attestationStatus = intent.getIntExtra("status", 0);
            relevanceTeamPart = (RelevanceTeamPart) intent.getSerializableExtra("bean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_team_relevance;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_set_team_relevance);
    }

    @Override
    protected void initView() {
        teamLogo = findViewById(R.id.activity_set_team_relevance_logo);
        teamName = findViewById(R.id.activity_set_team_relevance_name);
        teamAttestationLogo = findViewById(R.id.activity_set_team_relevance_attestationLogo);
        attestationContent = findViewById(R.id.activity_set_team_relevance_attestationContent);
        relevanceHierarchy = findViewById(R.id.activity_set_team_relevance_hierarchy);
        relevanceHierarchyName = findViewById(R.id.activity_set_team_relevance_hierarchyName);
        subordinateContent = findViewById(R.id.activity_set_team_relevance_showSubordinate);
        subordinateLayout = findViewById(R.id.activity_set_team_relevance_showSubordinateLayout);
        selectSubordinateContent = findViewById(R.id.activity_set_team_relevance_selectSubordinate);
        selectSubordinateLayout = findViewById(R.id.activity_set_team_relevance_selectSubordinateLayout);
        relieveTeam = findViewById(R.id.activity_set_team_relevance_relieveTeam);
        saveChange = findViewById(R.id.activity_set_team_relevance_saveChange);
    }

    @Override
    protected void initData() {
        teamName.setText(teamNameStr);
        FrescoUtil.loadImage(teamLogo, teamLogoPath);
        // Only 0 means not verified; any other status value shows the badge and the verified text.
        if (attestationStatus == 0) { //未认证
            teamAttestationLogo.setVisibility(View.GONE);
            attestationContent.setText("未认证");
        } else {
            teamAttestationLogo.setVisibility(View.VISIBLE);
            attestationContent.setText("已认证");
        }
        subordinateType = relevanceTeamPart.getShowType();
        String showTypeTag = relevanceTeamPart.getShowTypeTag();
        String hierarchyName;
        // Superior and cooperation both load the saved selection. Any other join type is treated
        // as subordinate: the visibility row and the save button are hidden, and only relieving
        // remains.
        type = relevanceTeamPart.getJoinType();
        if (type == RelevanceType.SUPERIOR_TEAM) {//上级
            hierarchyName = "上级";
            setYetSelectTeam();
        } else if (type == RelevanceType.COOPERATION_TEAM) {//协作
            hierarchyName = "协作";
            setYetSelectTeam();
        } else {//下级
            hierarchyName = "下级";
            subordinateLayout.setVisibility(View.GONE);
            saveChange.setVisibility(View.GONE);
        }
        relevanceHierarchy.setText(hierarchyName);
        relevanceHierarchyName.setText(relevanceTeamPart.getTeamName());
        // The stored tag is set in every branch, even when its row is hidden.
        subordinateContent.setText(showTypeTag);
    }

    /**
     * Seeds the selection from saved data. For example, getShowJuniorTeams returning [12, 34]
     * gives a count label for 2 and ids "12" and "34". An empty or null list leaves the label
     * empty, which saveChange treats as no selection.
     */
    private void setYetSelectTeam() {
        subordinateLayout.setVisibility(View.VISIBLE);
        if (subordinateType == SubordinateType.SHOW_PART) {
            selectSubordinateLayout.setVisibility(View.VISIBLE);
            List<Long> showJuniorTeams = relevanceTeamPart.getShowJuniorTeams();
            if (CollectionUtils.isNotEmpty(showJuniorTeams)) {
                selectSubordinateContent.setText(getString(R.string.common_select_team_num, showJuniorTeams.size()));
                showJuniorTeams.forEach(id -> yetSelectTeamId.add(String.valueOf(id)));
            }
        }
    }

    @Override
    protected void initListener() {
        subordinateContent.setOnClickListener(this);
        selectSubordinateContent.setOnClickListener(this);
        relieveTeam.setOnClickListener(this);
        saveChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == subordinateContent.getId()) {//查看哪些下级团队关联可见

            // A null code means the picker could not resolve the choice, so nothing changes.
            // Choosing SHOW_PART only reveals the selection row. Any other mode hides it and drops
            // the label and ids, so a later save sends no stale ids.
            Utils.selectRelevance(getContext(), Utils.getSubordinateTeamList(), (integer, s) -> {
                if (null == integer) {
                    ToastUtils.show(getString(R.string.common_system_error));
                    return;
                }
                if (integer.equals(SubordinateType.SHOW_PART)) {
                    selectSubordinateLayout.setVisibility(View.VISIBLE);
                } else {
                    selectSubordinateLayout.setVisibility(View.GONE);
                    selectSubordinateContent.setText(getString(R.string.empty));
                    if (CollectionUtils.isNotEmpty(yetSelectTeamId)) yetSelectTeamId.clear();
                }
                subordinateContent.setText(s);
                subordinateType = integer;
            });
        } else if (id == selectSubordinateContent.getId()) {
            // The selection screen opens only in SHOW_PART mode. The current ids are passed so it
            // can preselect them, and request code 2 is matched in onActivityResult.
            if (subordinateType == SubordinateType.SHOW_PART) {//选择某几个下级团队
                Intent intent = new Intent();
                intent.putExtra("list", yetSelectTeamId);
                intent.putExtra("teamId", mTeamId);
                startActivityForResult(intent, SelectSubordinateTeamActivity.class, 2);
            }
        } else if (id == relieveTeam.getId()) {//解除关联

            relieveTeamRelevance();

        } else if (id == saveChange.getId()) {

            SaveChangeParams saveChangeParams = new SaveChangeParams();
            if (subordinateType == SubordinateType.SHOW_PART) {
                // Both the label and the id list must be non-empty. Either one alone counts as
                // nothing selected, and the save is stopped with a toast.
                if (TextUtils.isEmpty(selectSubordinateContent.getText().toString()) || CollectionUtils.isEmpty(yetSelectTeamId)) {
                    ToastUtils.show("请选择要展示的下级团队");
                    return;
                }
                List<Long> list = new ArrayList<>();
                yetSelectTeamId.forEach(id1 -> list.add(Long.parseLong(id1)));
                saveChangeParams.setPublicSubTeamIds(list);//展示指定子团队
            } else {
                // Modes other than SHOW_PART send null ids, so no specific team list goes to the
                // server.
                saveChangeParams.setPublicSubTeamIds(null);//展示指定子团队
            }
            saveChangeParams.setPublicTeamListType(subordinateType);//展示团队列表
            // getVassalageTeamId is sent as team B and getTeamId as team A. relieveTeamRelevance
            // passes the same pair in the same roles.
            saveChangeParams.setTeamIdB(relevanceTeamPart.getVassalageTeamId());//关联团队id(乙)
            saveChangeParams.setTeamIdA(relevanceTeamPart.getTeamId());//团队id(甲)
            mPresenter.saveChange(saveChangeParams);
        }
    }

    private void relieveTeamRelevance() {
        // The reason is limited to 300 characters. The request is sent only after the user
        // confirms in the dialog.
        MeetingOperateDialog dialog = new MeetingOperateDialog(this);
        dialog.setTitle("解除团队关联原因")
                .setHint("请填写原因 ")
                .setInputLength(300)
                .setSure("确认解除")
                .setListener(relieveCause -> {
                    //解除关联
                    mPresenter.relieveTeamRelevance(relevanceTeamPart.getJoinType(), relevanceTeamPart.getTeamId()
                            , relevanceTeamPart.getVassalageTeamId(), relieveCause);
                })
                .showDialog()
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results keep the previous selection and label.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 2 && null != data) {
            //回参
            yetSelectTeamId = data.getStringArrayListExtra("list");
            if (CollectionUtils.isNotEmpty(yetSelectTeamId)) {
                selectSubordinateContent.setText(getString(R.string.common_select_team_num, yetSelectTeamId.size()));
            } else {
                selectSubordinateContent.setText(getString(R.string.empty));
                if (CollectionUtils.isNotEmpty(yetSelectTeamId)) yetSelectTeamId.clear();
            }
        }
    }

    /**
     * 操作成功，返回
     */
    @Override
    public void operationSuccess() {
        // Both successful save and successful relieve end here, so the caller gets RESULT_OK and
        // can refresh.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks whether the soft keyboard should close, and it then dispatches
        // normally. Other actions go to the window first and fall back to onTouchEvent when the
        // window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch lands outside it. For
     * example, with an EditText at (40, 200) sized 300 by 80 the bounds run from 40 to 340 and
     * from 200 to 280. A touch at (100, 250) keeps the keyboard, while (100, 300) hides it.
     * Because the bounds are strict, a touch exactly on an edge also counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
