/*
 * Shows two switches, friend recommendation and job-title display, and mirrors their server state
 * in two int fields. initData asks the presenter for the current state, and queryStateSuccess
 * paints the icons, showing the job-title row only while recommendation is on. A tap flips the
 * field and icon at once, then sends the change; if the request fails, setStateFailure flips the
 * same field back, so the screen updates optimistically and rolls back on error.
 */
package com.brarerix.esp.message.social_recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.mvp.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

public class SocialSettingActivity extends BaseMVPActivity<SocialSettingConstract.View, SocialSettingPresenter>
        implements SocialSettingConstract.View, View.OnClickListener {

    private RelativeLayout mProfessionRl;
    private ImageView mProfessionIv, mOpenRecommendIv;
    /**
     * Both start at 0 (off) until the query answers, so a tap before then is treated as switching
     * from off to on.
     */
    private int isFriendRecommend, isEmployeeJobShow;

    @Override
    protected void initView() {
        mProfessionRl = (RelativeLayout) findViewById(R.id.rl_show_profession);
        mOpenRecommendIv = (ImageView) findViewById(R.id.iv_id_open_recommend);
        mProfessionIv = (ImageView) findViewById(R.id.iv_is_show_profession);
    }

    @Override
    protected void initData() {
        mPresenter.queryRecommendState(SharedUtils.getUserId());
    }

    @Override
    protected void initListener() {
        mOpenRecommendIv.setOnClickListener(this);
        mProfessionIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two switch icons get this listener, so type ends as 1 for friend recommendation
        // or 2 for job-title display.
        int type = 0;
        if (v.getId() == mOpenRecommendIv.getId()) {
            if (isFriendRecommend == 0) {
                //0未允许，需要更新为1
                mOpenRecommendIv.setImageResource(R.drawable.ic_social_recommend_switchon_normal);
                // Turning recommendation on reveals the job-title row and turning it off hides it,
                // matching how queryStateSuccess lays it out.
                mProfessionRl.setVisibility(View.VISIBLE);
                isFriendRecommend = 1;
            } else {
                mOpenRecommendIv.setImageResource(R.drawable.ic_social_recommend_switchoff_normal);
                mProfessionRl.setVisibility(View.GONE);
                isFriendRecommend = 0;
            }
            //1好友推荐  2职务展示
            type = 1;
        } else if (v.getId() == mProfessionIv.getId()) {
            if (isEmployeeJobShow == 0) {
                //0未允许，需要更新为1
                mProfessionIv.setImageResource(R.drawable.ic_social_recommend_switchon_normal);
                isEmployeeJobShow = 1;
            } else {
                mProfessionIv.setImageResource(R.drawable.ic_social_recommend_switchoff_normal);
                isEmployeeJobShow = 0;
            }
            //1好友推荐  2职务展示
            type = 2;
        }
        // The request carries only the user id and which switch changed, not the new value.
        mPresenter.setRecommendState(SharedUtils.getUserId(), type);
    }

    @Override
    public void queryStateSuccess(RecommendStateBean stateData) {
        // A null payload leaves the switches and fields as they were, which is 0 before any
        // successful query.
        if (stateData != null) {
            //0未允许，1允许
            isFriendRecommend = stateData.getIsFriendRecommend();
            if (isFriendRecommend == 0) {
                mOpenRecommendIv.setImageResource(R.drawable.ic_social_recommend_switchoff_normal);
                mProfessionRl.setVisibility(View.GONE);
            } else {
                mOpenRecommendIv.setImageResource(R.drawable.ic_social_recommend_switchon_normal);
                mProfessionRl.setVisibility(View.VISIBLE);
            }

            isEmployeeJobShow = stateData.getIsEmployeeJobShow();
            if (isEmployeeJobShow == 0) {
                mProfessionIv.setImageResource(R.drawable.ic_social_recommend_switchoff_normal);
            } else {
                mProfessionIv.setImageResource(R.drawable.ic_social_recommend_switchon_normal);
            }
        }
    }

    @Override
    public void setStateSuccess(int type) {
        // Only a recommendation change posts REFRESH_NOTICE over EventBus; a job-title change
        // posts nothing.
        if (type == 1) {
            EventBusMode<Object> eventBus = new EventBusMode<>(EventBusType.REFRESH_NOTICE);
            EventBus.getDefault().post(eventBus);
        }
    }

    @Override
    public void setStateFailure(int type) {
        if (type == 1) {
            // Reverses the toggle made in onClick: a field the tap set to 1 goes back to 0, and
            // the icon and job-title row follow the restored value.
            isFriendRecommend = isFriendRecommend == 0 ? 1 : 0;
            mOpenRecommendIv.setImageResource(isFriendRecommend == 0
                    ? R.drawable.ic_social_recommend_switchoff_normal : R.drawable.ic_social_recommend_switchon_normal);
            mProfessionRl.setVisibility(isFriendRecommend == 0 ? View.GONE : View.VISIBLE);
        } else if (type == 2) {
            isEmployeeJobShow = isEmployeeJobShow == 0 ? 1 : 0;
            mProfessionIv.setImageResource(isEmployeeJobShow == 0
                    ? R.drawable.ic_social_recommend_switchoff_normal : R.drawable.ic_social_recommend_switchon_normal);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_recommend_setting;
    }

    @Override
    protected String setTopBarTitle() {
        return "人脉推荐设置";
    }
}
