/*
 * Shows a company's detail page by asking DetailPresenter for the record whose id comes from the
 * hosting CompanyDetailActivity, then writing the result into text fields, a contact list and two
 * qualification lists. initView finds the views, initData binds the lists and starts the request,
 * and requestDetailSuccess fills the screen once the response arrives. The last record is kept in
 * infoVO so the phone click can dial its number. Adding a contact opens another screen, and a
 * successful return reloads the whole record. A drawer toggle shows or hides a secondary block of
 * fields.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.CompanyDetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.add_company_contact.AddCompanyContactActivity;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.detail.fragment.linkman.LinkmanAdapter;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickImageView;
import com.brarerix.common.create_team.model.EnterpriseQualificationInfo;
import com.brarerix.common.model.result.firm.LeaderBean;
import com.brarerix.mvp.BaseMVPFragment;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DetailFragment extends BaseMVPFragment<DetailContract.View, DetailPresenter> implements DetailContract.View {
    private TextView mTvLegalRepresentative;
    private TextView mTvTel;
    private TextView mTvIndustry;
    private TextView mTvAddress;
    private NoDoubleClickImageView mImgGuide;
    private TextView mTvDeadline;
    private TextView mTvCompanyType;
    private TextView mTvCapital;
    private TextView mTvCompanyTime;
    private ConstraintLayout mLayoutMinor;
    private TextView mTvDrawer;
    private LinearLayout mLlDrawer;
    private TextView mTvAddContact;
    private RecyclerView mRvList;
    private TextView mTvPeopleNum;
    private TextView mTvCode;
    private TextView mTvUrl;
    private TextView mTvMail;
    private TextView mTvInfo;
    private ConstraintLayout mLayoutLink;
    private TextView mTvEnterpriseNatureName;
    private TextView mTvBusinessScope;
    private RecyclerView mRvEnterpriseQualification;
    private RecyclerView mRvPoTechnical;
    private DetailEnterpriseQualificationAdapter mEnterpriseQualificationAdapter;
    private DetailEnterpriseQualificationAdapter mPoTechnicalAdapter;
    private TextView mTvIndustryField;



    /**
     * Replaced in initAdapter; only the instance created there is attached to mRvList.
     */
    private LinkmanAdapter mAdapter = new LinkmanAdapter();
    private List<LeaderBean> mList = new ArrayList<>();
    private int mPage = 1;
    private String teamId;

    /**
     * Starts as an empty record so the phone click has an object to read before the first
     * response, and is replaced on each successful load.
     */
    private TeamInfoVO infoVO = new TeamInfoVO();
    /**
     * True while the secondary layout is shown; setView reads it before it is flipped.
     */
    private boolean isOpen = false;
    private int position;
    /**
     * Empty placeholders bound in initAdapter until a response supplies non-empty lists.
     */
    private List<EnterpriseQualificationInfo> mEnterpriseQualificationList = new ArrayList<>();
    private List<EnterpriseQualificationInfo> mPoTechnicalList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_company_detail;
    }

    @Override
    protected void initView(View v) {
        mTvLegalRepresentative = (TextView) v.findViewById(R.id.tv_legal_representative);
        mTvTel = (TextView) v.findViewById(R.id.tv_tel);
        mTvIndustry = (TextView) v.findViewById(R.id.tv_industry);
        mTvAddress = (TextView) v.findViewById(R.id.tv_address);
        mImgGuide = (NoDoubleClickImageView) v.findViewById(R.id.img_guide);
        mTvDeadline = (TextView) v.findViewById(R.id.tv_deadline);
        mTvCompanyType = (TextView) v.findViewById(R.id.tv_company_type);
        mTvCapital = (TextView) v.findViewById(R.id.tv_capital);
        mTvCompanyTime = (TextView) v.findViewById(R.id.tv_company_time);
        mLayoutMinor = (ConstraintLayout) v.findViewById(R.id.layout_minor);
        mTvDrawer = (TextView) v.findViewById(R.id.tv_drawer);
        mLlDrawer = (LinearLayout) v.findViewById(R.id.ll_drawer);
        mTvAddContact = (TextView) v.findViewById(R.id.tv_add_contact);
        mRvList = (RecyclerView) v.findViewById(R.id.rv_list);
        mTvPeopleNum = (TextView) v.findViewById(R.id.tv_people_num);
        mTvCode = (TextView) v.findViewById(R.id.tv_code);
        mTvUrl = (TextView) v.findViewById(R.id.tv_url);
        mTvMail = (TextView) v.findViewById(R.id.tv_mailbox);
        mTvInfo = (TextView) v.findViewById(R.id.tv_info);
        mLayoutLink = (ConstraintLayout) v.findViewById(R.id.layout_link);
        mTvEnterpriseNatureName = (TextView) v.findViewById(R.id.tv_enterpriseNatureName);
        mTvBusinessScope = (TextView) v.findViewById(R.id.tv_businessScope);
        mRvPoTechnical = (RecyclerView) v.findViewById(R.id.rv_poTechnicalName);
        mRvEnterpriseQualification = (RecyclerView) v.findViewById(R.id.rv_enterpriseQualificationName);
        mTvIndustryField=(TextView) v.findViewById(R.id.tv_industryField);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires this fragment to be hosted by CompanyDetailActivity; any other host
        // throws ClassCastException here.
        teamId = ((CompanyDetailActivity) getActivity()).getCompanyId();
        // Adapters are bound before the request starts, so they exist whenever the response
        // callback refreshes them.
        initAdapter();
        requestDetail();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(),mRvList);
        // A new list is created and handed to the adapter below; requestDetailSuccess later clears
        // and refills this same instance rather than passing a new one.
        mList = new ArrayList<>();
        mAdapter = new LinkmanAdapter();

        // The empty view shows while the contact list has no rows, for example before the first
        // load or when the company has no users.
        View emptyView = BaseUtils.getEmptyView(getContext(), false);
        mAdapter.setEmptyView(emptyView);
        View footerView = BaseUtils.getFooterView(getContext(), mRvList, R.color.colorBg);
        mAdapter.setFooterView(footerView);
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        mEnterpriseQualificationAdapter=new DetailEnterpriseQualificationAdapter();
        BaseUtils.initRecyclerView(_mActivity, mRvEnterpriseQualification);
        mRvEnterpriseQualification.setAdapter(mEnterpriseQualificationAdapter);
        mEnterpriseQualificationAdapter.setNewData(mEnterpriseQualificationList);

        mPoTechnicalAdapter=new DetailEnterpriseQualificationAdapter();
        BaseUtils.initRecyclerView(_mActivity, mRvPoTechnical);
        mRvPoTechnical.setAdapter(mPoTechnicalAdapter);
        mPoTechnicalAdapter.setNewData(mPoTechnicalList);
    }

    private void requestDetail() {
        mPresenter.requestDetail(teamId);
    }


    @Override
    public void requestDetailSuccess(TeamInfoVO teamInfoVO) {
        // A null record returns early, so every field, list and visibility keeps what the previous
        // load set.
        if (teamInfoVO == null) {
            return;
        }

        // The contact list is emptied first, so a reload that returns no users ends with no rows
        // and a hidden link section, rather than the old contacts.
        mList.clear();
        if (CollectionUtils.isNotEmpty(teamInfoVO.getUsers())) {
            mList.addAll(teamInfoVO.getUsers());
            mLayoutLink.setVisibility(View.VISIBLE);
        } else {
            mLayoutLink.setVisibility(View.GONE);

        }
        // Needed because the list was changed in place; without it the RecyclerView would keep
        // drawing the old rows.
        mAdapter.notifyDataSetChanged();

        // The add-contact entry appears only when the record's service-commissioner flag is set,
        // and it is hidden on every other load.
        if (teamInfoVO.isServiceCommissioner()) {
            mTvAddContact.setVisibility(View.VISIBLE);
        } else {
            mTvAddContact.setVisibility(View.GONE);

        }
        // Saved before setData so later clicks, such as dialing, use the latest record.
        infoVO = teamInfoVO;
        setData(teamInfoVO);
    }

    private void setData(TeamInfoVO teamInfoVO) {
        mTvLegalRepresentative.setText(BaseUtils.getText(teamInfoVO.getLegalRep()));
        mTvTel.setText(BaseUtils.getText(teamInfoVO.getRepPhone()));
        mTvIndustry.setText(BaseUtils.getText(teamInfoVO.getIndustryName()));
        mTvAddress.setText(BaseUtils.getText(teamInfoVO.getTeamAddress()));
        mTvDeadline.setText(BaseUtils.getText(teamInfoVO.getOperatingPeriod()));
        mTvCompanyType.setText(BaseUtils.getText(teamInfoVO.getTeamStyle()));
        mTvCapital.setText(BaseUtils.getText(teamInfoVO.getRegisteredCapital()));
        mTvCompanyTime.setText(BaseUtils.getText(teamInfoVO.getRegistrationDate()));
        mTvEnterpriseNatureName.setText(BaseUtils.getText(teamInfoVO.getEnterpriseNatureName()));
        mTvBusinessScope.setText(BaseUtils.getText(teamInfoVO.getBusinessScope()));


        String mTvPoTechnicalName = "";
        if (CollectionUtils.isNotEmpty(teamInfoVO.getPoTechnicalName())) {
            for (int i = 0; i < teamInfoVO.getPoTechnicalName().size(); i++) {
                if (i < teamInfoVO.getPoTechnicalName().size() - 1) {
                    mTvPoTechnicalName += (teamInfoVO.getPoTechnicalName().get(i) + ",");
                } else {
                    mTvPoTechnicalName += (teamInfoVO.getPoTechnicalName().get(i));
                }

            }
        }


        String mTvEnterpriseQualificationName = "";
        if (CollectionUtils.isNotEmpty(teamInfoVO.getmTvEnterpriseQualificationName())) {
            for (int i = 0; i < teamInfoVO.getmTvEnterpriseQualificationName().size(); i++) {
                if (i < teamInfoVO.getmTvEnterpriseQualificationName().size() - 1) {
                    mTvEnterpriseQualificationName += (teamInfoVO.getmTvEnterpriseQualificationName().get(i) + ",");
                } else {
                    mTvEnterpriseQualificationName += (teamInfoVO.getmTvEnterpriseQualificationName().get(i));
                }

            }
        }

        // Maps the scale code to a headcount range: for example, 3 shows the 50-99 range. Codes
        // outside 1 to 6 leave the previous text in place.
        switch (teamInfoVO.getTeamScale()){
            case 1:mTvPeopleNum.setText("0-19人");break;
            case 2:mTvPeopleNum.setText("20-49人");break;
            case 3:mTvPeopleNum.setText("50-99人");break;
            case 4:mTvPeopleNum.setText("100-499人");break;
            case 5:mTvPeopleNum.setText("500-999人");break;
            case 6:mTvPeopleNum.setText("1000以上");break;
            default:break;
        }
        mTvCode.setText(BaseUtils.getText(teamInfoVO.getCreditCode()));
        mTvUrl.setText(BaseUtils.getText(teamInfoVO.getWebsiteAddress()));
        mTvMail.setText(BaseUtils.getText(teamInfoVO.getMail()));
        mTvInfo.setText(BaseUtils.getText(teamInfoVO.getIntroduction()));
        StringBuilder stringBuilder=new StringBuilder();
        // When the list is empty or null, the field keeps its old text, so a reload does not clear
        // it.
        if (CollectionUtils.isNotEmpty(teamInfoVO.getIndustryFieldName())){
            for (String temp:teamInfoVO.getIndustryFieldName()) {
                // Each name is followed by a separator, so ["A", "B"] builds "A、B、".
                stringBuilder.append(temp).append("、");
            }
            if (!TextUtils.isEmpty(stringBuilder.toString())){
                // Drops the last character, the trailing separator, turning "A、B、" into "A、B".
                String mIndustryFieldIds = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                mTvIndustryField.setText(BaseUtils.getText(mIndustryFieldIds));
            }
        }

        // The lists are replaced only when they are non-empty, so a response with an empty list
        // keeps the rows shown earlier.
        if (CollectionUtils.isNotEmpty(teamInfoVO.getPoTechnicalList())){
            mPoTechnicalAdapter.setNewData(teamInfoVO.getPoTechnicalList());
        }
        if (CollectionUtils.isNotEmpty(teamInfoVO.getEnterpriseQualificationList())){
            mEnterpriseQualificationAdapter.setNewData(teamInfoVO.getEnterpriseQualificationList());
        }
    }


    @Override
    protected void initListener() {
        // Dialing needs the CALL_PHONE runtime permission; the number is read from infoVO when the
        // grant arrives, not when the listener is set.
        mTvTel.setOnClickListener(v -> AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(data -> {
                    // A non-empty granted list means the permission was given; an empty one shows
                    // the denial toast instead of dialing.
                    if (data.size() > 0) {
                        AppUtils.callPhone(getContext(), infoVO.getRepPhone());
                    } else {
                        ToastUtils.show("拨号权限被拒绝");
                    }

                })
                .start());

        // setView is run before the flag flips because it draws the opposite of the current state:
        // with isOpen false, the first click shows the minor layout and then sets isOpen to true.
        mLlDrawer.setOnClickListener(v -> {
            setView();
            isOpen = !isOpen;
        });
        mTvAddContact.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("teamId", teamId);
            // Request code 0 is what onActivityResult matches to reload the detail after a contact
            // is added.
            startActivityForResult(intent, AddCompanyContactActivity.class, 0);
        });
    }

    private void setView() {

        // The drawer label and its arrow icon change together with the minor layout's visibility,
        // so the label always describes the next action.
        if (isOpen) {
            //布局关闭
            mLayoutMinor.setVisibility(View.GONE);
            mTvDrawer.setText("显示全部");
            Drawable img_less = getResources().getDrawable(R.drawable.ic_company_more_down, null);
            mTvDrawer.setCompoundDrawablesWithIntrinsicBounds(null, null, img_less, null);
        } else {
            mLayoutMinor.setVisibility(View.VISIBLE);
            mTvDrawer.setText("收起");
            Drawable img_less = getResources().getDrawable(R.drawable.ic_company_more_up, null);
            mTvDrawer.setCompoundDrawablesWithIntrinsicBounds(null, null, img_less, null);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return skips the reload, so the screen keeps the current record.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            //添加企业联系人
            case 0:
                // Fetches the full record again, which rebuilds the contact list and all the other
                // fields, so the new contact shows up.
                requestDetail();
                break;

            default:
                break;
        }

    }


}
