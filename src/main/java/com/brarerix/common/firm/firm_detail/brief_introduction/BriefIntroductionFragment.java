/*
 * Shows a firm's legal person, registered capital, founding date and introduction from a
 * FirmDetailVO. The object arrives through the arguments that newInstance sets, which initData
 * reads, or later through setDetailVO. fillData writes all four text views and puts placeholders
 * in empty fields. The presenter is empty, so no requests are made here.
 */
package com.brarerix.common.firm.firm_detail.brief_introduction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.mvp.BaseMVPFragment;

public class BriefIntroductionFragment extends BaseMVPFragment<BriefIntroductionContract.View, BriefIntroductionPresenter> implements BriefIntroductionContract.View{

    private TextView mTvPerson;
    private TextView mTvMoney;
    private TextView mTvDate;
    private TextView mTvBriefIntroduction;

    private FirmDetailVO mDetailVO;

    @Override
    protected int getLayoutId() {
        return R.layout.common_firm_fragment_firm_detail_brief_introduction;
    }

    public static BriefIntroductionFragment newInstance(FirmDetailVO detailVO) {
        Bundle bundle = new Bundle();
        // Stored as a Serializable under "bean", the key initData reads back.
        bundle.putSerializable("bean", detailVO);
        BriefIntroductionFragment fragment = new BriefIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mTvPerson = view.findViewById(R.id.tv_person);
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvDate = view.findViewById(R.id.tv_date);
        mTvBriefIntroduction = view.findViewById(R.id.tv_brief_introduction);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments mDetailVO becomes null, and fillData then returns without touching the
        // views.
        mDetailVO = (FirmDetailVO) (arguments != null ? arguments.getSerializable("bean") : null);

        fillData();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only stores the object until isInit is set, because fillData writes to views that initView
     * binds.
     */
    public void setDetailVO(FirmDetailVO detailVO) {
        mDetailVO = detailVO;
        if (isInit) {
            fillData();
        }
    }

    private void fillData() {
        if (mDetailVO == null) return;

        // 法定人
        if (TextUtils.isEmpty(mDetailVO.getLegalPerson())) {
            mTvPerson.setText("--");
        } else {
            mTvPerson.setText(mDetailVO.getLegalPerson());
        }

        // 注册资金
        if (TextUtils.isEmpty(mDetailVO.getRegisteredCapital())) {
            mTvMoney.setText("--");
        } else {
            // Adds the unit suffix to the raw value, so "500" is shown as "500万".
            mTvMoney.setText(String.format("%s万", mDetailVO.getRegisteredCapital()));
        }

        // 成立日期
        if (TextUtils.isEmpty(mDetailVO.getEstablishedDate())) {
            mTvDate.setText("--");
        } else {
            mTvDate.setText(mDetailVO.getEstablishedDate());
        }

        // An empty introduction shows a fixed placeholder text instead of "--".
        if (!TextUtils.isEmpty(mDetailVO.getBriefIntroduction())) {
            mTvBriefIntroduction.setText(mDetailVO.getBriefIntroduction());
        } else {
            mTvBriefIntroduction.setText("暂无简介");
        }
    }
}
