/*
 * Shows a team management screen: a header with the team's name, logo and certification state, and
 * a list of menu groups whose entries depend on permission codes returned for the team. Two
 * asynchronous answers fill it. queryAppModelCodeSuccess builds the permission-based groups.
 * requestTeamInfoSuccess fills the header and, for the main admin, adds a change-main-admin entry.
 * Both write into the shared mList, so where that entry ends up depends on which answer arrives
 * first. Tapping an entry dispatches on its title to another screen, the dialer or a person
 * selector.
 */
package com.brarerix.common.address.team_manager;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonDataUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.add_team_member.add_or_invite_member.AddOrInviteTeamMemberActivity;
import com.brarerix.common.address.address_book_new.model.result.MyTeamListBean;
import com.brarerix.common.address.addressadduser.AddressAddUserActivity;
import com.brarerix.common.address.changemanger.ChangeManagerActivity;
import com.brarerix.common.address.jointeamapply.JoinTeamApplyActivity;
import com.brarerix.common.create_team.CreateTeamNewActivity;
import com.brarerix.common.firm.firm_request.RequestFirmActivity;
import com.brarerix.common.relevance_team.relevance_team.RelevanceTeamActivity;
import com.brarerix.common.relevance_team.relevance_team_apply_for.RelevanceTeamApplyForActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 团队管理
 */
public class TeamManagerActivity extends BaseMVPActivity<TeamManagerContract.View, TeamManagerPresenter> implements TeamManagerContract.View, QueryAppModelCodeListener {

    private RecyclerView mRecyclerView;
    private SimpleDraweeView mIvLogo;
    private TextView mTvCompanyName;
    private ImageView mImgAuth;
    private TextView mStateTv;
    private TeamManagerAdapter mAdapter;
    /**
     * One inner list per section: the outer adapter draws each group and the child adapter draws
     * its rows. This same instance is handed to the adapter, and the callbacks change it in place
     * and then call notifyDataSetChanged instead of passing a new list.
     */
    private final List<List<TeamManagerModel>> mList = new ArrayList<>();

    private String companyId;
    /**
     * Starts as an empty bean so click handlers that read team type, status, logo or name before
     * the team info answer arrives work on defaults rather than null.
     */
    private TeamInfoBean mTeamInfo = new TeamInfoBean();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_team_manager;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_address_book_team_management);
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive logo refresh events.
        EventBus.getDefault().register(this);
        mIvLogo = findViewById(R.id.iv_logo);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgAuth = findViewById(R.id.img_renzheng);
        mStateTv = findViewById(R.id.tv_authentication_state);
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // An explicit team id from the caller wins. An absent or empty extra falls back to the
        // stored company id, and the result is used for both requests and for every launched
        // screen.
        companyId = getIntent().getStringExtra("teamId");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TeamManagerAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setAdapter(mAdapter);
        // mList is still empty here, so the empty view shows until a callback fills it.
        mAdapter.setNewData(mList);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("AL-M3");
        QueryAppModelCodeRequest request = new QueryAppModelCodeRequest(strings);
        request.setTeamId(companyId);
        // The permission query and the team info request run independently, and either callback
        // can come first, so both code paths handle an empty or an already filled mList.
        BaseUtils.queryTeamManagePermission(getNetTag(), companyId, this);
        mPresenter.requestTeamInfo(companyId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) return;
        if (mode.getEventBusType() == EventBusType.REFRESH_ADDRESS_BOOK) {
            // The event payload is taken as the new logo address; String.valueOf turns a null
            // payload into the text "null" instead of throwing.
            FrescoUtil.loadImage(mIvLogo, String.valueOf(mode.getMode()));
        }
    }

    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> data) {
        // A null or empty permission list leaves the screen unchanged, so no permission-based
        // groups appear.
        if (CollectionUtils.isEmpty(data)) return;
        List<List<TeamManagerModel>> list = new ArrayList<>();
        List<TeamManagerModel> team = new ArrayList<>();
        team.add(new TeamManagerModel(R.drawable.ic_common_add_member, "添加成员"));
        team.add(new TeamManagerModel(R.drawable.ic_team_manager_invite_team_member, "邀请团队成员"));
        List<String> teamManageList = CommonDataUtils.getTeamManageList(1);
        // For each candidate title the data is scanned for its matching code, and the break stops
        // at the first hit. A title is added at most once even if a code repeats, entries keep the
        // order of the title list, and titles with no rule here are never added.
        for (String s : teamManageList) {
            for (QueryAppModelCodeResult result : data) {
                if (TextUtils.equals(s, "加入团队申请") && TextUtils.equals(result.getCode(), "AL-M1-P2-E1")) {
                    team.add(new TeamManagerModel(R.drawable.ic_team_manager_join_team_apply, "加入团队申请"));
                    break;
                }
                if (TextUtils.equals(s, "组织架构管理") && TextUtils.equals(result.getCode(), "AL-M3-M1")) {
                    team.add(new TeamManagerModel(R.drawable.ic_common_structure, "组织架构管理"));
                    break;
                }
            }
        }
        // team always holds its two fixed entries, so this group is always added.
        if (!team.isEmpty()) list.add(team);

        List<TeamManagerModel> connectTeam = new ArrayList<>();
        List<String> connectTeamManageList = CommonDataUtils.getTeamManageList(2);
        for (String s : connectTeamManageList) {
            for (QueryAppModelCodeResult result : data) {
                if (TextUtils.equals(s, "关联团队申请") && TextUtils.equals(result.getCode(), "AL-M3-M9")) {
                    connectTeam.add(new TeamManagerModel(R.drawable.ic_team_manager_connect_team_apply, "关联团队申请"));
                    break;
                }
                if (TextUtils.equals(s, "关联团队设置") && TextUtils.equals(result.getCode(), "AL-M3-M7")) {
                    connectTeam.add(new TeamManagerModel(R.drawable.ic_team_manager_connect_team_setting, "关联团队设置"));
                    break;
                }
            }
        }
        // Of the three groups, this is the only one that can be left out, which happens when
        // neither of its codes is present.
        if (!connectTeam.isEmpty()) list.add(connectTeam);


        List<TeamManagerModel> service = new ArrayList<>();
        service.add(new TeamManagerModel(R.drawable.ic_team_manager_customer_service, "专属客服"));
        List<String> serviceTeamManageList = CommonDataUtils.getTeamManageList(3);
        for (String s : serviceTeamManageList) {
            for (QueryAppModelCodeResult result : data) {
                if (TextUtils.equals(s, "团队认证") && TextUtils.equals(result.getCode(), "AL-M3-M6")) {
                    service.add(new TeamManagerModel(R.drawable.ic_team_authen, "团队认证"));
                    break;
                }
                if (TextUtils.equals(s, "企业信息维护") && TextUtils.equals(result.getCode(), "AL-M3-M3")) {
                    // The enterprise info entry is added only for a team in the cached team list
                    // whose id equals companyId and whose type is 0. With no cached list, it is
                    // added unless SharedUtils.isEspGov() is true.
                    List<MyTeamListBean> myTeamList = CommonUtils.getMyTeamList();
                    if (CollectionUtils.isNotEmpty(myTeamList)) {
                        for (MyTeamListBean bean : myTeamList) {
                            if (TextUtils.equals(companyId, bean.getId()) && bean.getTeamType() == 0) {
                                service.add(new TeamManagerModel(R.drawable.ic_common_more_settings, "企业信息维护"));
                                break;
                            }
                        }
                    } else {
                        if (!SharedUtils.isEspGov()) {
                            service.add(new TeamManagerModel(R.drawable.ic_common_more_settings, "企业信息维护"));
                        }
                    }
                    // Ends the scan once the code has matched, whether or not the entry was added.
                    break;
                }
            }
        }
        if (!service.isEmpty()) list.add(service);
        // If setAdminUserData ran first, it left a single change-main-admin group in mList, and
        // inserting at index 0 keeps that group below the new ones. Example: mList = [[change
        // admin]] and list = [team, service] give [team, service, [change admin]].
        if (CollectionUtils.isEmpty(mList)) {
            mList.addAll(list);
        } else {
            mList.addAll(0, list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestTeamInfoSuccess(TeamInfoBean data) {
        if (data == null) return;
        mTeamInfo = data;
        mTvCompanyName.setText(data.getTeamName());
        FrescoUtil.loadImage(mIvLogo, data.getTeamLogo());
        // Only status 1 counts as certified; any other value shows the uncertified icon and text.
        if (data.getTeamAuthenticationStatus() == 1) {
            mImgAuth.setImageResource(R.drawable.ic_renzheng);
            mStateTv.setText("已认证");
        } else {
            mImgAuth.setImageResource(R.drawable.ic_wei_renzheng);
            mStateTv.setText("未认证");
        }
        // The change-main-admin entry is offered only when the current user is the team's main
        // admin.
        if (TextUtils.equals(data.getMasterAdminUserId(), SharedUtils.getUserId())){
            setAdminUserData();
        }
    }

    /**
     * If the permission groups are not there yet, the change-main-admin entry becomes its own
     * group. Otherwise it is appended to the first group that holds the team certification or
     * enterprise info entry, and the labelled break stops after one insert so it is added only
     * once.
     */
    private void setAdminUserData(){
        //我是主管理员——展示更换主管理员
        if (CollectionUtils.isEmpty(mList)){
            TeamManagerModel teamManagerModel = new TeamManagerModel(R.drawable.ic_team_manager_change_main_manager, "更换主管理员");
            List<TeamManagerModel> list = new ArrayList<>();
            list.add(teamManagerModel);
            mList.add(list);
        } else {
            outer:
            for (List<TeamManagerModel> models : mList){
                for (TeamManagerModel model : models){
                    if (TextUtils.equals(model.getTitle(),"团队认证") || TextUtils.equals(model.getTitle(),"企业信息维护")){
                        models.add(new TeamManagerModel(R.drawable.ic_team_manager_change_main_manager, "更换主管理员"));
                        break outer;
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each group is drawn as a nested list. A new child adapter and click listener are made on
     * every bind, and the listener captures that group's item list.
     */
    private class TeamManagerAdapter extends BaseQuickAdapter<List<TeamManagerModel>, BaseViewHolder> {
        public TeamManagerAdapter() {
            super(R.layout.common_item_team_mananger);
        }

        @Override
        protected void convert(BaseViewHolder helper, List<TeamManagerModel> item) {
            RecyclerView rv = helper.getView(R.id.rv_manager);
            TeamManagerChildAdapter adapter = new TeamManagerChildAdapter();
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // position indexes the captured group, which is the same list the child adapter
                // shows, so it yields the tapped entry's title.
                String title = item.get(position).getTitle();
                Intent intent = new Intent();
                // Every target screen started with this intent receives the team id under teamId.
                intent.putExtra("teamId", companyId);
                switch (title) {
                    case "专属客服":
                        requestCallPermission();
                        break;
                    case "添加成员":
                        intent.putExtra("type", mTeamInfo.getTeamType());
                        intent.putExtra("teamId", companyId);
                        startActivity(intent, AddressAddUserActivity.class);
                        break;
                    case "加入团队申请":
                        startActivity(intent, JoinTeamApplyActivity.class);
                        break;
                    case "关联团队申请":
                        startActivity(intent, RelevanceTeamApplyForActivity.class);
                        break;
                    case "企业信息维护":
                        // flag is set only for a certified team, and the target always gets
                        // source_code 1.
                        if (mTeamInfo.getTeamAuthenticationStatus() == 1) intent.putExtra("flag", true);
                        intent.putExtra("source_code", 1);
                        startActivity(intent, CreateTeamNewActivity.class);
                        break;
                    case "关联团队设置":
                        startActivity(intent, RelevanceTeamActivity.class);
                        break;
                    case "团队认证":
                        // Passes 2 as the state for a certified team and 0 otherwise, and passes
                        // the team id twice as a long. An empty id becomes 0, while a non-numeric
                        // one makes Long.parseLong throw NumberFormatException.
                        Intent intent2 = RequestFirmActivity.startRequestFirm(getContext(), null,
                                mTeamInfo.getTeamLogo(),
                                mTeamInfo.getTeamAuthenticationStatus() == 1 ? 2 : 0,
                                mTeamInfo.getTeamName(),
                                TextUtils.isEmpty(companyId) ? 0 : Long.parseLong(companyId),
                                TextUtils.isEmpty(companyId) ? 0 : Long.parseLong(companyId),
                                TeamManagerActivity.this);
                        startActivity(intent2);
                        break;
                    case "组织架构管理":
                        BaseUtils.selectPersons(mContext, "组织架构管理", companyId, 1, new ArrayList<>(), 1);
                        break;
                    case "邀请团队成员":
                        // uri and title are passed through from this screen's own launching
                        // intent, so they are null if the caller did not set them.
                        intent.putExtra("uri", getIntent().getStringExtra("uri"));
                        intent.putExtra("title", getIntent().getStringExtra("title"));
                        intent.putExtra("flag", false);
                        startActivity(intent, AddOrInviteTeamMemberActivity.class);
                        break;
                    case "更换主管理员":
                        startActivity(intent,ChangeManagerActivity.class);
                        break;
                }
            });
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setAdapter(adapter);
            adapter.setNewData(item);
        }
    }

    public static class TeamManagerChildAdapter extends BaseQuickAdapter<TeamManagerModel, BaseViewHolder> {

        public TeamManagerChildAdapter() {
            super(R.layout.common_item_child_team_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamManagerModel item) {
            // The divider view shows on every row except the last, because setGone hides the view
            // when its flag is false. Example: with three rows, only position 2 hides it.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setImageResource(R.id.iv, item.getImgId())
                    .setGone(R.id.view, helper.getAdapterPosition() != getData().size() - 1);
        }
    }

    private void requestCallPermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CALL_PHONE")
                .onGranted(permissions -> {
                    // The dialer opens only when the granted list is non-empty; otherwise a denial
                    // toast is shown.
                    if (permissions.size() > 0) {
                        callPhone();
                    } else {
                        ToastUtils.show("拨号权限被拒绝");
                    }
                })
                .start();
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }
}
