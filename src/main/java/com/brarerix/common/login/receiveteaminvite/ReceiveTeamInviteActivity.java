/*
 * Shows pending team-join invitations one at a time from a list passed in the launching intent,
 * and lets the user accept or refuse the invitation at the head of that list. Accept or refuse
 * hands the list to the presenter, which posts the head record and calls back onSuccess. The
 * activity then drops the head and shows the next invitation, or after the final one checks user
 * info and opens the home screen. The back key and the top-bar back icon skip the current
 * invitation the same way without sending anything, and isLast tracks whether only the shown
 * invitation remains.
 */
package com.brarerix.common.login.receiveteaminvite;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.common.login.OnCheckUserInfoListener;
import com.brarerix.common.login.Utils;
import com.brarerix.common.model.result.TeamJoinRecord;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;

public class ReceiveTeamInviteActivity extends BaseMVPActivity<ReceiveTeamInviteContract.View, ReceiveTeamInvitePresenter>
        implements ReceiveTeamInviteContract.View, View.OnClickListener {

    private TextView teamName;
    private NoDoubleClickTextView receive, refuse;

    private Intent intent;
    /**
     * Invitations still to answer; element 0 is the one on screen and the one the presenter sends.
     */
    private ArrayList<TeamJoinRecord> recordList;

    /**
     * True when the shown invitation is the only one left, which decides whether leaving goes home
     * or advances to the next record.
     */
    private boolean isLast;
    private boolean isReceive = false;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_receive_team_invite;
    }

    @Override
    public void getBundle() {
        intent = getIntent();
        if (intent != null) {
            // The "array" key must match the extra used by whoever starts this screen; without it
            // recordList stays null.
            recordList = intent.getParcelableArrayListExtra("array");
        }
    }

    @Override
    protected void initView() {
        // On the last invitation this goes home; otherwise it discards the head without answering
        // it and displays the next one.
        getTopbarView().leftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLast)
                    jump2Home();
                else {
                    recordList.remove(0);
                    isLast = isLast(recordList);
                }
            }
        });
        // 团队名称
        teamName = findViewById(R.id.common_activity_receive_team_invite_teamName);
        // 接受邀请
        receive = findViewById(R.id.common_activity_receive_team_invite_receive);
        // 拒绝按钮
        refuse = findViewById(R.id.common_activity_receive_team_invite_refuse);
    }

    @Override
    protected void initData() {
        // Needs teamName already bound, because isLast writes the head's team name into it.
        isLast = isLast(recordList);
    }

    @Override
    protected void initListener() {
        receive.setOnClickListener(this);
        refuse.setOnClickListener(this);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // 1 means accept and 2 means refuse; the value is sent as joinResult and echoed back to
        // onSuccess.
        if (v.getId() == receive.getId())
            mPresenter.receiveOrRefuse(recordList, 1);
        else if (v.getId() == refuse.getId())
            mPresenter.receiveOrRefuse(recordList, 2);
    }

    @Override
    public void onSuccess(int type) {
        // Case 1 has no break and falls into case 2, so an accepted invitation advances the list
        // or finishes exactly like a refused one.
        switch (type) {
            case 1:
                if (!isReceive)
                    isReceive = true;
            case 2:
                // On the last invitation, home opens only once Utils.checkUserInfo reports success
                // through its listener.
                if (isLast)
                    Utils.checkUserInfo(getNetTag(), new OnCheckUserInfoListener() {
                        @Override
                        public void onSuccess() {
                            jump2Home();
                        }
                    });
                else {
                    recordList.remove(0);
                    isLast = isLast(recordList);
                }
                break;
        }
    }

    /**
     * Shows the head's team name and reports whether it is the sole entry; the list must not be
     * empty. With three records it shows the first and returns false, and after two removals it
     * shows the third and returns true.
     */
    private boolean isLast(ArrayList<TeamJoinRecord> recordList) {
        teamName.setText(recordList.get(0).getTeamName());
        return recordList.size() == 1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While more invitations remain, the event is consumed and the next one shown; on the
        // last, jump2Home runs and the event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isLast) {
                recordList.remove(0);
                isLast = isLast(recordList);
                return true;
            } else
                jump2Home();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes this screen and starts the home activity chosen by ModuleSelect; an exception from
     * either step is caught and printed.
     */
    private void jump2Home() {
        try {
            finish();
            startActivity(ModuleSelect.selectHomeActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
