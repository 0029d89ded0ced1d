/*
 * Shows a project's basic information and a tappable list of its contact people. initView looks up
 * the text views and the contact RecyclerView, initData attaches a vertical list with a
 * ProjectContactPersonAdapter, and initListener listens for taps on a contact's phone field. The
 * hosting screen calls setDetail whenever project details arrive, which fills every text field and
 * replaces the contact list. Tapping a phone number with a non-empty value hands it to
 * AppUtils.callPhone.
 */
package com.belmetec.esp.common.related_project.project_detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.request_model.ProjectContactPersonBean;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPFragment;

public class ProjectBasicInfFragment extends BaseMVPFragment {

    private TextView mTvProjectName;
    private TextView mTvRelatedCompany;
    private TextView mTvProjectArea;
    private TextView mTvAmount;
    private TextView mTvLevel;
    private TextView mTvTime;
    private TextView mTvServices;
    private TextView mTvIntroduction;
    private RecyclerView mRvProjectContact;
    /**
     * Created in initData; initListener dereferences it, so initListener must run after initData.
     */
    private ProjectContactPersonAdapter mProjectContactAdapter;
    private BaseBottomButton mBtnUnBind;
    private ImageView mImgAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_project_basic_inf;
    }

    @Override
    protected void initView(View view) {
        mBtnUnBind = view.findViewById(R.id.btn_un_bind);
        mImgAdd = view.findViewById(R.id.img_add);
        mTvProjectName = view.findViewById(R.id.tv_project_name);
        mTvRelatedCompany = view.findViewById(R.id.tv_related_company);
        mTvProjectArea = view.findViewById(R.id.tv_project_area);
        mTvLevel = view.findViewById(R.id.tv_level);
        mTvAmount = view.findViewById(R.id.tv_amount);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvServices = view.findViewById(R.id.tv_services);
        mTvIntroduction = view.findViewById(R.id.tv_introduction);
        mRvProjectContact = view.findViewById(R.id.rv_project_contact);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mProjectContactAdapter = new ProjectContactPersonAdapter();
        // The list is laid out vertically with the hosting activity as the context.
        mRvProjectContact.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvProjectContact.setAdapter(mProjectContactAdapter);
    }

    @Override
    protected void initListener() {
        // Only the phone view is registered as a clickable child in the adapter, so this id check
        // is what filters clicks.
        mProjectContactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tv_contact_phone) {
                // The position indexes the adapter's current data, which is the list last passed
                // to setDetail.
                ProjectContactPersonBean contactPersonBean = mProjectContactAdapter.getData().get(position);
                String projectContactsPhone = contactPersonBean.getProjectContactsPhone();
                // A contact with a null or empty phone is ignored silently, so no call is
                // attempted.
                if (TextUtils.isEmpty(projectContactsPhone)) {
                    return;
                }
                AppUtils.callPhone(_mActivity, projectContactsPhone);
            }
        });
    }

    /**
     * Called from outside the fragment each time details load; a null result leaves the fields as
     * they were.
     */
    public void setDetail(ProjectDetailVO data) {
        if (data == null) {
            return;
        }
        CommonUtils.setText(mTvProjectName, data.getProjectName());
        CommonUtils.setText(mTvRelatedCompany, data.getBindCompanyName());
        CommonUtils.setText(mTvProjectArea, data.getProjectAreaName());
        CommonUtils.setText(mTvLevel, data.getProjectLevelName());
        CommonUtils.setText(mTvAmount, data.getTotalInvestment());
        CommonUtils.setText(mTvTime, data.getCreateTime());
        CommonUtils.setText(mTvServices, data.getBaoKaoNames());
        CommonUtils.setText(mTvIntroduction, data.getProjectDesc());

        // Replaces the whole contact list rather than appending, so a reload does not duplicate
        // contacts.
        mProjectContactAdapter.setNewData(data.getContactList());
    }
}
