/*
 * Collects one data report for a report type and sends it through the presenter as a new
 * submission, an update of an existing report, or a draft. setTopBarTitle reads the intent and
 * sets mSourceCode, reportType and detailsVO. initData then either requests the user's draft and
 * the period type list (source code 0), or fills the form from detailsVO and requests the
 * template. Picker callbacks and presenter success callbacks write shared fields (dataScope, dept,
 * periodType, startDate, endDate, itemList, templateId, version), and commit reads all of them
 * back to build postDTO. Attachments are uploaded first, and commit runs from the upload callback
 * with the returned file list. The image grid keeps an empty FileModel as its add placeholder and
 * holds at most nine pictures.
 */
package com.brarerix.pes.data_provide.create_type.create_provide;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.pes.R;
import com.brarerix.pes.data_provide.adapter.AddImageAdapter;
import com.brarerix.pes.data_provide.adapter.OneAdapter;
import com.brarerix.pes.data_provide.details.DataProvideDetailsActivity;
import com.brarerix.pes.model.request.AddReportDataDTO;
import com.brarerix.pes.model.request.ReportTemplateSearchDTO;
import com.brarerix.pes.model.result.DataProvideDetailsVO;
import com.brarerix.pes.model.result.DataTypeVO;
import com.brarerix.pes.model.result.TemplateVO;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Serves as its own MVP view, receiving presenter results through the success callbacks below. It
 * is also the one click listener for the top bar, the form rows, the submit button and the image
 * grid's child views.
 */
public class WriteDataProvideActivity extends BaseMVPActivity<WriteDataProvideContract.View, WriteDataProvidePresenter> implements View.OnClickListener
        , BaseQuickAdapter.OnItemChildClickListener, WriteDataProvideContract.View {

    private TextView mTvDataRange;
    private TextView mTvDepartment;
    private ConstraintLayout mLayoutDepartment;
    private TextView mTvTimeType;
    private TextView mTvTimeValue;
    private ConstraintLayout mLayoutTimeValue;
    private TextView mTvTimeStartValue;
    private ConstraintLayout mLayoutTimeStartValue;
    private TextView mTvTimeEndValue;
    private ConstraintLayout mLayoutTimeEndValue;
    private EditText mEtRemark;
    private RecyclerView mRvImage;
    private RecyclerView mRvList;
    private NoDoubleClickButton mBtnSubmit;

    /**
     * Set only inside the picker callbacks; the form reads dataScope and periodType rather than
     * these.
     */
    private TypeModel selectDataRange;
    private TypeModel selectTimeType;
    /**
     * Rebuilt with the three fixed scopes each time the data range dialog opens.
     */
    private List<TypeModel> dataRangeList = new ArrayList<>();
    /**
     * One entry per DataTypeVO returned for the report type, holding its period id and name. An
     * empty list means the types are not loaded yet, and the time type row then requests them
     * instead of opening the picker.
     */
    private List<TypeModel> timeTypeList = new ArrayList<>();
    private List<DataTypeVO> dataTypeVOList = new ArrayList<>();
    /**
     * Period id chosen for the report; used both as the template query key and in the submitted
     * basic data.
     */
    private String periodType = "";
    /**
     * Comes from the "id" extra when creating and from detailsVO's basic data when editing.
     */
    private String reportType;
    /**
     * Shared by the week, quarter and half-year pickers; each one rebuilds it.
     */
    private OptionsPickerView mDefinePickerView;
    //选中自定义时间列表集合
    private List<EventBusParam> mDefineList = new ArrayList<>();
    //自定义时间选择StringPicker数据集合
    private List<TypeModel> mDefinePickerList = new ArrayList<>();
    /**
     * The last entry is an empty FileModel that acts as the add tile. Real pictures always carry
     * an absolute path, and the placeholder has none.
     */
    private List<FileModel> mImageList = new ArrayList<>();
    /**
     * Zero means creating a report. commit attaches record ids only when this equals 1.
     */
    private int mSourceCode;
    private AddImageAdapter mImageAdapter;
    private OneAdapter mOneAdapter;
    /**
     * Report items, each with a title item, collect items and their child nodes. They come from
     * the template when creating, or from detailsVO's field data when editing or loading a draft.
     * commit flattens them into value rows.
     */
    private List<TemplateVO.ItemListBean> itemList = new ArrayList<>();
    /**
     * Report name without the user prefix. commit sends it as user name + "的" + title, and
     * setTopBarTitle strips that prefix again when editing.
     */
    private String title;
    /**
     * Replaced by the intent extra when editing, or by the draft when one is returned.
     */
    private DataProvideDetailsVO detailsVO = new DataProvideDetailsVO();
    /**
     * These request objects live for the whole screen, so repeated draft saves and a final submit
     * reuse them. valuesBeanList is cleared at the start of each commit, while dataBean keeps any
     * field a later commit does not overwrite.
     */
    private AddReportDataDTO postDTO = new AddReportDataDTO();
    private AddReportDataDTO.BasicDataBean dataBean = new AddReportDataDTO.BasicDataBean();
    private List<AddReportDataDTO.ValuesBean> valuesBeanList = new ArrayList<>();
    /**
     * Scope id: "1" self, "2" department, "3" team. Empty until chosen or loaded.
     */
    private String dataScope = "";
    /**
     * Team id of the chosen department as a string. It is empty when no department applies, and
     * commit then sends null for both dept and deptName.
     */
    private String dept = "";
    /**
     * Format depends on the period: yyyy/MM/dd for day and custom, yyyy/MM for month, quarter and
     * half-year, yyyy for year, and yyyy-MM-dd for week. endDate stays empty for day, month and
     * year.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * These three come from the template response when creating, or from detailsVO when editing or
     * loading a draft, and are echoed back in commit.
     */
    private String itemIds = "";
    private String templateId = "";
    private String version = "";
    private String isChange = "0";//0未改变，1改变

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_write_data_provide;
    }

    @Override
    protected String setTopBarTitle() {
        //数据提供code 0新增，其他为编辑
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        if (mSourceCode == 0) {
            reportType = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("name");
        } else {
            detailsVO = (DataProvideDetailsVO) getIntent().getSerializableExtra("array");
            // Recovers the bare report name from the stored title "A的B" by taking the segment
            // after the first "的", giving "B".
            title = detailsVO.getBasicData().getTitle().split("的")[1];
        }

        return title;
    }

    @Override
    protected void initView() {
        //初始化视图控件
        getTopbarView().rightText("保存", this).leftIcon(this);
        //数据范围
        mTvDataRange = findViewById(R.id.tv_data_range);
        //部门
        mTvDepartment = findViewById(R.id.tv_department);
        //部门布局
        mLayoutDepartment = findViewById(R.id.layout_department);
        //时间类型
        mTvTimeType = findViewById(R.id.tv_time_type);
        //时间值
        mTvTimeValue = findViewById(R.id.tv_time_value);
        //时间值布局
        mLayoutTimeValue = findViewById(R.id.layout_time_value);
        //自定义开始时间
        mTvTimeStartValue = findViewById(R.id.tv_time_start_value);
        //自定义开始时间布局
        mLayoutTimeStartValue = findViewById(R.id.layout_time_start_value);
        //自定义结束时间
        mTvTimeEndValue = findViewById(R.id.tv_time_end_value);
        //自定义结束时间布局
        mLayoutTimeEndValue = findViewById(R.id.layout_time_end_value);
        //备注
        mEtRemark = findViewById(R.id.et_remark);
        //图片
        mRvImage = findViewById(R.id.rv_image);
        //数据填报项
        mRvList = findViewById(R.id.rv_list);
        //提交按钮
        mBtnSubmit = findViewById(R.id.btn_submit);
    }

    /*初始化数据*/
    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // Called before branching, so the grid shows its add tile even if no draft ever arrives.
        initAdapter();
        if (mSourceCode == 0) {
            //新增
            getDraft(reportType);
            getDateTypeList(reportType);
        } else {
            //编辑
            setRedactLayout();
        }
    }

    /*获取草稿信息*/
    private void getDraft(String id) {
        mPresenter.getDraft(id);
    }

    /*获取草稿*/
    @Override
    public void getDraftOnSuccess(DataProvideDetailsVO data) {
        // With no draft the form stays blank and keeps the defaults set in the fields.
        if (data != null) {
            detailsVO = data;
            setDraftLayout();
        }
    }

    /*设置草稿内容*/
    private void setDraftLayout() {

        // The scope is applied only when the draft has one. Scope "3" sets only the label and
        // leaves the department row as it is.
        if (!TextUtils.isEmpty(detailsVO.getBasicData().getDataScope())) {
            //数据范围 1本人,2部门,3团队
            dataScope = detailsVO.getBasicData().getDataScope();
            if (TextUtils.equals(dataScope, "1")) {
                mTvDataRange.setText("个人");
                mLayoutDepartment.setVisibility(View.GONE);
            } else if (TextUtils.equals(dataScope, "2")) {
                mTvDataRange.setText("部门");
                mLayoutDepartment.setVisibility(View.VISIBLE);
                mTvDepartment.setText(detailsVO.getBasicData().getDeptName());
                dept = detailsVO.getBasicData().getDept();
            } else if (TextUtils.equals(dataScope, "3")) {
                mTvDataRange.setText("公司");
            }
        }

        //周期
        periodType = detailsVO.getBasicData().getPeriodType();
        mTvTimeType.setText(detailsVO.getBasicData().getPeriodName());
        periodType = detailsVO.getBasicData().getPeriodType();

        // Dates are overwritten only when present, so blank draft dates keep the current field
        // values.
        if (!TextUtils.isEmpty(detailsVO.getBasicData().getStartDate())) {
            startDate = detailsVO.getBasicData().getStartDate();
        }
        if (!TextUtils.isEmpty(detailsVO.getBasicData().getEndDate())) {
            endDate = detailsVO.getBasicData().getEndDate();
        }
        //时间范围
        if (TextUtils.equals(mTvTimeType.getText(), "自定义")) {
            mLayoutTimeValue.setVisibility(View.GONE);
            mLayoutTimeStartValue.setVisibility(View.VISIBLE);
            mLayoutTimeEndValue.setVisibility(View.VISIBLE);
            mTvTimeStartValue.setText(startDate);
            mTvTimeEndValue.setText(endDate);

        } else {
            mLayoutTimeValue.setVisibility(View.VISIBLE);
            mLayoutTimeStartValue.setVisibility(View.GONE);
            mLayoutTimeEndValue.setVisibility(View.GONE);
            // A single-point period shows just the start; a range shows "start~end".
            if (TextUtils.isEmpty(endDate)) {
                mTvTimeValue.setText(startDate);
            } else {
                mTvTimeValue.setText(startDate + "~" + endDate);
            }
        }

        //备注
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        mEtRemark.setText(detailsVO.getBasicData().getComment());
        mEtRemark.setSelection(mEtRemark.length());
        //图片
        if (!TextUtils.equals(detailsVO.getBasicData().getFile(), "")) {
            mImageList = GsonUtils.toList(detailsVO.getBasicData().getFile(), FileModel.class);
        } else {
            mImageList.clear();
        }
        // Builds a fresh image adapter over mImageList and appends another placeholder entry to
        // it.
        initAdapter();

        //填报项
        itemList = GsonUtils.toList(GsonUtils.toString(detailsVO.getFieldData().getItemList()), TemplateVO.ItemListBean.class);
        initOneListAdapter(itemList);
        //itemIds
        itemIds = detailsVO.getBasicData().getItemIds();
        //模板id
        templateId = detailsVO.getBasicData().getTemplateId();
        //模板版本
        version = detailsVO.getBasicData().getVersion();

    }

    /*设置编辑页面内容*/
    private void setRedactLayout() {
        // In edit mode, scope, department, period type and period value are read-only. Only the
        // remark, pictures and item values can change.
        mTvDataRange.setEnabled(false);
        dataScope = detailsVO.getBasicData().getDataScope();
        if (TextUtils.equals(dataScope, "1")) {
            mTvDataRange.setText("个人");
            mLayoutDepartment.setVisibility(View.GONE);
        } else if (TextUtils.equals(dataScope, "2")) {
            mTvDataRange.setText("部门");
            mLayoutDepartment.setVisibility(View.VISIBLE);
            mTvDepartment.setEnabled(false);
            mTvDepartment.setText(detailsVO.getBasicData().getDeptName());
        } else if (TextUtils.equals(dataScope, "3")) {
            mTvDataRange.setText("公司");
            mLayoutDepartment.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailsVO.getBasicData().getDept())) {
            dept = detailsVO.getBasicData().getDept();
        }
        mTvTimeType.setEnabled(false);
        if (!TextUtils.isEmpty(detailsVO.getBasicData().getPeriodName())) {
            mTvTimeType.setText(detailsVO.getBasicData().getPeriodName());
        }
        periodType = detailsVO.getBasicData().getPeriodType();
        startDate = detailsVO.getBasicData().getStartDate();
        endDate = detailsVO.getBasicData().getEndDate();

        // The single time row is always used here, even for a custom range, because it shows
        // "start~end" when an end date exists.
        mLayoutTimeValue.setVisibility(View.VISIBLE);
        mTvTimeValue.setEnabled(false);
        if (TextUtils.isEmpty(endDate)) {
            mTvTimeValue.setText(startDate);
        } else {
            mTvTimeValue.setText(startDate + "~" + endDate);
        }
        reportType = detailsVO.getBasicData().getReportType();
        // Requests the template for the stored period. getTemplateonSuccess in edit mode ignores
        // the response body and rebuilds the items from detailsVO.
        getTemplate(periodType, reportType);
        //备注
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        mEtRemark.setText(detailsVO.getBasicData().getComment());
        mEtRemark.setSelection(mEtRemark.length());
        //图片
        if (!TextUtils.equals(detailsVO.getBasicData().getFile(), "")) {
            mImageList = GsonUtils.toList(detailsVO.getBasicData().getFile(), FileModel.class);
        } else {
            mImageList.clear();
        }
        initAdapter();

    }

    /*获取数据类型*/
    private void getDateTypeList(String reportType) {
        mPresenter.getDateTypeList(reportType);
    }

    @Override
    public void getDateTypeListonSuccess(List<DataTypeVO> datas) {
        // Both lists are cleared first so a repeated response replaces entries instead of doubling
        // them. A null result leaves them empty.
        dataTypeVOList.clear();
        timeTypeList.clear();
        if (datas != null) {
            dataTypeVOList.addAll(datas);
            for (int i = 0; i < dataTypeVOList.size(); i++) {
                timeTypeList.add(new TypeModel(dataTypeVOList.get(i).getPeriodType(), dataTypeVOList.get(i).getPeriodName()));
            }
        }
    }

    /*获取模板*/
    private void getTemplate(String periodType, String reportType) {
        ReportTemplateSearchDTO data = new ReportTemplateSearchDTO();
        data.setPeriodType(periodType);
        data.setReportType(reportType);
        mPresenter.getTemplate(data);
    }

    @Override
    public void getTemplateonSuccess(TemplateVO data) {
        // Create mode takes items, itemIds, template id and version from the server template for
        // the chosen period. Edit mode keeps the report's own stored items and versions.
        if (mSourceCode == 0) {
            itemList = data.getItemList();
            initOneListAdapter(itemList);
            //itemIds
            itemIds = data.getItemIds();
            //模板id
            templateId = data.getTemplateId();
            //模板版本
            version = data.getVersion();
        } else {
            itemList = GsonUtils.toList(GsonUtils.toString(detailsVO.getFieldData().getItemList()), TemplateVO.ItemListBean.class);
            initOneListAdapter(itemList);
            //itemIds
            itemIds = detailsVO.getBasicData().getItemIds();
            //模板id
            templateId = detailsVO.getBasicData().getTemplateId();
            //模板版本
            version = detailsVO.getBasicData().getVersion();
        }
    }

    private void initOneListAdapter(List<TemplateVO.ItemListBean> oneList) {
        // A new adapter is attached on every call, so each template or draft load fully replaces
        // the item list view.
        mOneAdapter = new OneAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mOneAdapter);
        mOneAdapter.setNewData(oneList);
        mOneAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        //图片
        mImageAdapter = new AddImageAdapter();
        // Five picture tiles per row.
        mRvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mRvImage.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemChildClickListener(this);
        // Appends the empty add tile to the end of mImageList before handing that list to the
        // adapter.
        mImageList.add(new FileModel());
        mImageAdapter.setNewData(mImageList);
    }

    //设置监听
    @Override
    protected void initListener() {
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        mTvDataRange.setOnClickListener(this);
        mTvDepartment.setOnClickListener(this);
        mTvTimeType.setOnClickListener(this);
        mTvTimeValue.setOnClickListener(this);
        mTvTimeStartValue.setOnClickListener(this);
        mTvTimeEndValue.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The back icon leaves immediately unless isChange is "1", and in that case asks for
        // confirmation first. isChange becomes "1" only when a period type is picked.
        if (viewId == com.brarerix.base.R.id.img_top_left) {
            //左侧返回按钮
            if (isChange.equals("0")) {
                finish();
            } else {
                DialogUtils.showWarningDialog(WriteDataProvideActivity.this, "数据发生变化，确认不保存草稿就退出么", () -> finish());
            }

        } else if (viewId == com.brarerix.base.R.id.tv_top_right) {
            //草稿
            if (isChange.equals("0")) {
                ToastUtils.show("未修改，不需要保存");
            } else {
                // A draft saves only after a change. The pictures are uploaded first, and commit
                // runs with the uploaded file list and btnCode 1.
                BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", mImageList, data -> commit(data, mSourceCode, 1));
            }
        } else if (viewId == R.id.btn_submit) {
            //提交按钮
            if (validate()) {
                // Submit uploads only after validate passes, then calls commit with btnCode 0.
                BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", mImageList, data -> commit(data, mSourceCode, 0));
            }

        } else if (viewId == mTvDataRange.getId()) {
            //数据范围
            showDataRangeDialog();

        } else if (viewId == mTvDepartment.getId()) {
            //选择部门
            JumpToOrganizationManage.selectSingleTeamSingleDept(this, organization -> {
                // A null organization is treated as a cancelled selection, and the current
                // department stays.
                if (organization == null) {
                    return;
                }
                mTvDepartment.setText(organization.getOrganizationName());
                // The team id is what is sent as dept. The visible text shows the organization
                // name, which commit sends as deptName.
                dept = organization.getTeamId() + "";
            });

        } else if (viewId == mTvTimeType.getId()) {
            //时间类型
            mTvTimeValue.setText("");
            mTvTimeStartValue.setText("");
            mTvTimeEndValue.setText("");
            startDate = "";
            endDate = "";
            // If the types have not loaded, this tap only re-requests them. The picker opens on a
            // later tap.
            if (timeTypeList.size() == 0) {
                getDateTypeList(reportType);
            } else {
                showTimeTypeDialog();
            }
        } else if (viewId == mTvTimeValue.getId()) {
            //填报时间
            switch (mTvTimeType.getText().toString()) {
                case "天":
                    //天时间滚动
                    closeKeyboard();
                    // Day period: the picked date is stored as yyyy/MM/dd in startDate, with no
                    // end date.
                    DateSelectUtils.selectDtEndCurrent(this, "yyyy/MM/dd", new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String data = DateSelectUtils.dateToTime("yyyy/MM/dd", date);
                            mTvTimeValue.setText(data);
                            startDate = DateSelectUtils.dateToTime("yyyy/MM/dd", date);
                        }
                    });
                    break;
                case "周":
                    showDefineWeekTimeDialog();
                    break;
                case "月":
                    closeKeyboard();
                    // Month period: stores yyyy/MM as the start only.
                    DateSelectUtils.selectDtEndCurrent(this, "yyyy/MM", new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String data = DateSelectUtils.dateToTime("yyyy/MM", date);
                            mTvTimeValue.setText(data);
                            startDate = DateSelectUtils.dateToTime("yyyy/MM", date);
                        }
                    });
                    break;
                case "季度":
                    showDefineSeasonTimeDialog();
                    break;
                case "半年":
                    showDefineYearTimeDialog();
                    break;
                case "年":
                    closeKeyboard();
                    // Year period: stores yyyy as the start only.
                    DateSelectUtils.selectDtEndCurrent(this, "yyyy", new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String data = DateSelectUtils.dateToTime("yyyy", date);
                            mTvTimeValue.setText(data);
                            startDate = DateSelectUtils.dateToTime("yyyy", date);
                        }
                    });
                    break;
                default:
                    break;
            }

        } else if (viewId == mTvTimeStartValue.getId()) {
            //时间开始时间
            showDefineStrEndTimeDialog(true);

        } else if (viewId == mTvTimeEndValue.getId()) {
            //时间结束时间
            showDefineStrEndTimeDialog(false);

        }
    }

    /*校验数据*/
    private boolean validate() {
        //校验基础参数
        if (TextUtils.isEmpty(mTvDataRange.getText().toString().trim())) {
            ToastUtils.show("请选择数据范围");
            return false;
        }
        // A department is required only when creating with scope "2". Edit mode keeps the
        // department stored on the report.
        if (mSourceCode == 0 && TextUtils.equals(dataScope, "2") && TextUtils.isEmpty(dept)) {
            ToastUtils.show("请选择部门");
            return false;
        }
        if (TextUtils.isEmpty(startDate)) {
            ToastUtils.show("请选择开始时间");
            return false;
        }
        // Only the custom period needs an end date. The week, quarter and half-year pickers set
        // one themselves.
        if (mTvTimeType.getText().equals("自定义")) {
            if (TextUtils.isEmpty(endDate)) {
                ToastUtils.show("请选择结束时间");
                return false;
            }
        }
        return true;
    }

    private void commit(List<FileModel> data, int mSourceCode, int btnCode) {
        // Editing sends the existing record id so the presenter's update targets that report.
        if (mSourceCode == 1) {
            dataBean.setId(detailsVO.getBasicData().getId());
        }
        //附件
        dataBean.setFile(GsonUtils.toString(data));
        //说明
        dataBean.setComment(mEtRemark.getText().toString().trim());
        //数据范围
        dataBean.setDataScope(dataScope);
        //部门
        if (!TextUtils.isEmpty(dept)) {
            dataBean.setDept(dept);
            dataBean.setDeptName(mTvDepartment.getText().toString());
        } else {
            dataBean.setDept(null);
            dataBean.setDeptName(null);
        }
        //开始时间
        dataBean.setStartDate(startDate.replaceAll("-", "/"));
        if (!TextUtils.isEmpty(endDate)) {
            dataBean.setEndDate(endDate.replaceAll("-", "/"));
        } else {
            dataBean.setEndDate(endDate);
        }
        //填报周期
        dataBean.setPeriodType(periodType);
        //填报周期名称
        dataBean.setPeriodName(mTvTimeType.getText().toString());
        //itemIds
        dataBean.setItemIds(itemIds);
        //报告类型
        dataBean.setReportType(reportType);
        //模板id
        if (!TextUtils.isEmpty(templateId)) {
            dataBean.setTemplateId(templateId);
        }
        //报告标题
        dataBean.setTitle(SharedUtils.getUserInfo().getUserName() + "的" + title);
        //版本
        if (!TextUtils.isEmpty(version)) {
            dataBean.setVersion(version);
        }
        //值
        valuesBeanList.clear();
        for (int i = 0; i < itemList.size(); i++) {
            AddReportDataDTO.ValuesBean bean = new AddReportDataDTO.ValuesBean();
            bean.setItemId(itemList.get(i).getTitleItem().getId());
            valuesBeanList.add(bean);
            if (!CollectionUtils.isEmpty(itemList.get(i).getCollectItem())) {
                for (int j = 0; j < itemList.get(i).getCollectItem().size(); j++) {
                    AddReportDataDTO.ValuesBean bean1 = new AddReportDataDTO.ValuesBean();
                    bean1.setItemId(itemList.get(i).getCollectItem().get(j).getId());
                    // A blank value is sent as "0", so every collect row and child row carries a
                    // value.
                    if (TextUtils.isEmpty(itemList.get(i).getCollectItem().get(j).getValue())) {
                        bean1.setItemValue("0");
                    } else {
                        bean1.setItemValue(itemList.get(i).getCollectItem().get(j).getValue());
                    }
                    // In edit mode each row also carries its stored valueId as id, or an empty
                    // string when the value had none.
                    if (mSourceCode == 1) {
                        if (TextUtils.isEmpty(itemList.get(i).getCollectItem().get(j).getValueId())) {
                            bean1.setId("");
                        } else {
                            bean1.setId(itemList.get(i).getCollectItem().get(j).getValueId());
                        }

                    }
                    valuesBeanList.add(bean1);
                    if (!CollectionUtils.isEmpty(itemList.get(i).getCollectItem().get(j).getChildNodes())) {
                        for (int k = 0; k < itemList.get(i).getCollectItem().get(j).getChildNodes().size(); k++) {
                            AddReportDataDTO.ValuesBean bean2 = new AddReportDataDTO.ValuesBean();
                            bean2.setItemId(itemList.get(i).getCollectItem().get(j).getChildNodes().get(k).getId());
                            if (TextUtils.isEmpty(itemList.get(i).getCollectItem().get(j).getChildNodes().get(k).getValue())) {
                                bean2.setItemValue("0");
                            } else {
                                bean2.setItemValue(itemList.get(i).getCollectItem().get(j).getChildNodes().get(k).getValue());
                            }

                            if (mSourceCode == 1) {
                                if (TextUtils.isEmpty(itemList.get(i).getCollectItem().get(j).getChildNodes().get(k).getValueId())) {
                                    bean2.setId("");
                                } else {
                                    bean2.setId(itemList.get(i).getCollectItem().get(j).getChildNodes().get(k).getValueId());
                                }
                            }
                            valuesBeanList.add(bean2);
                        }
                    }

                }
            }

        }
        // Template id and version go both inside the basic data and on the request itself.
        postDTO.setBasicData(dataBean);
        postDTO.setTemplateId(templateId);
        postDTO.setVersion(version);
        postDTO.setValues(valuesBeanList);
        LogUtils.d("提交DTO", new Gson().toJson(postDTO));
        // btnCode 0 is a submit, which posts when creating and updates when editing. Any other
        // code saves a draft in both modes.
        if (btnCode == 0) {
            if (mSourceCode == 0) {
                mPresenter.postReportData(postDTO);
            } else {
                mPresenter.updateReportData(postDTO);
            }
        } else {
            mPresenter.draftReport(postDTO);
        }
    }

    /*提交成功*/
    @Override
    public void postReportDataonSuccess(String data) {
        // A new submission opens the details screen with the id returned by the server and closes
        // this form.
        Intent intent = new Intent();
        intent.putExtra("ID", data);
        startActivity(intent, DataProvideDetailsActivity.class);
        finish();
    }

    @Override
    public void updateReportOnSuccess() {
        // An edited report returns RESULT_OK to the screen that opened this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void draftReportOnSuccess() {
        ToastUtils.show("保存草稿成功");
        // Resets the change flag, so back no longer warns and saving again shows the "no change"
        // toast until the period type is picked again.
        isChange = "0";
    }

    /*周 自定义时间选择器-开始结束时间滚动*/
    private void showDefineWeekTimeDialog() {
        closeKeyboard();
        mDefineList.clear();
        mDefinePickerList.clear();
        Date date = Calendar.getInstance().getTime();
        // Builds 48 consecutive Monday-to-Sunday weeks, ending with the week that contains today.
        for (int i = 0; i < 48; i++) {
            //根据当前日期获取本周一日期，字符串
            String preFirstTime = getFirstDayOfWeek(date);
            //根据当前日期获取本周末日期，字符串
            String afterEndTime = getLastDayOfWeek(date);

            EventBusParam param = new EventBusParam();
            param.setStartTime(preFirstTime);
            param.setEndTime(afterEndTime);
            //日期集合
            mDefineList.add(0, param);
            //StringPicker显示数据模型
            TypeModel typeModel = new TypeModel();
            typeModel.setDictionaryName(String.format("%s~%s",
                    DateSelectUtils.format2format(preFirstTime, "yyyy-MM-dd", "yyyy/MM/dd"),
                    DateSelectUtils.format2format(afterEndTime, "yyyy-MM-dd", "yyyy/MM/dd")));
            //StringPicker显示数据集合
            mDefinePickerList.add(0, typeModel);
            //上周
            long dateToStamp = DateSelectUtils.timeToStamp(preFirstTime, "yyyy-MM-dd");
            // Steps back from this week's Monday by 3 days (3600 × 24 × 3 × 1000 = 259,200,000
            // ms). That lands on the previous Friday, inside the prior week.
            date = new Date(dateToStamp - 3600L * 24 * 3 * 1000);
        }
        mDefinePickerView = BaseUtils.showTypeDialog(this, mDefinePickerList, (options1, option2, options3, v) -> {
            EventBusParam param = mDefineList.get(options1);
            //时间显示
            mTvTimeValue.setText(mDefinePickerList.get(options1).getDictionaryName());
            //默认取周开始时间到结束时间
            startDate = param.getStartTime();
            endDate = param.getEndTime();
        });
        // Preselects the last entry, which is the current week.
        mDefinePickerView.setSelectOptions(mDefinePickerList.size() - 1);
        mDefinePickerView.show();
    }

    /**
     * 显示自定义时间选择器-季度滚动
     */
    private void showDefineSeasonTimeDialog() {
        closeKeyboard();
        mDefineList.clear();
        mDefinePickerList.clear();
        Date date = Calendar.getInstance().getTime();
        // Builds 20 quarters, ending with the current one.
        for (int i = 0; i < 20; i++) {
            //根据当前日期获取季度开始日期，字符串
            String preFirstTime = getFirstMonthOfSeason(date);
            //根据当前日期获取季度结束日期，字符串
            String afterEndTime = getLastMonthOfSeason(date);

            EventBusParam param = new EventBusParam();
            param.setStartTime(preFirstTime);
            param.setEndTime(afterEndTime);
            //日期集合
            mDefineList.add(0, param);
            //StringPicker显示数据模型
            TypeModel typeModel = new TypeModel();
            typeModel.setDictionaryName(String.format("%s~%s",
                    DateSelectUtils.format2format(preFirstTime, "yyyy-MM-dd", "yyyy/MM"),
                    DateSelectUtils.format2format(afterEndTime, "yyyy-MM-dd", "yyyy/MM")));
            //StringPicker显示数据集合
            mDefinePickerList.add(0, typeModel);
            //上一季
            long dateToStamp = DateSelectUtils.timeToStamp(preFirstTime, "yyyy-MM-dd");
            // One day (86,400,000 ms, within int range) before a quarter's first day falls on the
            // last day of the previous quarter.
            date = new Date(dateToStamp - 86400 * 1000);
        }
        mDefinePickerView = BaseUtils.showTypeDialog(this, mDefinePickerList, (options1, option2, options3, v) -> {
            EventBusParam param = mDefineList.get(options1);
            //时间显示
            mTvTimeValue.setText(mDefinePickerList.get(options1).getDictionaryName());
            //默认取季度开始时间到结束时间
            startDate = DateSelectUtils.format2format(param.getStartTime(), "yyyy-MM-dd", "yyyy/MM");
            endDate = DateSelectUtils.format2format(param.getEndTime(), "yyyy-MM-dd", "yyyy/MM");
        });
        mDefinePickerView.setSelectOptions(mDefinePickerList.size() - 1);
        mDefinePickerView.show();
    }

    /**
     * 显示自定义时间选择器-半年滚动
     */
    private void showDefineYearTimeDialog() {
        closeKeyboard();
        mDefineList.clear();
        mDefinePickerList.clear();
        Date date = Calendar.getInstance().getTime();
        // Builds 10 half-years, ending with the current one. The same one-day step moves from a
        // half's first day into the previous half.
        for (int i = 0; i < 10; i++) {
            //根据当前日期获取半年开始日期，字符串
            String preFirstTime = getFirstMonthOfYear(date);
            //根据当前日期获取半年结束日期，字符串
            String afterEndTime = getLastMonthOfYear(date);

            EventBusParam param = new EventBusParam();
            param.setStartTime(preFirstTime);
            param.setEndTime(afterEndTime);
            //日期集合
            mDefineList.add(0, param);
            //StringPicker显示数据模型
            TypeModel typeModel = new TypeModel();
            typeModel.setDictionaryName(String.format("%s~%s",
                    DateSelectUtils.format2format(preFirstTime, "yyyy-MM-dd", "yyyy/MM"),
                    DateSelectUtils.format2format(afterEndTime, "yyyy-MM-dd", "yyyy/MM")));
            //StringPicker显示数据集合
            mDefinePickerList.add(0, typeModel);
            //上一个半年
            long dateToStamp = DateSelectUtils.timeToStamp(preFirstTime, "yyyy-MM-dd");
            date = new Date(dateToStamp - 86400 * 1000);
        }
        mDefinePickerView = BaseUtils.showTypeDialog(this, mDefinePickerList, (options1, option2, options3, v) -> {
            EventBusParam param = mDefineList.get(options1);
            //时间显示
            mTvTimeValue.setText(mDefinePickerList.get(options1).getDictionaryName());
            //默认取半年开始时间到结束时间
            startDate = DateSelectUtils.format2format(param.getStartTime(), "yyyy-MM-dd", "yyyy/MM");
            endDate = DateSelectUtils.format2format(param.getEndTime(), "yyyy-MM-dd", "yyyy/MM");
        });
        mDefinePickerView.setSelectOptions(mDefinePickerList.size() - 1);
        mDefinePickerView.show();
    }

    /*根据日期获取当前期所在周的开始日期和结束日期*/
    private String getFirstDayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        // Making Monday the first day means a Sunday belongs to the week that started six days
        // earlier, not the next one.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());//获取本周一的日期
        return DateSelectUtils.dateToTime("yyyy-MM-dd", cal.getTime());
    }

    private String getLastDayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setTime(date);
        // MONDAY + 6 is an out-of-range day-of-week value, which the lenient Calendar resolves to
        // the Sunday that closes the same Monday-based week.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 6);//获取本周末的日期
        return DateSelectUtils.dateToTime("yyyy-MM-dd", cal.getTime());
    }

    /**
     * 获取本季度开始的日期
     */
    private String getFirstMonthOfSeason(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months are 0-based, so one is added to get 1 through 12. Example: month 5 falls
        // in 4–6, so MONTH is set to index 3, the quarter's first month.
        int month = c.get(Calendar.MONTH) + 1;
        if (month >= 1 && month <= 3) {
            c.set(Calendar.MONTH, 0);
        } else if (month >= 4 && month <= 6) {
            c.set(Calendar.MONTH, 3);
        } else if (month >= 7 && month <= 9) {
            c.set(Calendar.MONTH, 6);
        } else if (month >= 10 && month <= 12) {
            c.set(Calendar.MONTH, 9);
        }

        // Day 1 of the quarter's first month.
        c.set(Calendar.DATE, 1);
        return DateSelectUtils.dateToTime("yyyy-MM-dd", c.getTime());
    }

    /**
     * 获取本季度结束的日期
     */
    private String getLastMonthOfSeason(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH) + 1;
        if (month >= 1 && month <= 3) {
            // Month and day are set together before getTime recomputes. The fixed days 31, 30, 30
            // and 31 are the last days of months 3, 6, 9 and 12.
            c.set(Calendar.MONTH, 2);
            c.set(Calendar.DATE, 31);
        } else if (month >= 4 && month <= 6) {
            c.set(Calendar.MONTH, 5);
            c.set(Calendar.DATE, 30);
        } else if (month >= 7 && month <= 9) {
            c.set(Calendar.MONTH, 8);
            c.set(Calendar.DATE, 30);
        } else if (month >= 10 && month <= 12) {
            c.set(Calendar.MONTH, 11);
            c.set(Calendar.DATE, 31);
        }
        return DateSelectUtils.dateToTime("yyyy-MM-dd", c.getTime());
    }

    /**
     * 获取所在半年开始的日期
     */
    private String getFirstMonthOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH) + 1;
        // Months 1–6 start at index 0, and months 7–12 start at index 6.
        if (month >= 1 && month <= 6) {
            c.set(Calendar.MONTH, 0);
        } else if (month >= 7 && month <= 12) {
            c.set(Calendar.MONTH, 6);
        }

        c.set(Calendar.DATE, 1);
        return DateSelectUtils.dateToTime("yyyy-MM-dd", c.getTime());
    }

    /**
     * 获取所在半年结束的日期
     */
    private String getLastMonthOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH) + 1;
        // Ends on day 30 of month 6 or day 31 of month 12.
        if (month >= 1 && month <= 6) {
            c.set(Calendar.MONTH, 5);
            c.set(Calendar.DATE, 30);
        } else if (month >= 7 && month <= 12) {
            c.set(Calendar.MONTH, 11);
            c.set(Calendar.DATE, 31);
        }
        return DateSelectUtils.dateToTime("yyyy-MM-dd", c.getTime());
    }

    /*自定义时间选择开始或结束时间*/
    private void showDefineStrEndTimeDialog(boolean strEnd) {
        closeKeyboard();
        // The picker returns the date as a yyyy/MM/dd string, which is parsed back to compare it
        // with the other bound.
        DateSelectUtils.selectDate(this, false, "yyyy/MM/dd", date -> {
            if (strEnd) {
                //开始时间
                if (!TextUtils.isEmpty(mTvTimeEndValue.getText().toString())) {
                    //判断开始时间是否大于结束时间
                    if (DateSelectUtils.timeToStamp(date, "yyyy/MM/dd")
                            > DateSelectUtils.timeToStamp(mTvTimeEndValue.getText().toString(), "yyyy/MM/dd")) {
                        //开始时间大于结束时间
                        ToastUtils.show("数据填报的开始时间必须早于数据填报的结束时间");
                        // On a conflict the start text is cleared, and startDate is read from that
                        // text, so it becomes empty and validate will ask for it again.
                        mTvTimeStartValue.setText("");
                        startDate = mTvTimeStartValue.getText().toString().trim();
                    } else {
                        mTvTimeStartValue.setText(date);
                        startDate = mTvTimeStartValue.getText().toString().trim();
                    }
                } else {
                    mTvTimeStartValue.setText(date);
                    startDate = mTvTimeStartValue.getText().toString().trim();
                }
            } else {
                //结束时间
                if (!TextUtils.isEmpty(mTvTimeStartValue.getText().toString())) {
                    //开始时间大于结束时间
                    if (DateSelectUtils.timeToStamp(mTvTimeStartValue.getText().toString(), "yyyy/MM/dd")
                            > DateSelectUtils.timeToStamp(date, "yyyy/MM/dd")) {
                        ToastUtils.show("数据填报的结束时间必须晚于数据填报的开始时间");
                        mTvTimeEndValue.setText("");
                        endDate = mTvTimeEndValue.getText().toString().trim();
                    } else {
                        mTvTimeEndValue.setText(date);
                        endDate = mTvTimeEndValue.getText().toString().trim();
                    }
                } else {
                    mTvTimeEndValue.setText(date);
                    endDate = mTvTimeEndValue.getText().toString().trim();
                }
            }

        });
    }

    /*显示数据类型*/
    private void showTimeTypeDialog() {
        closeKeyboard();
        CommonUtils.showTypeDialog(WriteDataProvideActivity.this, timeTypeList,
                (options1, option2, options3, v) -> {
                    // The picked index selects the period's TypeModel. Its id becomes periodType
                    // and its name drives the layout below.
                    selectTimeType = timeTypeList.get(options1);
                    mTvTimeType.setText(selectTimeType.getDictionaryName());
                    periodType = selectTimeType.getDictionaryId();
                    //时间选择范围
                    if (mTvTimeType.getText().equals("自定义")) {
                        mLayoutTimeValue.setVisibility(View.GONE);
                        mLayoutTimeStartValue.setVisibility(View.VISIBLE);
                        mLayoutTimeEndValue.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutTimeValue.setVisibility(View.VISIBLE);
                        mLayoutTimeStartValue.setVisibility(View.GONE);
                        mLayoutTimeEndValue.setVisibility(View.GONE);
                    }
                    //调用获取模板
                    getTemplate(periodType, reportType);
                    isChange = "1";
                }
        );
    }

    /**
     * 显示dataRange-数据范围
     */
    private void showDataRangeDialog() {
        // Each open rebuilds the fixed three scopes, with ids "1", "2" and "3".
        dataRangeList.clear();
        dataRangeList.add(new TypeModel("1", "本人"));
        dataRangeList.add(new TypeModel("2", "部门"));
        dataRangeList.add(new TypeModel("3", "团队"));
        closeKeyboard();
        CommonUtils.showTypeDialog(this, dataRangeList,
                (options1, option2, options3, v) -> {
                    selectDataRange = dataRangeList.get(options1);
                    mTvDataRange.setText(selectDataRange.getDictionaryName());
                    dataScope = selectDataRange.getDictionaryId();
                    // The department row is shown only for the department scope. Its dept value
                    // is cleared when the row is hidden.
                    if (mTvDataRange.getText().equals("部门")) {
                        mLayoutDepartment.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutDepartment.setVisibility(View.GONE);
                        dept = "";
                        mTvDepartment.setText("");
                    }
                }
        );
    }

    //适配器点击监听
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Closes the keyboard and moves focus to the tapped tile, so the remark field loses focus
        // before any picker opens.
        closeKeyboard();
        view.requestFocus();//获取焦点
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter == mImageAdapter) {
            //图片数据
            if (view.getId() == com.brarerix.common.R.id.draweeView && position == mImageList.size() - 1) {
                if (TextUtils.isEmpty(mImageList.get(position).getAbsolutePath())) {
                    addPictures();
                }
            } else if (view.getId() == com.brarerix.common.R.id.img_delete) {
                // Counts real pictures before removal. Nine means the grid currently has no
                // placeholder.
                int selectedCount = 0;
                //计算已选择图片数量
                for (FileModel fileModel : mImageAdapter.getData()) {
                    if (!TextUtils.isEmpty(fileModel.getAbsolutePath())) {
                        selectedCount++;
                    }
                }
                mImageAdapter.remove(position);
                // Example: nine pictures with no add tile; deleting one leaves eight, and the add
                // tile is appended again.
                if (selectedCount >= 9) {
                    //已选满9张时删除一张后，重新添加加号项
                    mImageAdapter.addData(new FileModel());
                }
            }
        }

    }

    private void addPictures() {
        //获取已选择图片数量
        int selectedCount = mImageAdapter.getData().size() - 1;
        selectPictures(9 - selectedCount, false, (List<LocalMedia> localMedias) -> {
            if (CollectionUtils.isEmpty(localMedias)) {
                return;
            }
            // Example: 3 held and 6 chosen reach 9. The placeholder at index 3 is removed, and the
            // pictures are appended, so the grid ends full with no add tile.
            if (localMedias.size() + selectedCount >= 9) {
                //移除加号项
                mImageAdapter.remove(selectedCount);
                for (LocalMedia localMedia : localMedias) {
                    FileModel fileModel = new FileModel();
                    fileModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    mImageAdapter.addData(fileModel);
                }
            } else {
                for (LocalMedia localMedia : localMedias) {
                    FileModel fileModel = new FileModel();
                    fileModel.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                    // Below nine, each picture is inserted just before the placeholder, keeping it
                    // last.
                    mImageAdapter.addData(mImageAdapter.getData().size() - 1, fileModel);
                }
            }
        });
    }


}
