/*
 * Collects the users, permission functions and management scope for a sub-administrator, then
 * submits them through the presenter as a new admin (page mode 7) or as an edit of an existing one
 * (page mode 8). One request object is shared by every step: initData seeds it, and
 * getEventBusData fills it in as the picker screens opened from onClick post their results back.
 * The save button validates it and sends it. initData needs the intent values read in
 * setTopBarTitle and the views found in initView to be in place first. The presenter callbacks
 * post a list-refresh event and close the screen.
 */
package com.brarerix.common.address.addsubmanger;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.address.ScopeManagementActivity;
import com.brarerix.common.address.allocationpermissions.AllocationPermissionsActivity;
import com.brarerix.common.model.request.AddPermissionGroupOfCompanyRequest;
import com.brarerix.common.model.result.PermissionListBean;
import com.brarerix.common.model.result.QuerySubAdminListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * desc : 添加子管理员
 */
public class AddSubManagerActivity extends BaseMVPActivity<AddSubManagerContract.View, AddSubManagerPresenter> implements AddSubManagerContract.View, View.OnClickListener {
    /**
     * setTopBarTitle overwrites this with the page_mode extra, which defaults to 7, so a missing
     * extra takes the add path.
     */
    private int pageMode = 0;//0：默认无状态 7：添加 8：编辑
    /**
     * The existing admin parsed from the "bean" extra; initData reads it only in edit mode, and
     * the permission row uses it when it is non-null.
     */
    private QuerySubAdminListResult.ListBean listBean;
    /**
     * Comes from the teamId extra, or the shared company id when that is empty; add mode parses it
     * with Long.valueOf, so it must be numeric there.
     */
    private String companyId;
    private RelativeLayout mRlAddMember;
    private TextView mTvName;
    private RelativeLayout mRlGuanlifanwei;
    private TextView mTvGuanlifanwei;
    private RelativeLayout mRlFenpeiquanxian;
    private TextView mTvFenpeiquanxian;
    /**
     * Scope ids as strings, handed to the scope screen; seeded in initData for scope flag 0 and
     * rebuilt from each scope result.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * The single request built up across the screen and posted on save; the scope result replaces
     * it as a whole object.
     */
    private AddPermissionGroupOfCompanyRequest addPermissionGroupOfCompanyRequest = new AddPermissionGroupOfCompanyRequest();
    /**
     * Running list of chosen user ids, used to drop duplicates from new picks and set as the
     * request's user ids.
     */
    private ArrayList<Long> userIdArray = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_add_sub_manager;
    }

    /**
     * Besides returning the title extra, this reads every intent value the later setup methods
     * depend on.
     */
    @Override
    protected String setTopBarTitle() {
        Intent intent = getIntent();
        listBean = GsonUtils.toBean(intent.getStringExtra("bean"), QuerySubAdminListResult.ListBean.class);
        pageMode = intent.getIntExtra("page_mode", 7);
        companyId = getIntent().getStringExtra("teamId");
        if (TextUtils.isEmpty(companyId)) {
            companyId = SharedUtils.getCompanyId();
        }
        return intent.getStringExtra("title");
    }

    @Override
    protected void initView() {
        // Registered before any picker can be opened, so the results those screens post can be
        // delivered here.
        EventBus.getDefault().register(this);


        // Edit mode sends the request without checks; add mode stops at the first failing check
        // (users, then functions, then scope) with a toast.
        getTopbarView().rightText("保存", v -> {
            if (8 == pageMode) {//编辑
                // The group id of the admin being edited tells the edit endpoint which permission
                // group to update.
                addPermissionGroupOfCompanyRequest.setId(listBean.getPermissionGroupId());
                mPresenter.editAdminForGradeAndRange(addPermissionGroupOfCompanyRequest);
            } else if (7 == pageMode) {//添加
                if (addPermissionGroupOfCompanyRequest.getUserIdArray() == null || addPermissionGroupOfCompanyRequest.getUserIdArray().size() == 0) {
                    ToastUtils.show("请先选择管理员");
                    return;
                }
                if (addPermissionGroupOfCompanyRequest.getFunctionIdArray() == null || addPermissionGroupOfCompanyRequest.getFunctionIdArray().size() == 0) {
                    ToastUtils.show("请设置权限列表");
                    return;
                }
                // Scope is checked through the label text being the placeholder, not through the
                // request's scope fields.
                if (mTvGuanlifanwei.getText().toString().equals("请选择")) {
                    ToastUtils.show("请设置管理范围");
                    return;
                }
                mPresenter.addSubAdmin(addPermissionGroupOfCompanyRequest);
            }
        });
        mRlAddMember = findViewById(R.id.rl_add_member);
        mTvName = findViewById(R.id.tv_name);
        mRlGuanlifanwei = findViewById(R.id.rl_guanlifanwei);
        mTvGuanlifanwei = findViewById(R.id.tv_guanlifanwei);
        mRlFenpeiquanxian = findViewById(R.id.rl_fenpeiquanxian);
        mTvFenpeiquanxian = findViewById(R.id.tv_fenpeiquanxian);
    }

    //选择的成员（userId)
    private ArrayList<String> selectedUserIds = new ArrayList<>();

    @Override
    protected void initData() {
        if (pageMode == 8) {
            //有数据
            addPermissionGroupOfCompanyRequest.setCompanyId(listBean.getCompanyId());
            // The request holds the bean's own list until the first person pick replaces it with
            // userIdArray.
            addPermissionGroupOfCompanyRequest.setUserIdArray(listBean.getPermissionUserIdArray());
            if (listBean.getPermissionUserIdArray() != null) {
                userIdArray.addAll(listBean.getPermissionUserIdArray());
            }
            int permissionScopeFlag = listBean.getPermissionScopeFlag();
            // isMasterAdmin is set only for flag 1; the scope flag itself is always copied.
            if (permissionScopeFlag == 1) {
                addPermissionGroupOfCompanyRequest.setIsMasterAdmin(permissionScopeFlag);
            }
            addPermissionGroupOfCompanyRequest.setScopeFlag(permissionScopeFlag);
            List<Long> scopeIds = new ArrayList<>();
            // Assumes the existing admin has a non-null scope list; each scope id is converted to
            // Long for the request.
            for (QuerySubAdminListResult.ListBean.PermissionScopeListBean data : listBean.getPermissionScopeList()) {
                scopeIds.add(Long.valueOf(data.getPermissionScopeId()));
            }
            addPermissionGroupOfCompanyRequest.setScopeArray(scopeIds);
            StringBuilder permission = new StringBuilder();
            ArrayList<Long> functionIdArray = new ArrayList<>();
            ArrayList<QuerySubAdminListResult.ListBean.PermissionListBean> functionIdArrays = listBean.getPermissionList();
            // Builds the function id list and the label together, joining names with "、", e.g.
            // names A and B give "A、B".
            for (int i = 0; i < functionIdArrays.size(); i++) {
                QuerySubAdminListResult.ListBean.PermissionListBean functionIdArrayList = functionIdArrays.get(i);
                functionIdArray.add(Long.valueOf(functionIdArrayList.getPermissionId()));
                permission.append((i == 0 ? "" : "、")).append(functionIdArrayList.getPermissionName());
            }
            addPermissionGroupOfCompanyRequest.setFunctionIdArray(functionIdArray);
            mTvFenpeiquanxian.setText(permission.toString());


            StringBuilder userName = new StringBuilder();
            userName.append("");
            List<QuerySubAdminListResult.ListBean.PermissionUserListBean> userIdArraysList = listBean.getPermissionUserList();
            int size = userIdArraysList.size();
            // Null users and empty names are skipped; a separator follows each kept name unless it
            // sits at index size-1, e.g. A, B, C gives "A、B、C".
            for (int i = 0; i < size; i++) {
                QuerySubAdminListResult.ListBean.PermissionUserListBean users = userIdArraysList.get(i);
                if (users != null) {
                    if (!TextUtils.isEmpty(users.getUserName())) {
                        userName.append(users.getUserName());
                        if (i != size - 1) {
                            userName.append("、");
                        }
                    }
                }
            }
            mTvName.setText(userName.toString());
        } else if (pageMode == 7) {
            //管理范围
            addPermissionGroupOfCompanyRequest.setCompanyId(Long.valueOf(companyId));
            addPermissionGroupOfCompanyRequest.setScopeFlag(2);
        }
        // Flag 0 lists the named scopes and seeds selectList, 1 and 2 show fixed labels, and other
        // values leave the label unchanged; case 0 reads listBean and is reached only in edit
        // mode, since add mode sets flag 2.
        switch (addPermissionGroupOfCompanyRequest.getScopeFlag()) {
            case 0:
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < listBean.getPermissionScopeList().size(); i++) {
                    QuerySubAdminListResult.ListBean.PermissionScopeListBean listBeans = listBean.getPermissionScopeList().get(i);
                    stringBuilder.append((i == 0 ? "" : "、")).append(listBeans.getPermissionScopeName());
                    selectList.add(String.valueOf(listBeans.getPermissionScopeId()));
                }
                mTvGuanlifanwei.setText(stringBuilder.toString());
                break;
            case 1:
                mTvGuanlifanwei.setText("全公司");
                break;
            case 2:
                mTvGuanlifanwei.setText("所在部门及下属部门");
                break;
        }
    }

    @Override
    protected void initListener() {
        mRlAddMember.setOnClickListener(this);
        mRlGuanlifanwei.setOnClickListener(this);
        mRlFenpeiquanxian.setOnClickListener(this);
    }

    @Override
    public void getEventBusData(EventBusMode eventBusData) {
        super.getEventBusData(eventBusData);
        if (eventBusData == null) {
            return;
        }
        switch (eventBusData.getEventBusType()) {
            case SELECT_PERSON:
                //选择的成员列表  userId
                List<QueryTeamOrgEmpTreeResult> list = (List<QueryTeamOrgEmpTreeResult>) eventBusData
                        .getMode();
                if (CollectionUtils.isNotEmpty(list)) {
                    int size = list.size();
                    int size1 = userIdArray.size();
                    boolean alreadyListed = false;
                    // Removes from the incoming list every user whose id is already in
                    // userIdArray; j-- keeps the index on the element that shifted into the
                    // removed slot, and null or zero ids are skipped.
                    for (int i = 0; i < size1; i++) {
                        for (int j = 0; j < list.size(); j++) {
                            Long existingId = userIdArray.get(i);
                            if (existingId != null && existingId != 0) {
                                String s = String.valueOf(existingId);
                                if (!TextUtils.isEmpty(s)) {
                                    if (s.equals(String.valueOf(list.get(j).getUserId()))) {
                                        list.remove(j);
                                        j--;
                                        alreadyListed = true;
                                    }
                                }
                            }
                        }
                    }
                    // size now counts only the users that are new.
                    size = list.size();
                    if (alreadyListed) {
                        ToastUtils.show("已在列表中");
                    }
                    for (int i = 0; i < size; i++) {
                        // New ids go in before the last existing id, or at the front when none
                        // exist: with [10, 20] and new 30 then 40, the list becomes [10, 40, 30,
                        // 20].
                        userIdArray.add(size1 > 0 ? size1 - 1 : size1, list.get(i).getUserId());
                    }
                    // The label keeps its current text only when ids were already listed;
                    // otherwise it starts empty.
                    StringBuilder name = new StringBuilder(size1 > 0 ? mTvName.getText() : "");
                    for (int i = 0; i < size; i++) {
                        String userName = list.get(i).getUserName();//姓名
                        if (!TextUtils.isEmpty(userName)) {
                            if (name.length() > 0) {
                                name.append("、");
                            }
                            name.append(userName);
                        }
                    }
                    // The label shows the users kept from earlier picks followed by the ones
                    // just picked.
                    mTvName.setText(name.toString());
                    //设置选中的列表  userId
                    addPermissionGroupOfCompanyRequest.setUserIdArray(userIdArray);
                }
                break;
            case ADDRESS_BOOK_SUB_ADMIN_PERMISSIONS://分配权限
                // Only entries with permissionState true count; their ids replace the request's
                // function ids, and an empty selection puts the placeholder label back.
                ArrayList<PermissionListBean> permissionListBeans = (ArrayList<PermissionListBean>) eventBusData.getMode();
                ArrayList<Long> dataPermissionIds = new ArrayList<>();
                StringBuffer dataPermissionNames = new StringBuffer();
                // The separator starts empty and becomes "、" after the first selected name, so the
                // label has no leading separator.
                String s = "";
                for (PermissionListBean data : permissionListBeans) {
                    if (data.isPermissionState()) {
                        dataPermissionNames.append(s).append(data.getDataPermissionName());
                        dataPermissionIds.add(data.getDataPermissionId());
                        s = "、";
                    }
                }
                addPermissionGroupOfCompanyRequest.setFunctionIdArray(dataPermissionIds);
                mTvFenpeiquanxian.setText(TextUtils.isEmpty(dataPermissionNames) ? "请选择" : dataPermissionNames.toString());

                break;
            case ADDRESS_BOOK_SUB_ADMIN_SCOPE_MANAGEMENT:
                AddPermissionGroupOfCompanyRequest bean = (AddPermissionGroupOfCompanyRequest) eventBusData.getMode();
                // The whole request is swapped for the returned bean, so users and functions
                // chosen earlier survive only as far as that bean carries them; it was sent to the
                // scope screen serialized from this request.
                addPermissionGroupOfCompanyRequest = bean;
                // The label text comes from the event's tempStr, not from the bean.
                mTvGuanlifanwei.setText(eventBusData.getTempStr());
                selectList.clear();
                // selectList is rebuilt from the returned bean's scopeArray.
                if (bean.getScopeArray() != null) {
                    for (Long scopeId : bean.getScopeArray()) {
                        selectList.add(String.valueOf(scopeId));
                    }
                }
                break;
        }
    }

    /**
     * Success callback for adding: it posts a list refresh with tempInt 0, then closes the
     * keyboard and finishes.
     */
    @Override
    public void addSubAdmin(Object o) {
        ToastUtils.show("添加成功");
        EventBusMode eventBusMode = new EventBusMode(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        eventBusMode.setTempInt(0);
        EventBus.getDefault().post(eventBusMode);
        closeKeyboard();
        finish();
    }

    @Override
    public void editAdminForGradeAndRange(Object o) {
        ToastUtils.show("编辑成功");
        EventBusMode eventBusMode = new EventBusMode(EventBusType.ADDRESS_BOOK_REFRESH_LIST);
        // tempInt 1 marks the refresh as coming from an edit, where the add path posts 0.
        eventBusMode.setTempInt(1);
        EventBus.getDefault().post(eventBusMode);
        closeKeyboard();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_add_member) {//添加成员
            // The picked members come back as a SELECT_PERSON event, which getEventBusData
            // handles.
            BaseUtils.selectPersons(this, "选择成员", companyId, 3, selectedUserIds, 3);
        } else if (v.getId() == R.id.rl_guanlifanwei) {
            //管理范围
            Intent intent = new Intent();
            intent.putExtra("page_mode", pageMode);
            // The scope screen gets the current request as JSON plus the selected scope ids; its
            // result is handled under ADDRESS_BOOK_SUB_ADMIN_SCOPE_MANAGEMENT.
            intent.putExtra("bean", GsonUtils.toString(addPermissionGroupOfCompanyRequest));
            intent.putStringArrayListExtra("selectList", selectList);
            intent.putExtra("teamId", companyId);
            startActivity(intent, ScopeManagementActivity.class);
        } else if (v.getId() == R.id.rl_fenpeiquanxian) {
            //分配权限
            Intent intent = new Intent();
            intent.putExtra("page_mode", pageMode);
            // The existing permissions are attached only when an admin bean exists and its list is
            // non-empty; the result comes back as ADDRESS_BOOK_SUB_ADMIN_PERMISSIONS.
            if (listBean != null) {
                ArrayList<QuerySubAdminListResult.ListBean.PermissionListBean> functionIdArrays = listBean.getPermissionList();
                if (CollectionUtils.isNotEmpty(functionIdArrays)) {
                    intent.putParcelableArrayListExtra("bean", listBean.getPermissionList());
                }
            }
            intent.putExtra("teamId", companyId);
            startActivity(intent, AllocationPermissionsActivity.class);
        }
    }
}
