/*
 * A form screen that creates a new project or, when started with source_code 1 and an id, edits an
 * existing one. On start it loads the project-level options from the server. Only in edit mode,
 * and only after those options arrive, it asks the presenter for the project detail, so the saved
 * level can be matched against the loaded list. Company, area, coordinate and level are picked
 * through other screens or dialogs and kept in fields, while contacts live in the adapter's data
 * list. Submit validates the inputs, builds a CreateProjectDTO and hands it to the presenter,
 * whose success callback closes the screen with RESULT_OK.
 */
package com.belmetec.esp.common.project.create_project;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.company.select_single_company.SelectSingleCompanyActivity;
import com.belmetec.esp.common.related_project.project_detail.ProjectDetailVO;
import com.belmetec.esp.common.request_model.CreateProjectDTO;
import com.belmetec.esp.common.request_model.ProjectContactPersonBean;
import com.belmetec.esp.common.select_company.SelectManyCompanyVO;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.utils.EspDataUtils;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.ModuleSelect;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CreateProjectActivity extends BaseMVPActivity<CreateProjectContract.View, CreateProjectPresenter> implements CreateProjectContract.View, View.OnClickListener {
    private BaseBottomButton mBtnSure;
    private EditText mEtProjectName;
    private NoDoubleClickTextView mTvConnectCompany;
    private NoDoubleClickTextView mTvProjectArea;
    private NoDoubleClickTextView mTvLevel;
    private EditText mEtProjectMoney;
    private EditText mEtProjectIntroduce;
    /**
     * Level options built from the server list in requestProjectLevelList; the list stays empty
     * until that call returns, and the level picker checks for that.
     */
    private List<TypeModel> mLevelList = new ArrayList<>();
    /**
     * 1 means edit mode; any other value, including the default 0 when the extra is absent, means
     * create.
     */
    private int mSourceCode;
    /**
     * Stays null in create mode, which leads the presenter to the create URL instead of the edit
     * URL.
     */
    private String mProjectId;
    private RecyclerView mRvProjectContact;
    private LinearLayout mLlAddProjectContact;
    private ProjectContactPersonAdapter mProjectContactAdapter;
    /**
     * Id of the linked company, set from the company picker or the loaded detail; it is optional
     * on submit.
     */
    private String mConnectCompanyId;
    /**
     * Dictionary id of the chosen area; it is required on submit and parsed as an int there.
     */
    private String mAreaId;
    private TextView mTvProjectCoordinate;
    private DetailAddrModel mSelectedCoordinateModel;//选中的经纬度
    /**
     * Chosen level; null until picked or matched from the detail, and submit stops while it is
     * null.
     */
    private TypeModel mLevelModel;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mSourceCode = intent.getIntExtra("source_code", 0);
        if (mSourceCode == 1)//编辑项目
            mProjectId = intent.getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_create_project;
    }

    @Override
    protected void initView() {
        mBtnSure = findViewById(R.id.btn_sure);
        mEtProjectName = findViewById(R.id.et_project_name);
        mTvConnectCompany = findViewById(R.id.tv_connect_company);
        mTvProjectArea = findViewById(R.id.tv_project_area);
        mTvProjectCoordinate = findViewById(R.id.tv_project_coordinate);
        mTvLevel = findViewById(R.id.tv_level);
        mEtProjectMoney = findViewById(R.id.et_project_money);
        mEtProjectIntroduce = findViewById(R.id.et_project_introduce);
        mEtProjectIntroduce = findViewById(R.id.et_project_introduce);
        mRvProjectContact = findViewById(R.id.rv_project_contact_person);
        mLlAddProjectContact = findViewById(R.id.ll_add_project_contact_person);
    }

    @Override
    protected void initData() {
        // The default title comes from setTopBarTitle; edit mode replaces it here.
        if (mSourceCode == 1)
            getTopbarView().title("编辑项目");

        //键盘在计算位置时的bug
        SoftHideKeyBoardUtil.assistActivity(this);
        BaseUtils.fixEditTextScrollBug(mEtProjectIntroduce);

        // Starts the asynchronous level fetch; in edit mode its callback also triggers the detail
        // request.
        requestProjectLevelList();

        mProjectContactAdapter = new ProjectContactPersonAdapter();
        mRvProjectContact.setLayoutManager(new LinearLayoutManager(this));
        mRvProjectContact.setAdapter(mProjectContactAdapter);

        // The list starts with one blank contact so the form shows one row; requestDetailSuccess
        // relies on this trailing blank entry.
        List<ProjectContactPersonBean> contacts = new ArrayList<>();
        contacts.add(new ProjectContactPersonBean());
        mProjectContactAdapter.setNewData(contacts);
    }

    @Override
    protected void initListener() {
        mTvConnectCompany.setOnClickListener(this);
        mTvProjectArea.setOnClickListener(this);
        mTvProjectCoordinate.setOnClickListener(this);
        mTvLevel.setOnClickListener(this);
        mProjectContactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            closeKeyboard();
            int id = view.getId();
            if (id == R.id.img_delete) {
                mProjectContactAdapter.remove(position);
                // Rebinding every row refreshes the numbered titles and the delete button
                // visibility, both of which depend on the list size.
                mProjectContactAdapter.notifyDataSetChanged();
            }
        });
        mLlAddProjectContact.setOnClickListener(this);


        mBtnSure.buttonText("提交").setBtnOnClickListener(() -> {
            createProject();//提交
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mTvConnectCompany.getId()) {//关联企业
            closeKeyboard();
            startActivityForResult(SelectSingleCompanyActivity.class, 0);

        } else if (id == mTvProjectArea.getId()) {//项目地区
            closeKeyboard();
            // The callback looks the area list up again by the picked position and keeps the
            // dictionary id for submit and the name for display.
            BaseUtils.showTypeDialog(this, EspDataUtils.getAreaTypeList(false), (position, options2, options3, v) -> {
                TypeModel typeModel = EspDataUtils.getAreaTypeList(false).get(position);
                mAreaId = typeModel.getDictionaryId();
                mTvProjectArea.setText(typeModel.getDictionaryName());
            });
        } else if (id == mTvProjectCoordinate.getId()) {//项目坐标
            try {
                closeKeyboard();
                Intent intent = new Intent();
                // The picker gets source_code 2 and the current selection, if any, under poi_info;
                // its result comes back in onActivityResult with request code 1.
                intent.putExtra("source_code", 2);
                intent.putExtra("poi_info", mSelectedCoordinateModel);
                startActivityForResult(intent, ModuleSelect.selectDetailAddressActivity(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == mTvLevel.getId()) {//等级
            closeKeyboard();
            // Avoids opening an empty dialog while the level list has not loaded or came back
            // empty.
            if (CollectionUtils.isEmpty(mLevelList)) {
                ToastUtils.show("暂无选项");
                return;
            }
            BaseUtils.showTypeDialog(this, mLevelList, (position, options2, options3, v) -> {
                mLevelModel = mLevelList.get(position);
                mTvLevel.setText(mLevelModel.getDictionaryName());
            });
        } else if (id == mLlAddProjectContact.getId()) {//添加项目联系人
            // New rows are blank; rebinding all rows makes the delete button appear once there is
            // more than one.
            mProjectContactAdapter.addData(new ProjectContactPersonBean());
            mProjectContactAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取项目等级列表
     */
    private void requestProjectLevelList() {
        EspUtils.queryEspSortList(getNetTag(), "projectLevel", espSortListBeans -> {
            // An empty result returns before the loop, and in that case the edit-mode detail
            // request below is not made either.
            if (CollectionUtils.isEmpty(espSortListBeans))
                return;
            for (EspSortListBean espSortListBean : espSortListBeans) {
                TypeModel typeModel = new TypeModel();
                typeModel.setDictionaryId(espSortListBean.getCode());
                typeModel.setDictionaryName(espSortListBean.getContent());
                mLevelList.add(typeModel);
            }
            // The detail is requested only after the levels are in mLevelList, because
            // requestDetailSuccess matches the saved level against that list.
            if (mSourceCode == 1)
                requestDetail();
        });
    }

    /**
     * 获取项目详情
     */
    private void requestDetail() {
        mPresenter.requestDetail(mProjectId);
    }

    @Override
    public void requestDetailSuccess(ProjectDetailVO bean) {
        // A response with no data leaves the form untouched.
        if (bean == null)
            return;
        mEtProjectName.setText(bean.getProjectName());
        mConnectCompanyId = bean.getBindCompanyId();
        mTvConnectCompany.setText(bean.getBindCompanyName());
        mAreaId = bean.getProjectArea();
        mTvProjectArea.setText(bean.getProjectAreaName());
        // The coordinate is restored only when both latitude and longitude are present, and shown
        // as longitude,latitude, the same order onActivityResult uses.
        if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
            mSelectedCoordinateModel = new DetailAddrModel();
            mSelectedCoordinateModel.setLatitude(Double.parseDouble(bean.getLat()));
            mSelectedCoordinateModel.setLongitude(Double.parseDouble(bean.getLng()));
            mTvProjectCoordinate.setText(bean.getLng() + "," + bean.getLat());
        }
        // Level ids are compared as strings; with no match, mLevelModel stays null and submit will
        // ask for a level.
        if (!TextUtils.isEmpty(bean.getProjectLevel()) && CollectionUtils.isNotEmpty(mLevelList)) {
            for (TypeModel levelBean : mLevelList) {
                if (TextUtils.equals(bean.getProjectLevel(), levelBean.getDictionaryId())) {
                    mLevelModel = levelBean;
                    mTvLevel.setText(levelBean.getDictionaryName());
                    break;
                }
            }
        }
        mEtProjectMoney.setText(bean.getTotalInvestment());
        mEtProjectIntroduce.setText(bean.getProjectDesc());
        if (CollectionUtils.isNotEmpty(bean.getContactList())) {
            // Fetched contacts go in front of the blank placeholder added in initData, then the
            // last entry, that placeholder, is removed: two contacts give [c1, c2, blank] and then
            // [c1, c2].
            mProjectContactAdapter.addData(0, bean.getContactList());
            mProjectContactAdapter.remove(mProjectContactAdapter.getData().size() - 1);
            mProjectContactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提交
     */
    private void createProject() {
        // Checks run in form order and stop at the first failure, showing a single toast.
        if (TextUtils.isEmpty(mEtProjectName.getText().toString().trim())) {
            ToastUtils.show("请填写项目名称");
            return;
        }
        if (TextUtils.isEmpty(mAreaId)) {
            ToastUtils.show("请选择项目地区");
            return;
        }
        if (mLevelModel == null) {
            ToastUtils.show("请选择等级");
            return;
        }
        if (TextUtils.isEmpty(mEtProjectMoney.getText().toString().trim())) {
            ToastUtils.show("请填写项目金额");
            return;
        }
        if (TextUtils.isEmpty(mEtProjectIntroduce.getText().toString().trim())) {
            ToastUtils.show("请填写项目介绍");
            return;
        }

        // Every contact row needs a name and a phone that passes BaseUtils.verifyPhoneNum; the
        // adapter's text watchers have already copied the typed text into these beans.
        for (ProjectContactPersonBean projectContactPersonBean : mProjectContactAdapter.getData()) {
            if (TextUtils.isEmpty(projectContactPersonBean.getProjectContactsName())) {
                ToastUtils.show("请填写联系人姓名");
                return;
            }
            if (TextUtils.isEmpty(projectContactPersonBean.getProjectContactsPhone())) {
                ToastUtils.show("请填写联系人电话");
                return;
            }
            if (!BaseUtils.verifyPhoneNum(projectContactPersonBean.getProjectContactsPhone())) {
                ToastUtils.show("请填写正确的手机号");
                return;
            }
        }

        CreateProjectDTO createProjectDTO = new CreateProjectDTO();
        // Null in create mode; the presenter uses this to choose between the create and edit
        // endpoints.
        createProjectDTO.setId(mProjectId);
        // The creating team id is sent only when a company id is stored in SharedUtils.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            createProjectDTO.setCreateTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        createProjectDTO.setProjectName(mEtProjectName.getText().toString().trim());
        if (!TextUtils.isEmpty(mConnectCompanyId)) {
            createProjectDTO.setBindCompanyId(Long.parseLong(mConnectCompanyId));
        }
        createProjectDTO.setProjectArea(Integer.parseInt(mAreaId));
        if (mSelectedCoordinateModel != null) {
            createProjectDTO.setLat(String.valueOf(mSelectedCoordinateModel.getLatitude()));
            createProjectDTO.setLng(String.valueOf(mSelectedCoordinateModel.getLongitude()));
        }
        // Level and area are sent as integers parsed from their dictionary ids.
        createProjectDTO.setProjectLevel(Integer.parseInt(mLevelModel.getDictionaryId()));
        createProjectDTO.setTotalInvestment(mEtProjectMoney.getText().toString().trim());
        createProjectDTO.setProjectDesc(mEtProjectIntroduce.getText().toString());
        // The adapter's own list is sent, so contacts reach the request exactly as edited in the
        // rows.
        createProjectDTO.setContactList(mProjectContactAdapter.getData());
        mPresenter.createProject(createProjectDTO);
    }

    @Override
    public void createProjectSuccess() {
        ToastUtils.show("提交成功");
        // RESULT_OK tells the caller that the project was saved.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK)
            return;
        // Request code 0 is the single-company picker started in onClick; the chosen record
        // arrives under bean.
        if (requestCode == 0) {//选择企业
            SelectManyCompanyVO.RecordsBean recordsBean = (SelectManyCompanyVO.RecordsBean) data.getSerializableExtra("bean");
            mConnectCompanyId = recordsBean.getId();
            mTvConnectCompany.setText(recordsBean.getTeamName());
        } else if (requestCode == 1) {//选中项目坐标
            // A null poi_info clears the shown coordinate and leaves no coordinate to submit.
            mSelectedCoordinateModel = (DetailAddrModel) data.getSerializableExtra("poi_info");
            if (mSelectedCoordinateModel == null) {
                mTvProjectCoordinate.setText(null);
            } else {
                // Both values are rounded to six decimals before being stored and shown.
                mSelectedCoordinateModel.setLongitude(setScale(mSelectedCoordinateModel.getLongitude()));
                mSelectedCoordinateModel.setLatitude(setScale(mSelectedCoordinateModel.getLatitude()));
                mTvProjectCoordinate.setText(mSelectedCoordinateModel.getLongitude() + "," + mSelectedCoordinateModel.getLatitude());
            }
        }
    }

    /**
     * Rounds half up to six decimal places through BigDecimal, for example 120.12345678 becomes
     * 120.123457.
     */
    private double setScale(double d) {
        BigDecimal decimal = BigDecimal.valueOf(d).setScale(6, BigDecimal.ROUND_HALF_UP);
        return decimal.doubleValue();
    }

    @Override
    protected String setTopBarTitle() {
        // Create-mode title; initData swaps it in edit mode.
        return "新建项目";
    }
}
