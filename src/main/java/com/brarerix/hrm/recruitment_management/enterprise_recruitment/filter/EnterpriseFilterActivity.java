/*
 * Shows a filter screen that offers area, salary range, education, work experience, company size
 * and industry choices, or, when the launching intent carries a non-zero source_code, only a
 * status choice. initData hides the unused sections, asks the presenter for the matching
 * dictionary lists and creates the grid adapters. requestDiceSuccess later loads each list and
 * pre-checks the entry whose code matches the EnterpriseFilterModel passed in as the "bean" extra.
 * Taps toggle a single choice per group; the area arrives through onNewIntent and the industry
 * through onActivityResult. complete() gathers the checked codes into a new EnterpriseFilterModel
 * plus a joined title and returns them with RESULT_OK, while the static province lists are shared
 * by every instance and rewritten by onLocation and MyRunnable.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.base.BaseApplication;
import com.brarerix.base.model.SelectAreaResultModel;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.common.address.select_single_industry.SelectIndustrySingleActivity;
import com.brarerix.common.firm.firm_search.FirmAreaAdapter;
import com.brarerix.common.firm.firm_search.FirmCityAdapter;
import com.brarerix.common.firm.firm_search.FirmProvinceAdapter;
import com.brarerix.common.firm.firm_search.ProvinceModelBean;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.DicVO;
import com.brarerix.hrm.recruitment_management.position.filter.PositionFilterAdapter;
import com.brarerix.mvp.BaseMVPActivity;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Implements the contract's View to receive dictionary lists, and also acts as its own click,
 * item-click and location listener, so every callback below dispatches by comparing the source
 * view or adapter.
 */
public class EnterpriseFilterActivity extends BaseMVPActivity<EnterpriseFilterContract.View, EnterpriseFilterPresenter> implements EnterpriseFilterContract.View,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, LocationListener {


    private ImageView mImgDelete;
    private TextView mTvSelectArea;
    private RecyclerView mRvWorkExperience;
    private RecyclerView mRvEducation;
    private NoDoubleClickTextView mTvReset;
    private NoDoubleClickTextView mTvComplete;
    /**
     * Every filter group has its own PositionFilterAdapter over DicVO items; the checked flag on
     * each item is the only record of the selection until complete() reads it.
     */
    private PositionFilterAdapter experienceAdapter;
    private PositionFilterAdapter educationAdapter;
    private RecyclerView mRvSalary;
    private PositionFilterAdapter salaryAdapter;
    private RecyclerView mRvCompanySize;
    private PositionFilterAdapter companySizeAdapter;
    private TextView mTvSelectIndustry;
    private TextView mTvStatusDes;
    private RecyclerView mRvStatus;
    private TextView mTvAreaDes;
    private TextView mTvSalaryDes;
    private TextView mTvEducationDes;
    private TextView mTvExperienceDes;
    private TextView mTvCompanySizeDes;
    private TextView mTvIndustryDes;
    private PositionFilterAdapter statusAdapter;
    /**
     * Selected industry: seeded from the incoming bean, replaced by the industry picker's result,
     * and reset to a fresh model by resetAllData.
     */
    private IndustryModel industryModel;



    // 城市三级联动
    private static List<ProvinceModelBean> provinceList = new ArrayList<>();
    /**
     * These lists are static, so their contents outlive one activity and are shared between
     * instances; index 1 of provinceList is overwritten with a current-province entry once a
     * province is located.
     */
    private static List<ProvinceModelBean.ChildsBeanX> cityList = new ArrayList<>();
    private static List<ProvinceModelBean.ChildsBeanX.ChildsBean> areaList = new ArrayList<>();
    private FirmProvinceAdapter provinceAdapter;
    private FirmCityAdapter cityAdapter;
    private FirmAreaAdapter areaAdapter;
    private int chooseProvinceId = 2;
    private int chooseCityId = 0;
    private int chooseAreaId;
    private String provinceStr;
    /**
     * Id of the province matched from the located province name; stays 0 until a match is found.
     */
    private int mThisProvinceId;
    private PopupWindow popLocation;
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * Area id put into the result: the most specific of the area, city or province ids chosen, or
     * the located province id when the incoming bean had none.
     */
    private String area;
    /**
     * Read from the source_code extra; 0 (also when the extra is absent) selects the full
     * enterprise filter, and any other value selects the status-only filter.
     */
    private int sourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_filter;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mImgDelete = (ImageView) findViewById(R.id.img_delete);
        mTvSelectArea = (TextView) findViewById(R.id.tv_select_area);
        mRvWorkExperience = (RecyclerView) findViewById(R.id.rv_work_experience);
        mRvEducation = (RecyclerView) findViewById(R.id.rv_education);
        mTvReset = (NoDoubleClickTextView) findViewById(R.id.tv_reset);
        mTvComplete = (NoDoubleClickTextView) findViewById(R.id.tv_complete);
        mRvSalary = (RecyclerView) findViewById(R.id.rv_salary);
        mRvCompanySize = (RecyclerView) findViewById(R.id.rv_company_size);
        mTvSelectIndustry = (TextView) findViewById(R.id.tv_select_industry);
        mTvStatusDes = (TextView) findViewById(R.id.tv_status_des);
        mRvStatus = (RecyclerView) findViewById(R.id.rv_status);
        mTvAreaDes = (TextView) findViewById(R.id.tv_area_des);
        mTvSalaryDes = (TextView) findViewById(R.id.tv_salary_des);
        mTvEducationDes = (TextView) findViewById(R.id.tv_education_des);
        mTvExperienceDes = (TextView) findViewById(R.id.tv_experience_des);
        mTvCompanySizeDes = (TextView) findViewById(R.id.tv_company_size_des);
        mTvIndustryDes = (TextView) findViewById(R.id.tv_industry_des);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        sourceCode = intent.getIntExtra("source_code", 0);
        // Mode 0 hides the status group, restores area and industry from the bean at once and
        // requests four dictionaries; the other mode hides every other section and requests only
        // resume_status.
        if (sourceCode == 0) {
            mTvStatusDes.setVisibility(View.GONE);
            mRvStatus.setVisibility(View.GONE);
            fillDefaultData();
            mPresenter.requestDice("salary_range");
            mPresenter.requestDice("work_experience");
            mPresenter.requestDice("education");
            mPresenter.requestDice("company_size");
        } else {
            mTvAreaDes.setVisibility(View.GONE);
            mTvSelectArea.setVisibility(View.GONE);
            mTvSalaryDes.setVisibility(View.GONE);
            mRvSalary.setVisibility(View.GONE);
            mTvEducationDes.setVisibility(View.GONE);
            mRvEducation.setVisibility(View.GONE);
            mTvExperienceDes.setVisibility(View.GONE);
            mRvWorkExperience.setVisibility(View.GONE);
            mTvCompanySizeDes.setVisibility(View.GONE);
            mRvCompanySize.setVisibility(View.GONE);
            mTvIndustryDes.setVisibility(View.GONE);
            mTvSelectIndustry.setVisibility(View.GONE);
            mPresenter.requestDice("resume_status");
        }

        // Adapters are built after the requests are sent, so requestDiceSuccess relies on the
        // presenter answering after this returns; initListener also dereferences these adapters,
        // so it must run after initData.
        initAdapter();
    }

    @Override
    protected void initListener() {
        mImgDelete.setOnClickListener(this);
        mTvSelectArea.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvSelectIndustry.setOnClickListener(this);
        // All five adapters share this activity as item listener; onItemClick tells them apart by
        // identity.
        experienceAdapter.setOnItemClickListener(this);
        educationAdapter.setOnItemClickListener(this);
        salaryAdapter.setOnItemClickListener(this);
        companySizeAdapter.setOnItemClickListener(this);
        statusAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mImgDelete.getId()) {
            finish();
        } else if (v.getId() == mTvSelectArea.getId()) {
            // Started without a request code, so the picker's answer is read from the
            // consumer_selected_area_model extra in onNewIntent rather than in onActivityResult;
            // the source code extra tells the picker which screen asked.
            try {
                Intent intent = new Intent(EnterpriseFilterActivity.this, ModuleSelect.toSelectProvinceActivity());
                intent.putExtra("consumer_area_source_code",
                        "enterprise_filter");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == mTvSelectIndustry.getId()) {
            // Request code 0 is the value onActivityResult checks before reading the chosen
            // industry.
            startActivityForResult(SelectIndustrySingleActivity.class,
                    0);
        } else if (v.getId() == mTvReset.getId()) {
            resetAllData();
        } else if (v.getId() == mTvComplete.getId()) {
            complete();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Intents without the area model return early, leaving the current area and label
        // untouched.
        SelectAreaResultModel serializableExtra = (SelectAreaResultModel) intent.getSerializableExtra("consumer_selected_area_model");
        if (serializableExtra == null) {
            return;
        }
        provinceId = serializableExtra.getProvinceId();
        cityId = serializableExtra.getCityId();
        areaId = serializableExtra.getAreaId();
        // Builds "province-city-area-" from the names whose ids are non-empty, then drops the
        // final dash; for example province and city set with no area gives "P-C-", shown as "P-C".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(provinceId)) {
            stringBuilder.append(serializableExtra.getProvinceName());
            stringBuilder.append("-");
        }
        if (!TextUtils.isEmpty(cityId)) {
            stringBuilder.append(serializableExtra.getCityName());
            stringBuilder.append("-");
        }
        // area takes the most specific non-empty id: area id, else city id, else province id; when
        // all three are empty area keeps its previous value.
        if (!TextUtils.isEmpty(areaId)) {
            stringBuilder.append(serializableExtra.getAreaName());
            stringBuilder.append("-");
            area = areaId;
        } else if (!TextUtils.isEmpty(cityId)) {
            area = cityId;
        } else if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(provinceId)) {
            area = provinceId;
        }
        // With nothing selected the label stays as it was; this check also keeps the substring
        // below from being asked for a length of -1.
        if (stringBuilder.length() == 0) {
            return;
        }
        String tip = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
        mTvSelectArea.setText(tip);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each group is single-choice: tapping an unchecked item clears the whole group and checks
        // it, while tapping the checked item unchecks it, leaving the group empty.
        if (adapter == experienceAdapter) {
            List<DicVO> data = experienceAdapter.getData();
            DicVO dicVO = data.get(position);
            if (!dicVO.isChecked()) {
                for (DicVO d : data) {
                    d.setChecked(false);
                }
                dicVO.setChecked(true);
            } else {
                dicVO.setChecked(false);
            }
            // Redraws the whole group because several items may have changed.
            experienceAdapter.notifyDataSetChanged();
        } else if (adapter == educationAdapter) {
            List<DicVO> data = educationAdapter.getData();
            DicVO dicVO = data.get(position);
            if (!dicVO.isChecked()) {
                for (DicVO d : data) {
                    d.setChecked(false);
                }
                dicVO.setChecked(true);
            } else {
                dicVO.setChecked(false);
            }
            educationAdapter.notifyDataSetChanged();
        } else if (adapter == salaryAdapter) {
            List<DicVO> data = salaryAdapter.getData();
            DicVO dicVO = data.get(position);
            if (!dicVO.isChecked()) {
                for (DicVO d : data) {
                    d.setChecked(false);
                }
                dicVO.setChecked(true);
            } else {
                dicVO.setChecked(false);
            }
            salaryAdapter.notifyDataSetChanged();
        } else if (adapter == companySizeAdapter) {
            List<DicVO> data = companySizeAdapter.getData();
            DicVO dicVO = data.get(position);
            if (!dicVO.isChecked()) {
                for (DicVO d : data) {
                    d.setChecked(false);
                }
                dicVO.setChecked(true);
            } else {
                dicVO.setChecked(false);
            }
            companySizeAdapter.notifyDataSetChanged();
        } else if (adapter == statusAdapter) {
            List<DicVO> data = statusAdapter.getData();
            DicVO dicVO = data.get(position);
            if (!dicVO.isChecked()) {
                for (DicVO d : data) {
                    d.setChecked(false);
                }
                dicVO.setChecked(true);
            } else {
                dicVO.setChecked(false);
            }
            statusAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置所有数据
     */
    private void resetAllData() {
        // Only the groups visible in the current mode are cleared; in mode 0 area becomes an empty
        // string and the industry is replaced by a fresh IndustryModel.
        if (sourceCode == 0) {
            area = "";
            mTvSelectArea.setText("");
            List<DicVO> data = salaryAdapter.getData();
            for (DicVO d : data) {
                d.setChecked(false);
            }
            salaryAdapter.notifyDataSetChanged();
            data = educationAdapter.getData();
            for (DicVO d : data) {
                d.setChecked(false);
            }
            educationAdapter.notifyDataSetChanged();
            data = experienceAdapter.getData();
            for (DicVO d : data) {
                d.setChecked(false);
            }
            experienceAdapter.notifyDataSetChanged();
            data = companySizeAdapter.getData();
            for (DicVO d : data) {
                d.setChecked(false);
            }
            companySizeAdapter.notifyDataSetChanged();
            industryModel = new IndustryModel();
            mTvSelectIndustry.setText("");
        } else {
            List<DicVO> data = statusAdapter.getData();
            for (DicVO d : data) {
                d.setChecked(false);
            }
            statusAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the result from checked items, skipping any item with an empty data code. The title
     * joins the chosen names with "、" and in mode 0 always starts with the area label, so area
     * "A-B" plus salary "S" gives "A-B、S、".
     */
    private void complete() {
        EnterpriseFilterModel enterpriseFilterModel = new EnterpriseFilterModel();
        String title = "";
        if (sourceCode == 0) {
            enterpriseFilterModel.setArea(area);
            enterpriseFilterModel.setAreaName(mTvSelectArea.getText().toString().trim());
            title = mTvSelectArea.getText().toString().trim() + "、";
            // If more than one item in a group were checked, each later code overwrites the id
            // while every name is still appended to the title.
            for (int i = 0; i < salaryAdapter.getData().size(); i++) {
                DicVO dicVO = salaryAdapter.getData().get(i);
                if (TextUtils.isEmpty(dicVO.getDataCode())) {
                    continue;
                }
                if (dicVO.isChecked()) {
                    enterpriseFilterModel.setWageScopeId(dicVO.getDataCode());
                    title = title + dicVO.getDataName() + "、";
                }

            }
            for (int i = 0; i < educationAdapter.getData().size(); i++) {
                DicVO dicVO = educationAdapter.getData().get(i);
                if (TextUtils.isEmpty(dicVO.getDataCode())) {
                    continue;
                }
                if (dicVO.isChecked()) {
                    enterpriseFilterModel.setEducationId(dicVO.getDataCode());
                    title = title + dicVO.getDataName() + "、";
                }
            }
            for (int i = 0; i < experienceAdapter.getData().size(); i++) {
                DicVO dicVO = experienceAdapter.getData().get(i);
                if (TextUtils.isEmpty(dicVO.getDataCode())) {
                    continue;
                }
                if (dicVO.isChecked()) {
                    enterpriseFilterModel.setWorkExperienceId(dicVO.getDataCode());
                    title = title + dicVO.getDataName() + "、";
                }
            }
            for (int i = 0; i < companySizeAdapter.getData().size(); i++) {
                DicVO dicVO = companySizeAdapter.getData().get(i);
                if (TextUtils.isEmpty(dicVO.getDataCode())) {
                    continue;
                }
                if (dicVO.isChecked()) {
                    enterpriseFilterModel.setCompanySizeId(dicVO.getDataCode());
                    title = title + dicVO.getDataName() + "、";
                }
            }
            // Industry counts only when its id is non-null; a model with a name but no id adds
            // nothing to the result.
            if (industryModel != null) {
                if (industryModel.getId() != null) {
                    enterpriseFilterModel.setBusinessId(String.valueOf(industryModel.getId()));
                    enterpriseFilterModel.setBusinessName(industryModel.getIndustryName());
                    title = title + industryModel.getIndustryName() + "、";
                }
            }
        } else {
            for (int i = 0; i < statusAdapter.getData().size(); i++) {
                DicVO dicVO = statusAdapter.getData().get(i);
                if (TextUtils.isEmpty(dicVO.getDataCode())) {
                    continue;
                }
                if (dicVO.isChecked()) {
                    enterpriseFilterModel.setStatus(dicVO.getDataCode());
                    title = title + dicVO.getDataName() + "、";
                }
            }
        }
        // The model's title loses its final "、" ("A-B、S、" becomes "A-B、S"); in status mode with
        // nothing checked the title stays empty.
        if (!TextUtils.isEmpty(title)) {
            enterpriseFilterModel.setTitle(title.substring(0, title.length() - 1));
        } else {
            enterpriseFilterModel.setTitle("");
        }
        Intent intent = new Intent();
        // This extra carries the title before its final "、" is removed, while the model carries
        // the trimmed one.
        intent.putExtra("title", title);
        intent.putExtra("bean", enterpriseFilterModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initAdapter() {
        experienceAdapter = new PositionFilterAdapter();
        // Each group is laid out three items per row and starts with an empty list until its
        // dictionary arrives.
        mRvWorkExperience.setLayoutManager(new GridLayoutManager(this, 3));
        mRvWorkExperience.setAdapter(experienceAdapter);
        experienceAdapter.setNewData(new ArrayList<>());

        educationAdapter = new PositionFilterAdapter();
        mRvEducation.setLayoutManager(new GridLayoutManager(this, 3));
        mRvEducation.setAdapter(educationAdapter);
        educationAdapter.setNewData(new ArrayList<>());

        salaryAdapter = new PositionFilterAdapter();
        mRvSalary.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSalary.setAdapter(salaryAdapter);
        salaryAdapter.setNewData(new ArrayList<>());

        companySizeAdapter = new PositionFilterAdapter();
        mRvCompanySize.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCompanySize.setAdapter(companySizeAdapter);
        companySizeAdapter.setNewData(new ArrayList<>());

        statusAdapter = new PositionFilterAdapter();
        mRvStatus.setLayoutManager(new GridLayoutManager(this, 3));
        mRvStatus.setAdapter(statusAdapter);
        statusAdapter.setNewData(new ArrayList<>());
    }

    /**
     * Restores the area text and id only when the bean has an area name, and always rebuilds
     * industryModel from the bean's business id and name; mode 0 needs the "bean" extra, and a
     * non-empty business id must be numeric for Integer.parseInt.
     */
    private void fillDefaultData() {
        // 默认数据回显
        Intent intent = getIntent();
        EnterpriseFilterModel bean = (EnterpriseFilterModel) intent.getSerializableExtra("bean");
        if (!TextUtils.isEmpty(bean.getAreaName())) {
            mTvSelectArea.setText(bean.getAreaName());
            area = bean.getArea();
        }
        mTvSelectIndustry.setText(bean.getBusinessName());
        industryModel = new IndustryModel();
        if (!TextUtils.isEmpty(bean.getBusinessId())) {
            industryModel.setId(Integer.parseInt(bean.getBusinessId()));
        }
        industryModel.setIndustryName(bean.getBusinessName());
    }

    /**
     * Checks every salary item whose code equals the bean's wage scope id; TextUtils.equals also
     * counts two nulls as equal. The bean is read from the launching intent on each call.
     */
    private void fillSalary() {
        Intent intent = getIntent();
        EnterpriseFilterModel bean = (EnterpriseFilterModel) intent.getSerializableExtra("bean");
        List<DicVO> data = salaryAdapter.getData();
        for (DicVO d : data) {
            if (TextUtils.equals(bean.getWageScopeId(), d.getDataCode())) {
                d.setChecked(true);
            }
        }
        salaryAdapter.notifyDataSetChanged();
    }

    /**
     * Same matching as fillSalary, against the bean's education id.
     */
    private void fillEducation() {
        Intent intent = getIntent();
        EnterpriseFilterModel bean = (EnterpriseFilterModel) intent.getSerializableExtra("bean");
        List<DicVO> data = educationAdapter.getData();
        for (DicVO d : data) {
            if (TextUtils.equals(bean.getEducationId(), d.getDataCode())) {
                d.setChecked(true);
            }
        }
        educationAdapter.notifyDataSetChanged();
    }


    /**
     * Same matching as fillSalary, against the bean's work experience id.
     */
    private void fillWorkExperience() {
        Intent intent = getIntent();
        EnterpriseFilterModel bean = (EnterpriseFilterModel) intent.getSerializableExtra("bean");
        List<DicVO> data = experienceAdapter.getData();
        for (DicVO d : data) {
            if (TextUtils.equals(bean.getWorkExperienceId(), d.getDataCode())) {
                d.setChecked(true);
            }
        }
        experienceAdapter.notifyDataSetChanged();
    }

    /**
     * Same matching as fillSalary, against the bean's company size id.
     */
    private void fillCompanySize() {
        Intent intent = getIntent();
        EnterpriseFilterModel bean = (EnterpriseFilterModel) intent.getSerializableExtra("bean");
        List<DicVO> data = companySizeAdapter.getData();
        for (DicVO d : data) {
            if (TextUtils.equals(bean.getCompanySizeId(), d.getDataCode())) {
                d.setChecked(true);
            }
        }
        companySizeAdapter.notifyDataSetChanged();
    }
    /**
     * Status-mode counterpart of fillSalary; returns without changes when the launching intent has
     * no bean.
     */
    private void fillStatus() {
        Intent intent = getIntent();
        EnterpriseFilterModel bean = (EnterpriseFilterModel) intent.getSerializableExtra("bean");
        if (bean == null) {
            return;
        }
        List<DicVO> data = statusAdapter.getData();
        for (DicVO d : data) {
            if (TextUtils.equals(bean.getStatus(), d.getDataCode())) {
                d.setChecked(true);
            }
        }
        statusAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDiceSuccess(List<DicVO> dicVOS, String type) {
        if (dicVOS == null) {
            return;
        }
        if (TextUtils.equals(type, "work_experience")) {
            experienceAdapter.setNewData(dicVOS);
            if (CollectionUtils.isNotEmpty(experienceAdapter.getData())) {
                fillWorkExperience();
            }
        } else if (TextUtils.equals(type, "education")) {
            educationAdapter.setNewData(dicVOS);
            if (CollectionUtils.isNotEmpty(educationAdapter.getData())) {
                fillEducation();
            }
        } else if (TextUtils.equals(type, "salary_range")) {
            salaryAdapter.setNewData(dicVOS);
            if (CollectionUtils.isNotEmpty(salaryAdapter.getData())) {
                fillSalary();
            }
        } else if (TextUtils.equals(type, "company_size")) {
            companySizeAdapter.setNewData(dicVOS);
            if (CollectionUtils.isNotEmpty(companySizeAdapter.getData())) {
                fillCompanySize();
            }
        } else if (TextUtils.equals(type, "resume_status")) {
            statusAdapter.setNewData(dicVOS);
            if (CollectionUtils.isNotEmpty(statusAdapter.getData())) {
                fillStatus();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            industryModel = (IndustryModel) data.getSerializableExtra("bean");
            mTvSelectIndustry.setText(industryModel.getIndustryName());
        }
    }

    @Override
    public void onLocation(String errStr, BDLocation location) {
        if (TextUtils.isEmpty(errStr)) {
            Intent intent = getIntent();
            EnterpriseFilterModel bean = (EnterpriseFilterModel) intent.getSerializableExtra("bean");
            provinceStr = location.getProvince();
            // 定位成功
            if (provinceList.size() > 2) {
                String locationProvince = provinceStr.substring(0, 2);
                ProvinceModelBean locaTionModelBean = new ProvinceModelBean();
                for (ProvinceModelBean provinceModelBean : provinceList) {
                    if (provinceModelBean.getName().contains(locationProvince)) {
                        locaTionModelBean.setAreaName("当前区域(省)");
                        locaTionModelBean.setId(1);
                        mThisProvinceId = provinceModelBean.getId();
                        locaTionModelBean.setAreas(provinceModelBean.getChilds());
                        break;
                    }
                }
                provinceList.set(1, locaTionModelBean);
            }
            // Only an incoming bean without an area takes the located province id and shows the
            // city name; an area chosen earlier is kept.
            if (TextUtils.isEmpty(bean.getArea())) {
                area = String.valueOf(mThisProvinceId);
                mTvSelectArea.setText(location.getCity());
            }

            // The listener removes itself after the first successful fix, so later fixes do not
            // reach this screen.
            BDLocationManager.getInstance().unregisterLocationListener(this);
        } else {
            ToastUtils.show(errStr);

        }
    }

    /**
     * Loads the province tree from the firm_search_area.json asset and appends it to the shared
     * provinceList. When a province was already located, it applies the same index-1 replacement
     * as onLocation. Any failure is only printed.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            try {
                String assets = AppUtils.getAssetsJson(BaseApplication.getApp(), "firm_search_area.json");
                provinceList.addAll(GsonUtils.getGson().fromJson(assets, new TypeToken<List<ProvinceModelBean>>() {
                }.getType()));
                if (!TextUtils.isEmpty(provinceStr)) {
                    // 定位成功
                    String locationProvince = provinceStr.substring(0, 2);
                    ProvinceModelBean locaTionModelBean = new ProvinceModelBean();
                    for (ProvinceModelBean provinceModelBean : provinceList) {
                        if (provinceModelBean.getName().contains(locationProvince)) {
                            locaTionModelBean.setAreaName("当前区域(省)");
                            locaTionModelBean.setId(1);
                            mThisProvinceId = provinceModelBean.getId();
                            locaTionModelBean.setAreas(provinceModelBean.getChilds());
                            break;
                        }
                    }
                    provinceList.set(1, locaTionModelBean);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }
}
