/*
 * Form screen for adding a company member that copies every field into one AddUserRequest as the
 * user edits, then submits it through the presenter. Text watchers, the gender radio group, the
 * date picker and two department pickers each write their value into that request. Department
 * picks come back as EventBus events that page mode 4 or 5 tells apart. The top bar's complete
 * button checks the fields in order and toasts the first failure, and only a request that passes
 * every check is posted. On success the screen broadcasts a GroupEvent, closes the keyboard and
 * finishes.
 */
package com.brarerix.hrm.labor_relation_manager.addressadduser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.event.GroupEvent;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * desc：添加成员
 */
public class AddressAddUserActivity extends BaseMVPActivity<AddressAddUserContract.View, AddressAddUserPresenter>
        implements AddressAddUserContract.View, View.OnClickListener, DateSelectUtils.OnSelectDateListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Single request shared by all listeners. It is created in initData, and every watcher and
     * picker callback writes into it, so it must exist before any input arrives.
     */
    private AddUserRequest addUserRequest;

    private TextView mTvUserGroup;
    private TextView mTvFuzeBumen;
    private EditText mEtUserJob;
    private EditText mEtUserName;
    private EditText mEtUserEmail;
    private RadioGroup mRgGander;
    private EditText mEtUserPhone;
    private EditText mEtUserCode;
    private EditText mEtCompanyAddress;
    private TextView mTvJoinDate;
    private EditText mEtDescription;
    private TextView mTvEditviewLength;
    /**
     * Company the member is added to; both department pickers also receive it.
     */
    private String companyId;
    /**
     * Selection list handed to both department pickers.
     */
    private ArrayList<String> selectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_add_user;
    }

    @Override
    protected void initView() {
        // Registers with the default EventBus so this activity receives the events posted to it.
        EventBus.getDefault().register(this);
        // Checks run in order and stop at the first failure: empty name, name length outside 2 to
        // 6, empty mobile, mobile rejected by BaseUtils.verifyPhoneNum, and no department chosen
        // in the group picker.
        getTopbarView().rightText("完成", v -> {
            if (TextUtils.isEmpty(addUserRequest.getName())) {
                ToastUtils.show("请输入姓名");
            } else if (addUserRequest.getName().length() < 2 || addUserRequest.getName().length() > 6) {
                ToastUtils.show("请输入2-6个字符");
            } else if (TextUtils.isEmpty(addUserRequest.getMobile())) {
                ToastUtils.show("请输入手机号");
            } else if (!BaseUtils.verifyPhoneNum(addUserRequest.getMobile())) {
                ToastUtils.show("手机号格式不正确");
            } else if (addUserRequest.getOrganizationName() == null || addUserRequest.getOrganizationName().isEmpty()) {
                ToastUtils.show("请选择所属部门");
            } else {
                mPresenter.postAddMember(addUserRequest);
            }
        });

        TextView mTvName = findViewById(R.id.tv_name);
        mEtUserName = findViewById(R.id.et_user_name);
        TextView mTvNumber = findViewById(R.id.tv_number);
        mEtUserPhone = findViewById(R.id.et_user_phone);
        mTvUserGroup = findViewById(R.id.tv_user_group);
        mTvFuzeBumen = findViewById(R.id.tv_fuze_bumen);
        mEtUserJob = findViewById(R.id.et_user_job);
        mEtUserEmail = findViewById(R.id.et_user_email);
        mRgGander = findViewById(R.id.rg_gander);
        mEtUserCode = findViewById(R.id.et_user_code);
        mEtCompanyAddress = findViewById(R.id.et_company_address);
        TextView mTvRuzhi = findViewById(R.id.tv_ruzhi);
        mTvJoinDate = findViewById(R.id.tv_join_date);
        mEtDescription = findViewById(R.id.et_description);
        mTvEditviewLength = findViewById(R.id.tv_editview_length);
        TextView mtv1 = findViewById(R.id.tv1);
    }

    @Override
    protected void initData() {
        // Creates the request that every listener writes into.
        addUserRequest = new AddUserRequest();
        // The company id comes from the "teamId" extra and falls back to the stored company id
        // when the extra is missing or empty.
        companyId = getIntent().getStringExtra("teamId");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        // Long.valueOf throws NumberFormatException unless companyId is a decimal number, so
        // whichever source is used must supply one.
        addUserRequest.setCompanyId(Long.valueOf(companyId));
    }

    /**
     * Formats an epoch-millisecond instant with the given DateFormat, whose pattern and time zone
     * decide the resulting text.
     */
    public static String millis2String(final long millis, final DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Applies the same formatting to the current system time.
     */
    public static String getNowString(final DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }

    @Override
    protected void initListener() {
        // Each watcher copies the field's full text into the request after every edit, so the
        // request always holds the latest text, including an empty string once a field is cleared.
        mEtUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addUserRequest.setName(editable.toString());
            }
        });
        mEtUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addUserRequest.setMobile(editable.toString());
            }
        });

        mEtUserJob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addUserRequest.setJobName(editable.toString());
            }
        });
        mEtUserEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addUserRequest.setEmail(editable.toString());
            }
        });

        mEtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 200; for example, 37 characters give
                // "37/200".
                addUserRequest.setRemark(editable.toString());
                String strLength = editable.length() + "/200";
                mTvEditviewLength.setText(strLength);
            }
        });
        mEtUserCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addUserRequest.setNo(editable.toString());
            }
        });
        mEtCompanyAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                addUserRequest.setOfficeAddress(editable.toString());
            }
        });

        mTvUserGroup.setOnClickListener(this);
        mTvFuzeBumen.setOnClickListener(this);
        mTvJoinDate.setOnClickListener(this);
        // Gender is written only when one of the two gender buttons gets checked; until then this
        // screen leaves sexName unset.
        mRgGander.setOnCheckedChangeListener(this);
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode != null) {
            // Department picks arrive as SELECT_PERSON events, and page mode 4 or 5 matches the
            // last argument each picker is opened with in onClick.
            if (mode.getEventBusType() == EventBusType.SELECT_PERSON) {
                // Only the first element is read, and it is cast to QueryTeamOrgEmpTreeResult, so
                // the event must carry that type there.
                ArrayList<Object> list = (ArrayList<Object>) mode.getMode();
                if (mode.getPageMode() == 4) {
                    // Mode 4 sets the member's own department: the name is used for the check and
                    // the display, and the id is stored as text.
                    QueryTeamOrgEmpTreeResult model = (QueryTeamOrgEmpTreeResult) list.get(0);
                    addUserRequest.setOrganizationName(model.getOrganizationName());
                    addUserRequest.setOrganizationId(model.getOrganizationId() + "");
                    mTvUserGroup.setText(model.getOrganizationName());
                } else if (mode.getPageMode() == 5) {
                    // Mode 5 sets the department the member is in charge of; only its id goes into
                    // the request, and the name is only displayed.
                    QueryTeamOrgEmpTreeResult model = (QueryTeamOrgEmpTreeResult) list.get(0);
                    addUserRequest.setChargeDeptId(model.getOrganizationId() + "");
                    mTvFuzeBumen.setText(model.getOrganizationName());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_user_group) {// 所属组
            // Both pickers get the same arguments except the last one, 4 or 5, which comes back as
            // the page mode that tells the results apart.
            BaseUtils.selectPersons(this, "选择部门", companyId, 4, selectList, 4);
        } else if (id == R.id.tv_fuze_bumen) {// 负责部门
            BaseUtils.selectPersons(this, "选择部门", companyId, 4, selectList, 5);
        } else if (id == R.id.tv_join_date) {// 入职日期选择
            // The date is picked in yyyy-MM-dd form and delivered through onSelect.
            DateSelectUtils.selectDate(this, true, "yyyy-MM-dd", this);
        }
    }

    @Override
    public void onSelect(String date) {
        mTvJoinDate.setText(date);
        try {
            // The picked string is stored unchanged, in the pattern requested in onClick.
            addUserRequest.setEntryTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any id other than the two gender buttons leaves sexName unchanged.
        if (i == R.id.rb_man) {
            addUserRequest.setSexName("男");
        } else if (i == R.id.rb_woman) {
            addUserRequest.setSexName("女");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "添加成员";
    }

    @Override
    public void postAddMember(Object object) {
        ToastUtils.show("添加员工成功");
        // An empty marker event is broadcast after a successful add, before the keyboard is closed
        // and the screen finishes.
        EventBus.getDefault().post(new GroupEvent());
        closeKeyboard();
        finish();
    }
}
