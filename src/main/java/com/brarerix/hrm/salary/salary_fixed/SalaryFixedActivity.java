/*
 * Lets the user set an employee's fixed salary. It loads the current salary fields, shows them as
 * editable rows, and on confirm posts the effective date, remark and edited values. The adapter
 * writes each edit into the same beans held in mData, so commit reads the user's input straight
 * from that list. A successful save shows a toast, returns RESULT_OK and closes the screen.
 */
package com.brarerix.hrm.salary.salary_fixed;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.BounceScrollView;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryDetailBean;
import com.brarerix.hrm.salary.model.request.SalaryFixedDTO;
import com.brarerix.hrm.salary.model.result.SalaryFixedDataVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SalaryFixedActivity extends BaseMVPActivity<SalaryFixedContract.View, SalaryFixedPresenter>
        implements SalaryFixedContract.View {
    private BounceScrollView mScrollView;
    private SimpleDraweeView mIvUserHeader;
    private TextView mTvUserName;
    private TextView mTvUserType;
    private TextView mTvUserDepartment;
    private TextView mTvDate;
    private RecyclerView mRecyclerView;
    private EditText mEtRemark;
    private Button mBtnConfirm;
    private SalaryFixedAdapter mAdapter;
    private String mUserId;
    /**
     * Holds the bean objects the adapter binds and edits; initAdapter replaces it with a fresh
     * list before any data arrives.
     */
    private List<SalaryDetailBean> mData = new ArrayList<>();

    @Override
    protected void initView() {
        mScrollView = findViewById(R.id.scroll_view);
        mIvUserHeader = findViewById(R.id.iv_user_header);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserType = findViewById(R.id.tv_type);
        mTvUserDepartment = findViewById(R.id.tv_user_department);
        mTvDate = findViewById(R.id.tv_date);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEtRemark = findViewById(R.id.et_remark);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // As on the detail screen, the id must be read and the adapter created before requestData,
        // since the reply fills mAdapter's list.
        getIntentData();
        initAdapter();
        requestData();
    }

    @Override
    protected void initListener() {
        BaseUtils.fixEditTextScrollBug(mEtRemark);
        // The picker is given the same "yyyy-MM-dd" pattern that commit uses to parse the date
        // text back into a timestamp.
        mTvDate.setOnClickListener(v -> DateSelectUtils.selectDate(this, true, "yyyy-MM-dd",
                date -> mTvDate.setText(date)));
        mBtnConfirm.setOnClickListener(v -> commit());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salary_fixed;
    }

    @Override
    protected String setTopBarTitle() {
        return "定薪";
    }

    private void getIntentData() {
        mUserId = getIntent().getStringExtra("user_id");
    }

    private void initAdapter() {
        mData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRecyclerView, LinearLayout.VERTICAL);
        mAdapter = new SalaryFixedAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mData);
    }

    /**
     * Builds and sends the save request. An empty date stops it with a toast, and nothing is sent.
     * An empty remark is left unset on the DTO.
     */
    private void commit() {
        if (TextUtils.isEmpty(mTvDate.getText())) {
            ToastUtils.show("请选择生效日期");
            return;
        }
        SalaryFixedDTO dto = new SalaryFixedDTO();
        dto.setUserId(mUserId);
        dto.setEffectiveTime(DateSelectUtils.timeToStamp(mTvDate.getText().toString(), "yyyy-MM-dd"));
        if (!TextUtils.isEmpty(mEtRemark.getText())) {
            dto.setRemark(mEtRemark.getText().toString());
        }
        // Each bean is changed in place before sending. Its id is copied from its field id, and
        // its value goes through BigDecimal.toPlainString, which writes a value such as 1.5E+3 as
        // "1500".
        for (SalaryDetailBean bean : mData) {
            bean.setId(bean.getFieldId());
            bean.setFieldValue(StringUtils.stringToBigDecimal(bean.getFieldValue()).toPlainString());
        }
        dto.setFieldAndValueList(mData);
        // The screen stays open until the presenter reports success through saveDataSuccess.
        mPresenter.saveData(dto);
    }

    private void requestData() {
        mPresenter.requestData(mUserId);
    }


    /**
     * Fills the header and editable rows from the reply; a null reply changes nothing. Unlike the
     * detail screen, it sets neither date nor remark, so commit refuses to send until a date is
     * picked.
     */
    @Override
    public void requestDataSuccess(SalaryFixedDataVO data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getUserHeadUrl())) {
                FrescoUtil.loadImage(mIvUserHeader, data.getUserHeadUrl());
            }
            mTvUserName.setText(TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName());
            // Codes 1, 3, 0 and 2 each set a label and colour style, with 0 and 2 sharing the grey
            // style. Any other code clears the label and uses a white background.
            if (1 == data.getEmployeeStatus()) {
                mTvUserType.setText("正式");
                mTvUserType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_eaf3ff_corners_1dp));
                mTvUserType.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            } else if (3 == data.getEmployeeStatus()) {
                mTvUserType.setText("试用");
                mTvUserType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_ffeee1_corners_1dp));
                mTvUserType.setTextColor(ContextCompat.getColor(this, R.color.colorE98E46));
            } else if (data.getEmployeeStatus() == 0) {
                mTvUserType.setText("已离职");
                mTvUserType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_edeff2_corners_1dp));
                mTvUserType.setTextColor(ContextCompat.getColor(this, R.color.color909399));
            } else if (2 == data.getEmployeeStatus()) {
                mTvUserType.setText("退出");
                mTvUserType.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_edeff2_corners_1dp));
                mTvUserType.setTextColor(ContextCompat.getColor(this, R.color.color909399));
            } else {
                mTvUserType.setText("");
                mTvUserType.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
            mTvUserDepartment.setText(!TextUtils.isEmpty(data.getDepartmentNameMaster()) ? data.getDepartmentNameMaster() : "");
            // Rows are replaced in place only for a non-empty list, so the adapter keeps the same
            // list object.
            if (CollectionUtils.isNotEmpty(data.getFieldAndValueList())) {
                mData.clear();
                mData.addAll(data.getFieldAndValueList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called by the presenter only after the save request succeeds. RESULT_OK lets the caller tell
     * a completed save from a back press.
     */
    @Override
    public void saveDataSuccess() {
        ToastUtils.show("定薪成功");
        setResult(RESULT_OK);
        finish();
    }
}
