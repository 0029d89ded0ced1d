/*
 * Lets the user pick meeting participants from a list passed in by the caller and returns both the
 * picks and the full list as the activity result. The number of picks is capped by a limit derived
 * from how many are already chosen and whether the meeting is a video one. getBundle reads the
 * extras and sets the cap before initView builds the counter text and the adapter. The item click
 * handler keeps tempSelectList, selectNum and each item's select status in step.
 */
package com.brarerix.oa.meeting.participantlist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.ParticipantResult;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

/**
 * 参会人列表
 */
public class ParticipantListActivity extends BaseMVPActivity<ParticipantListContract.View, ParticipantListPresenter>
        implements ParticipantListContract.View, View.OnClickListener {

    private NoDoubleClickTextView confirm;
    private RecyclerView mRecyclerView;
    private ParticipantListAdapter participantAdapter;
    /**
     * totalNum is how many more may be picked on this screen. selectNum counts only the picks made
     * here.
     */
    private int totalNum, selectNum;
    private boolean isVideo;
    private ArrayList<ParticipantResult> allParticipant = new ArrayList<>();
    private ArrayList<ParticipantResult> tempSelectList = new ArrayList<>();
    private TextView selectNumContent;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_participant_list;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // Items are modified in place when clicked, so the list returned under all_list
            // carries the new select statuses.
            allParticipant = intent.getParcelableArrayListExtra("all_list");
            isVideo = intent.getBooleanExtra("flag", true);
            // num defaults to 1 and is subtracted from the cap. A video meeting with 3 already
            // chosen allows 8 - 3 = 5 more, and a non-video one 20 - 3 = 17. selectNum is then
            // reset so it counts only this screen's picks.
            selectNum = intent.getIntExtra("num", 1);
            if (isVideo) {
                totalNum = 8 - selectNum;
            } else {
                totalNum = 20 - selectNum;
            }
            selectNum = 0;
        }
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.oa_activity_participant_list_recyclerView);
        selectNumContent = findViewById(R.id.oa_activity_participant_list_selectNum);
        confirm = findViewById(R.id.oa_activity_participant_list_confirm);
        setSelectContent();
        BaseUtils.initRecyclerView(getContext(), mRecyclerView);
        participantAdapter = new ParticipantListAdapter(R.layout.item_participant_list, allParticipant);
        mRecyclerView.setAdapter(participantAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        confirm.setOnClickListener(this);
        participantAdapter.setOnItemClickListener((adapter, view, position) -> {
            ParticipantResult result = participantAdapter.getData().get(position);
            int selectStatus = result.getSelectStatus();
            if (selectStatus == 0) {
                // The cap is checked only when selecting. With totalNum at 5, a sixth pick shows a
                // toast and leaves the item unchanged.
                if (selectNum == totalNum) {
                    ToastUtils.show("选择人数已到达上限");
                    return;
                }
                result.setSelectStatus(1);
                tempSelectList.add(result);
                selectNum++;
            } else if (selectStatus == 1 && tempSelectList.contains(result)) {
                result.setSelectStatus(0);
                tempSelectList.remove(result);
                selectNum--;
            }
            // Rebinds only the tapped row, redrawing its status icon, then refreshes both
            // counters.
            participantAdapter.notifyItemChanged(position);
            setSelectContent();
        });
        //去单聊用户信息页面
        participantAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ParticipantResult result = participantAdapter.getData().get(position);
            // Only taps on the avatar open the user's single-chat info page. The avatar is the one
            // child view the adapter registers for clicks.
            if (result != null && !TextUtils.isEmpty("" + result.getUserId()) && view.getId() == R.id.item_participant_list_userLogo) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, "" + result.getUserId());
            }
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "参会人";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == confirm.getId()) {
            Intent intent = new Intent();
            // Only this screen's picks go under list. The full list with updated statuses goes
            // under all_list.
            intent.putParcelableArrayListExtra("list", tempSelectList);
            intent.putParcelableArrayListExtra("all_list", allParticipant);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void setSelectContent() {
        // The counter shows picks made and picks left, for example 2 and 3 when totalNum is 5. The
        // button shows picks made out of the cap.
        selectNumContent.setText(getString(R.string.participant_selectNum, selectNum, totalNum - selectNum));
        confirm.setText(getString(R.string.participant_confirm, selectNum, totalNum));
    }

}
