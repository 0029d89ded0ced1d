/*
 * Shows a person's card: name, phone, service code and team membership, all read from a
 * UserInfoCardBean passed in through the fragment arguments. newInstance stores the bean under the
 * key "bean", and initData reads it back and calls fillData. fillData writes every field into the
 * views bound earlier in initView. Two parts of the card respond to taps: the call icon asks for
 * confirmation before dialing, and the multi-team row forwards the whole bean to a team-info
 * screen.
 */
package com.brarerix.common.user_info.businesscard;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.model.user_info_card.UserInfoCardBean;
import com.brarerix.base.model.user_info_card.UserTeamListBean;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPFragment;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息名片
 */

public class UserInfoCardFragment extends BaseMVPFragment<BusinessCardContract.View, BusinessCardPresenter>
        implements BusinessCardContract.View, View.OnClickListener {
    private TextView mTvName;
    private TextView mTvPhone;
    private ImageView mImgCallPhone;
    private ImageView mImgEmailIcon;
    private TextView mTvServiceCode;
    private ConstraintLayout mClSingleTeam;
    private TextView mTvSingleTeam;
    private ConstraintLayout mClManyTeam;
    private TextView mTvManyTeam;
    private ConstraintLayout mClDept;
    private TextView mTvDept;
    /**
     * Card data for this fragment; once fillData has run it is never null, because a missing
     * argument is replaced with an empty bean.
     */
    private UserInfoCardBean mUserInfoCardBean;

    /**
     * The bean travels as a Serializable under the same "bean" key that initData and the
     * team-screen intent use, so these keys must stay in step.
     */
    public static UserInfoCardFragment newInstance(UserInfoCardBean userInfoCardBean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", userInfoCardBean);
        UserInfoCardFragment fragment = new UserInfoCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_card;
    }

    @Override
    protected void initView(View view) {
        mTvName = ((TextView) view.findViewById(R.id.fragment_business_card_userName));
        mTvPhone = ((TextView) view.findViewById(R.id.fragment_business_card_phoneNum));
        mImgCallPhone = ((ImageView) view.findViewById(R.id.fragment_business_card_callPhone));
        mTvServiceCode = ((TextView) view.findViewById(R.id.fragment_business_card_service_code));
        mImgEmailIcon = (ImageView) view.findViewById(R.id.fragment_business_card_emailIcon);
        mClSingleTeam = view.findViewById(R.id.cl_single_team);
        mTvSingleTeam = view.findViewById(R.id.tv_single_team);
        mClManyTeam = view.findViewById(R.id.cl_many_team);
        mTvManyTeam = view.findViewById(R.id.tv_many_team);
        mClDept = view.findViewById(R.id.cl_dept);
        mTvDept = view.findViewById(R.id.tv_dept);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Without arguments the bean stays null here, and fillData substitutes a blank one.
        if (getArguments() != null) {
            mUserInfoCardBean = (UserInfoCardBean) getArguments().getSerializable("bean");
        }
        fillData();
    }

    @Override
    protected void initListener() {
        mImgCallPhone.setOnClickListener(this);
        mClManyTeam.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == mImgCallPhone.getId()) { //拨打电话
            // The number is taken from the displayed text rather than from the bean, so it is
            // whatever fillData last wrote into mTvPhone.
            String phone = mTvPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) return;

            // AppUtils.callPhone runs only from the callback handed to the warning dialog, never
            // directly from the tap.
            DialogUtils.showWarningDialog(getContext(), phone, "确定",
                    "取消", () -> AppUtils.callPhone(getContext(), phone));
        } else if (i == mClManyTeam.getId()) {
            // The target activity class comes from ModuleSelect; any exception from resolving or
            // starting it is only printed, and the card stays open.
            try {
                Intent intent = new Intent();
                intent.putExtra("bean", mUserInfoCardBean);
                startActivity(intent, ModuleSelect.toCommonTeamInfoActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fillData() {
        // A missing bean becomes an empty one so the getters below run on a blank object instead
        // of a null reference. This method also writes into views, so initView must have bound
        // them first.
        if (mUserInfoCardBean == null) mUserInfoCardBean = new UserInfoCardBean();

        mTvName.setText(mUserInfoCardBean.getUserName());
        // A null or empty phone shows the placeholder and hides the call icon, so onClick cannot
        // receive the placeholder text as a number.
        if (TextUtils.isEmpty(mUserInfoCardBean.getUserPhone())) {
            mTvPhone.setText("暂无");
            mImgCallPhone.setVisibility(View.GONE);
        } else {
            mTvPhone.setText(mUserInfoCardBean.getUserPhone());
            mImgCallPhone.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mUserInfoCardBean.getServiceCode())) {
            mTvServiceCode.setText("暂无");
        } else {
            mTvServiceCode.setText(mUserInfoCardBean.getServiceCode());
        }
        List<UserTeamListBean> list = mUserInfoCardBean.getUserTeamList();
        // CollectionUtils.isEmpty treats a null list like an empty one. Both cases show the
        // single-team row with the no-team text and hide the department row.
        if (CollectionUtils.isEmpty(list)) {
            mClSingleTeam.setVisibility(View.VISIBLE);
            mClManyTeam.setVisibility(View.GONE);
            mClDept.setVisibility(View.GONE);
            mTvSingleTeam.setText("暂无团队");
        } else {
            // Exactly one team shows its name and master department inline. The many-team row
            // stays hidden, so no tap leads to the team screen.
            if (list.size() == 1) {
                mClSingleTeam.setVisibility(View.VISIBLE);
                mClDept.setVisibility(View.VISIBLE);
                mClManyTeam.setVisibility(View.GONE);
                UserTeamListBean bean0 = list.get(0);
                mTvSingleTeam.setText(BaseUtils.getText(bean0.getTeamName()));
                mTvDept.setText(BaseUtils.getText(bean0.getMasterDeptName()));
            } else {
                // Two or more teams collapse into one clickable summary row; for example, three
                // teams give "3个团队信息".
                mClManyTeam.setVisibility(View.VISIBLE);
                mClSingleTeam.setVisibility(View.GONE);
                mClDept.setVisibility(View.GONE);
                mTvManyTeam.setText(String.format("%d个团队信息", list.size()));
            }
        }
    }
}
