/*
 * Lets the user search for a team to join or create one. When the user already belongs to teams,
 * it also offers to add members to one of them. The two choices are fixed rows whose positions map
 * to screens in the click listener. The add-member row opens directly for a single team, or
 * through SelectSingleTeamDialog for several. The isRegister flag sends both back paths to the
 * home screen, and a CREATE_TEAM event closes this screen.
 */
package com.brarerix.common.join_team.join_team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.add_team_member.add_or_invite_member.AddOrInviteTeamMemberActivity;
import com.brarerix.common.address.adapter.JoinAdapter;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.create_team.CreateTeamNewActivity;
import com.brarerix.common.join_team.searchteambyname.SearchTeamByNameActivity;
import com.brarerix.common.model.JoinModel;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class JoinTeamActivity extends BaseMVPActivity<JoinTeamContract.View, JoinTeamPresenter>
        implements JoinTeamContract.View {


    private JoinAdapter joinAdapter;

    /**
     * Read from the is_register extra. It is passed on to the search and create screens, and it
     * makes back navigation open the home activity.
     */
    private boolean isRegister;

    private RecyclerView mRvJoinTeam;
    private List<MyTeamListBean> mTeamList = new ArrayList<>();
    private RelativeLayout mRlAddTeamMember;
    private TextView mTvAddTeamMemberPre;
    private SelectSingleTeamDialog mSelectTeamDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_join_team;
    }

    @Override
    protected void initView() {
        mRvJoinTeam = findViewById(R.id.rv_join_team);
        mTvAddTeamMemberPre = findViewById(R.id.tv_add_team_member_pre);
        mRlAddTeamMember = findViewById(R.id.rl_add_team_member);
    }

    @Override
    protected void initData() {
        // Needed so getEventBusData receives the CREATE_TEAM event.
        EventBus.getDefault().register(this);

        isRegister = getIntent().getBooleanExtra("is_register", false);
        initAdapter();

        // The add-member row is hidden when the list is empty or null, so its click listener only
        // runs with at least one team.
        mTeamList = CommonUtils.getMyTeamList();
        if (CollectionUtils.isEmpty(mTeamList)) {
            mTvAddTeamMemberPre.setVisibility(View.GONE);
            mRlAddTeamMember.setVisibility(View.GONE);
        } else {
            mTvAddTeamMemberPre.setVisibility(View.VISIBLE);
            mRlAddTeamMember.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initListener() {
        // Here finish runs even if opening the home activity throws. The back key instead finishes
        // only after a successful start.
        getTopbarView().leftIcon(v -> {
            if (isRegister){
                try {
                    startActivity(ModuleSelect.selectHomeActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        });

        joinAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("is_register", isRegister);
            // Positions follow the order of joinList in initAdapter: 0 is search and 1 is create.
            // Reordering that list changes which screen opens.
            switch (position) {
                case 0://加入团队
                    startActivity(intent, SearchTeamByNameActivity.class);
                    break;
                case 1://创建团队
                    startActivity(intent, CreateTeamNewActivity.class);
                    break;
                default:
                    break;
            }
        });

        mRlAddTeamMember.setOnClickListener(v -> {
            // A single team skips the dialog and opens directly.
            if (mTeamList.size() == 1) {
                jumpToAddOrInviteTeamMemberActivity(mTeamList.get(0));
            } else {
                showSelectTeamDialog();
            }
        });
    }

    private void initAdapter() {
        List<JoinModel> joinList = new ArrayList<>();
        joinList.add(new JoinModel(R.drawable.ic_search_team, "搜索团队名称加入", true));
        joinList.add(new JoinModel(R.drawable.ic_create_team, getString(R.string.common_create_team), false));
        joinAdapter = new JoinAdapter(joinList);
        mRvJoinTeam.setLayoutManager(new LinearLayoutManager(this));
        mRvJoinTeam.setAdapter(joinAdapter);
    }

    private void showSelectTeamDialog() {
        if (mSelectTeamDialog == null) {
            // The dialog is built once with mTeamList, and a chosen position is mapped back to
            // that same list.
            mSelectTeamDialog = new SelectSingleTeamDialog(this, mTeamList, position -> jumpToAddOrInviteTeamMemberActivity(mTeamList.get(position)));
        } else {
            mSelectTeamDialog.show();
        }
    }

    /**
     * Passes the team's id, name, avatar, type and master-admin flag under the keys the add-member
     * screen reads.
     */
    private void jumpToAddOrInviteTeamMemberActivity(MyTeamListBean team) {
        Intent intent = new Intent();
        intent.putExtra("teamId", team.getId());
        intent.putExtra("title", team.getName());
        intent.putExtra("uri", team.getAvatar());
        intent.putExtra("type", team.getTeamType());
        intent.putExtra("flag", team.isMasterAdmin());
        startActivity(intent, AddOrInviteTeamMemberActivity.class);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // During registration, back goes to the home activity, and the event is consumed
                // even if that start fails. Otherwise the default handling runs.
                if (isRegister) {
                    try {
                        startActivity(ModuleSelect.selectHomeActivity());
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (eventBusMode == null) {
            return;
        }

        // A team created elsewhere closes this screen.
        if (eventBusMode.getEventBusType() == EventBusType.CREATE_TEAM) {
            finish();
        }
    }


    @Override
    protected String setTopBarTitle() {
        return "加入团队";
    }
}
