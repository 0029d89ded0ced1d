/*
 * Offers three ways to add someone to a team: typing member details, a WeChat invitation, or a
 * QR-code invitation page. initData reads the team id, name, logo and type from the starting
 * intent and decides which blocks are visible. It also builds one share link from the current user
 * and team. onClick then routes each row tap, passing that link either to the QR page or to the
 * WeChat share.
 */
package com.brarerix.common.add_team_member.add_or_invite_member;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarerix.base.network.SystemConfig;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.add_team_member.invite_team_member.InviteTeamMemberActivity;
import com.brarerix.common.address.addressadduser.AddressAddUserActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

public class AddOrInviteTeamMemberActivity extends BaseMVPActivity<AddOrInviteTeamMemberContract.View, AddOrInviteTeamMemberPresenter> implements AddOrInviteTeamMemberContract.View, View.OnClickListener {

    private RelativeLayout mRlInputMemberInfo;
    private RelativeLayout mRlWeChatInvite;
    private RelativeLayout mRlQrCodeInvite;
    private View mViewTop;
    private LinearLayout mLlAddMember;
    //团队id
    private String mTeamId;
    //团队名称
    private String mTeamName;
    //团队logo地址
    private String mTeamLogoUrl;
    //团队的类型
    private int mTeamType;
    /**
     * Invite link built in initData and reused by both the WeChat path and the QR-code path.
     */
    private String mShareUrl;
    /**
     * Created on the first WeChat tap and kept, so registration with WeChat happens once per page.
     */
    private ShareUtil mShareUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_team_member;
    }

    @Override
    protected void initView() {
        mRlInputMemberInfo = (RelativeLayout) findViewById(R.id.rl_input_member_info);
        mLlAddMember = (LinearLayout) findViewById(R.id.ll_add_member);
        mViewTop = findViewById(R.id.view_top);
        mRlWeChatInvite = (RelativeLayout) findViewById(R.id.rl_wechat_invite);
        mRlQrCodeInvite = (RelativeLayout) findViewById(R.id.rl_qr_code_invite);
    }

    @Override
    protected void initData() {
        mTeamId = getIntent().getStringExtra("teamId");
        mTeamName = getIntent().getStringExtra("title");
        mTeamLogoUrl= getIntent().getStringExtra("uri");
        // Defaults to 0 when the starting intent has no type extra, and is passed on unchanged to
        // the manual-entry screen.
        mTeamType=getIntent().getIntExtra("type",0);
        //flag=true为“添加成员”和邀请；false只为邀请
        boolean flag = getIntent().getBooleanExtra("flag", false);
        // With flag true the add-member block shows and the top view hides; with false it is the
        // reverse, so exactly one of the two is visible.
        mLlAddMember.setVisibility(flag ? View.VISIBLE : View.GONE);
        mViewTop.setVisibility(flag ? View.GONE : View.VISIBLE);

        // Built once with each value encoded, so a null team name becomes the text "null".
        // InviteTeamMemberActivity encodes it before drawing the QR code. The WeChat share sends
        // it as is.
        mShareUrl=SystemConfig.CURRENT_URL_WEB_VIEW+"/share/inviteJoin?userName=" + Uri.encode(SharedUtils.getUserName()) +
                "&userHeadUrl=" + Uri.encode(SharedUtils.getUserInfo().getUserLogo()) + "&companyName=" + Uri.encode(mTeamName) +
                "&companyId=" + Uri.encode(mTeamId);
    }

    @Override
    protected void initListener() {
        mRlInputMemberInfo.setOnClickListener(this);
        mRlWeChatInvite.setOnClickListener(this);
        mRlQrCodeInvite.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One intent is built per tap; the WeChat branch does not use it.
        Intent intent = new Intent();
        if (view.getId() == mRlInputMemberInfo.getId()) {
            //手动输入成员信息
            intent.putExtra("type", mTeamType);
            intent.putExtra("teamId", mTeamId);
            startActivity(intent, AddressAddUserActivity.class);
        } else if (view.getId() == mRlWeChatInvite.getId()) {
            //通过微信邀请
            weChatShare();
        } else if (view.getId() == mRlQrCodeInvite.getId()) {
            //生成二维码邀请
            intent.putExtra("teamId", mTeamId);
            intent.putExtra("title", mTeamName);
            intent.putExtra("uri", mTeamLogoUrl);
            intent.putExtra("url", mShareUrl);
            startActivity(intent, InviteTeamMemberActivity.class);
        }
    }

    /**
     * 微信分享
     */
    private void weChatShare() {
        // Lazy setup: later taps reuse the same ShareUtil instead of registering again.
        if (mShareUtils==null){
            mShareUtils = new ShareUtil();
            //注册微信会话
            mShareUtils.regToWX(this);
        }

        //检查微信是否安装
        if (!mShareUtils.isInstallWeChat(this)) {
            ToastUtils.show("微信未安装");
            return;
        }

        // A null team name puts the text null at the end of the title, after 邀请你加入.
        String title = SharedUtils.getUserName() + "邀请你加入" + mTeamName;

        //分享到微信聊天界面
        mShareUtils.shareToWXSceneSession(mShareUrl,
                title, "服务潍坊企业，解决企业遇到的困难，进一步优化营商环境。",null);
    }

    @Override
    protected String setTopBarTitle() {
        return "添加团队成员";
    }
}
