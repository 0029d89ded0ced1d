/*
 * Lets the user pick several departments of one team from a tree loaded over HTTP. deptBarList is
 * the breadcrumb path from the root, and searchOrganization is the department whose
 * sub-departments fill the list through refreshAdapter. Selection state lives on the shared
 * SingleTeamOrganization objects in allDeptList: a tap or select-all changes a department together
 * with its descendants, and refreshSelectedNum then rebuilds currentSelectedDeptList and the
 * counter and confirm views. The search and selected-list screens receive the tree and send it
 * back through onActivityResult or onNewIntent, which either confirm through sure() or copy the
 * returned tree over allDeptList. Search and select-all do nothing until initData has set
 * searchOrganization.
 */
package com.velvalor.single_team.select_many_dept;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velvalor.HttpUtils;
import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.velvalor.adapter.DeptBarAdapter;
import com.velvalor.single_team.many_dept_search.ManyDeptSearchActivity;
import com.velvalor.single_team.selected_dept.SelectedDeptActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.model.OrganizationBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectManyDeptActivity extends BaseMVPActivity<SelectManyDeptContract.View, SelectManyDeptPresenter>
        implements SelectManyDeptContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {


    private NoDoubleClickTextView search;
    private ImageView allSelectIcon;

    /** 已选部门数量 */
    private NoDoubleClickTextView selectNum;
    /** 确定 */
    private NoDoubleClickTextView sure;

    /** 全选标记位 */
    private boolean allSelectStatusFlag = false;

    /**
     * Read from the "teamId" extra; -1 means the extra was absent, and the screen shows an error
     * and closes.
     */
    private Long teamId;
    /** 部门头部分 */
    private DeptBarAdapter deptBarAdapter;
    /**
     * Breadcrumb path: index 0 is the root, and the last entry is the department whose
     * sub-departments are listed.
     */
    private List<SingleTeamOrganization> deptBarList = new ArrayList<>();
    /** 部门列表分 */
    private ManyDeptAdapter deptListAdapter;
    /**
     * Replaced by refreshAdapter on each navigation, and passed to the adapter with setNewData, so
     * row positions index into this list.
     */
    private List<SingleTeamOrganization> deptAdapterList = new ArrayList<>();

    /** 原始数据 */
    private SingleTeamOrganization singleTeamOrganization;
    /** 当前所有部门集合 */
    private ArrayList<SingleTeamOrganization> allDeptList = new ArrayList<>();
    /** 以前已经选过的成员集合 */
    private ArrayList<String> beforeSelectedDeptList = new ArrayList<>();
    /** 当前选中的部门集合 */
    private ArrayList<SingleTeamOrganization> currentSelectedDeptList = new ArrayList<>();

    /** 临时存放当前查询的部门 */
    private SingleTeamOrganization searchOrganization;
    /** 查看当前部门成员记录位 */
    private int tempIndex = -1;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (null != intent){
            teamId = intent.getLongExtra("teamId",-1L);
            // May become null when the extra is missing; initData checks it with
            // CollectionUtils.isNotEmpty, which accepts null.
            beforeSelectedDeptList = intent.getStringArrayListExtra("selected_member_list");
            if (-1L == teamId){
                ToastUtils.show(getString(R.string.system_error));
                finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_many_dept;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.select_dept);
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.include_search);search.setHint(getString(R.string.search_dept_name_hint));
        // 部门头部分
        RecyclerView deptBarRecyclerView = findViewById(R.id.activity_select_many_deptBarRecyclerView);
        allSelectIcon = findViewById(R.id.activity_select_many_dept_allSelectLayoutIcon);
        // 部门列表部分
        RecyclerView deptRecyclerView = findViewById(R.id.activity_select_many_deptRecycler);
        // 尾部分
        selectNum = findViewById(R.id.activity_select_many_dept_bottomSelectNum);
        sure = findViewById(R.id.activity_select_many_dept_bottomSure);

        // 部门头部分
        BaseUtils.initRecyclerView(getContext(),deptBarRecyclerView,0);
        deptBarAdapter = new DeptBarAdapter(R.layout.item_selected_dept_bar,deptBarList);
        deptBarRecyclerView.setAdapter(deptBarAdapter);
        // 部门列表部分
        BaseUtils.initRecyclerView(getContext(),deptRecyclerView);
        deptListAdapter = new ManyDeptAdapter(R.layout.item_single_team_many_dept,deptAdapterList);
        deptRecyclerView.setAdapter(deptListAdapter);
    }

    @Override
    protected void initData() {
        // An empty response returns early, leaving searchOrganization null, so onClick then
        // ignores search and select-all.
        HttpUtils.getSingleTeamDept(getContext(),getNetTag(),teamId, organizationBeans -> {
            if (CollectionUtils.isEmpty(organizationBeans)){
                return;
            }
            // 设置数据
            singleTeamOrganization = new SingleTeamOrganization();
            for (OrganizationBean item : organizationBeans) {
                // Only type 0 entries are used, and each one replaces singleTeamOrganization, so
                // the last such entry becomes the root.
                if (item.getType() == 0) {
                    // departments
                    singleTeamOrganization.setOrganizationName(item.getName());
                    singleTeamOrganization.setOrganizationId(TextUtils.isEmpty(item.getId()) ? null : Long.parseLong(item.getId()));
                    // From here on the object used is the one returned by setDepartmentData.
                    singleTeamOrganization = OrganizationManage.setDepartmentData(item.getId(), item.getName(), item.getId(), item);
                }
            }
            // Navigation starts at the root, which is also the first breadcrumb.
            searchOrganization = singleTeamOrganization;
            deptBarList.add(searchOrganization);
            // Fills allDeptList from the root; when it adds nothing, the root alone is listed so
            // the list is never empty.
            OrganizationManage.setAllDept(singleTeamOrganization,allDeptList);
            if (CollectionUtils.isEmpty(allDeptList)){
                allDeptList.add(singleTeamOrganization);
            }
            refreshAdapter();
            if (CollectionUtils.isNotEmpty(allDeptList) && CollectionUtils.isNotEmpty(beforeSelectedDeptList)){
                // Earlier selections are matched by keyIndex against every department. A string
                // that matches nothing is ignored, and a duplicate simply sets SELECTED twice.
                beforeSelectedDeptList.forEach(s -> allDeptList.forEach(dept -> {
                    // 之前选过的已选上
                    if (TextUtils.equals(s,dept.getKeyIndex())){
                        dept.setSelectStatus(SelectStatus.SELECTED.getCode());
                    }
                }));
                refreshSelectedNum();
            }
        });
    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);
        allSelectIcon.setOnClickListener(this);
        sure.setOnClickListener(this);
        selectNum.setOnClickListener(this);
        deptBarAdapter.setOnItemClickListener(this);
        deptListAdapter.setOnItemClickListener(this);
        deptListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Search and select-all need the current department. Confirm and the count view do not, so
        // they stay usable before loading finishes.
        if (null == searchOrganization && (search.getId() == id || allSelectIcon.getId() == id)) return;
        if (search.getId() == id){
            // 搜索
            Intent intent = new Intent();
            // source_code 1 marks the search round trip; replies carrying it are read from the
            // singleton instead of intent extras.
            intent.putExtra("source_code",1);
            intent.putExtra("id",searchOrganization.getOrganizationId());
            // 同步所有部门集合
            OrganizationSingleTon.getInstance().setCommonAllDeptList(allDeptList);
            startActivityForResult(intent, ManyDeptSearchActivity.class,1);
        }else if(allSelectIcon.getId() == id){
            // 全选功能
            int status;
            // Toggles between the two states. For example, with the flag false, SELECTED is
            // applied to the current department and all its descendants, the icon shows SELECTED,
            // and the flag becomes true; the next press applies SELECT instead.
            if (allSelectStatusFlag){
                // 恢复到可选状态
                status = SelectStatus.SELECT.getCode();
            }else {
                // 选中状态 全选成功后若要取消的话按钮也需可点
                status = SelectStatus.SELECTED.getCode();
            }
            OrganizationManage.downCancelOrChecked(searchOrganization.getOrganizationId(),status,allDeptList);
            allSelectIcon.setImageLevel(status);
            // 改变全选标记位
            allSelectStatusFlag = !allSelectStatusFlag;
            refreshAdapter();
            // 更新已选个数
            refreshSelectedNum();
        }else if(sure.getId() == id){
            sure();
        }else if(selectNum.getId() == id){
            // 已选项
            Intent intent = new Intent();
            // This screen is not started for a result; its changes come back through onNewIntent,
            // whose non-search branch reads an "all_dept_list" extra.
            intent.putExtra("selected_dept_list",currentSelectedDeptList);
            intent.putExtra("all_dept_list",allDeptList);
            startActivity(intent,SelectedDeptActivity.class);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshAdapter(){
        // 头部
        deptBarAdapter.setNewData(deptBarList);
        // 尾部
        deptAdapterList = OrganizationManage.getCurrentDeptDownDept(searchOrganization.getOrganizationId(), allDeptList);
        // The returned list must be mutable, because the fallback appends the whole tree to it.
        if (CollectionUtils.isEmpty(deptAdapterList)){
            // 说明为最底层
            deptAdapterList.addAll(allDeptList);
        }
        // Swaps the adapter onto the new list object, keeping adapter rows and deptAdapterList
        // positions in step.
        deptListAdapter.setNewData(deptAdapterList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(deptListAdapter)){
            if (view.getId() == R.id.item_single_team_many_dept_next){
                // 点击下级
                jumpJunior(position);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(deptBarAdapter)){
            // 点击上部部门bar切换状态
            showSelectedDept(position);
        }else if(adapter.equals(deptListAdapter)){
            // 点击部门列表条目
            clickDept(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When "flag" is true, the screen confirms and closes with the returned selection;
        // otherwise the returned tree is only applied and the user keeps editing.
        if(RESULT_OK == resultCode && 1 == requestCode && null != data){
            boolean flag = data.getBooleanExtra("flag",false);
            int sourceCode = data.getIntExtra("source_code",0);
            if (flag){
                if (sourceCode == 1){
                    // 源自搜索完成
                    if (currentSelectedDeptList == null){
                        currentSelectedDeptList = new ArrayList<>();
                    }
                    currentSelectedDeptList.clear();
                    OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
                    List<SingleTeamOrganization> searchList = instance.getCommonSelectDeptList();
                    if (CollectionUtils.isNotEmpty(searchList)){
                        currentSelectedDeptList.addAll(searchList);
                        // The shared selection is cleared once read, so a later search round trip
                        // cannot pick up stale entries.
                        instance.setCommonSelectDeptList(null);
                    }
                }else {
                    // Any other source sends the selection as a parcelable extra, which replaces
                    // the current list outright.
                    currentSelectedDeptList = data.getParcelableArrayListExtra("selected_dept_list");
                }
                // 确定返回
                sure();
            }else {
                // 取消时数据回显
                backRefreshList(data);
            }
        }
    }

    /**
     * 跳转下级
     *
     * @param position 位置
     */
    private void jumpJunior(int position){
        // Resetting the marker lets a later tap on the root breadcrumb reload the root.
        tempIndex = -1;
        // The position comes from the list adapter, whose data is deptAdapterList.
        searchOrganization = deptAdapterList.get(position);
        deptBarList.add(searchOrganization);
        refreshAdapter();
    }
    /**
     * 查看已选部门列表
     * @param position 位置
     */
    private void showSelectedDept(int position){
        // Keeps entries 0..position. For example, with the path [root, A, B], tapping A (position
        // 1) leaves [root, A] and lists A's sub-departments.
        deptBarList = deptBarList.subList(0, position+1);
        if (0 == position){
            // A second root tap with no descent in between sets tempIndex to 0 again and returns
            // before reloading anything.
            if (tempIndex != -1){
                // 说明已经是顶级父元素
                return;
            }
            searchOrganization = singleTeamOrganization;
            tempIndex = position;
        }else {
            // 头部路径中被点击的部门
            searchOrganization = deptBarList.get(position);
        }
        // Select-all applied to the previous department, so it is switched off when moving
        // elsewhere in the path.
        cancelAllSelect();
        refreshAdapter();
    }
    /**
     * 点击部门条目
     * @param position 位置
     */
    private void clickDept(int position){
        SingleTeamOrganization deptAdapterListItem = deptAdapterList.get(position);
        int select = deptAdapterListItem.getSelectStatus();
        // 禁用直接返回
        if (SelectStatus.FORBID.getCode() == select) return;
        // 已选情况下先恢复到可选状态，在处理是否选中
        int status = SelectStatus.SELECTED.getCode();
        // 改变选中状态
        if (SelectStatus.SELECTED.getCode() == select){
            // A selected row goes back to SELECT, and any active select-all is turned off, because
            // the current department is no longer fully selected. A row in any other allowed state
            // becomes SELECTED.
            status = SelectStatus.SELECT.getCode();
            if (allSelectStatusFlag){
                cancelAllSelect();
            }
        }
        // 将自身所有下级改变状态
        OrganizationManage.downCancelOrChecked(deptAdapterListItem.getOrganizationId(),status,allDeptList);
        // Only this row is redrawn; the descendants whose status changed are not in the current
        // list.
        deptListAdapter.notifyItemChanged(position);
        refreshSelectedNum();
    }

    /**
     * 选择
     */
    private void sure(){
        // 处理数据
        OrganizationManage.pushDeptData(currentSelectedDeptList);
        // 返回
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The selected-list screen returns here, so the tree it sends back replaces the current
        // one.
        backRefreshList(intent);
    }
    /**
     * 取消数据回显
     * @param data 传过来的数据
     */
    private void backRefreshList(Intent data){
        if (null != data){
            int sourceCode = data.getIntExtra("source_code",0);
            if (sourceCode == 1){
                // 源自搜索列表状态变化后返回
                if (allDeptList == null){
                    allDeptList = new ArrayList<>();
                }
                // Cleared before the copy so the returned tree replaces, rather than extends, the
                // current one.
                allDeptList.clear();
                OrganizationSingleTon instance = OrganizationSingleTon.getInstance();
                List<SingleTeamOrganization> commonAllDeptList = instance.getCommonAllDeptList();
                if (CollectionUtils.isNotEmpty(commonAllDeptList)){
                    allDeptList.addAll(commonAllDeptList);
                    instance.setCommonAllDeptList(null);
                }
            }else {
                // 同步所有部门数据
                allDeptList = data.getParcelableArrayListExtra("all_dept_list");
            }
            // 更新adapter 集合
            deptAdapterList = OrganizationManage.getCurrentDeptDownDept(searchOrganization.getOrganizationId(), allDeptList);
            if (CollectionUtils.isEmpty(deptAdapterList)){
                // 说明为最底层
                deptAdapterList.addAll(allDeptList);
            }
            deptListAdapter.setNewData(deptAdapterList);
            refreshSelectedNum();
            // 若全选标记位开启，则检查是否全部选上
            if (allSelectStatusFlag){
                // 源头部门以下部门，包含自身
                List<SingleTeamOrganization> deptDownAllDept = OrganizationManage.getCurrentDeptDownAllDeptContainOneself(searchOrganization.getOrganizationId(), allDeptList);
                // For example, if select-all was on and the user unchecked one sub-department
                // elsewhere, one entry is back at SELECT, so the select-all icon and flag are
                // reset.
                boolean isNoAllSelect = deptDownAllDept.stream().anyMatch(item -> SelectStatus.SELECT.getCode() == item.getSelectStatus());
                if (isNoAllSelect){
                    cancelAllSelect();
                }
            }
        }
    }

    /**
     * 刷新已选数量
     */
    private void refreshSelectedNum(){
        // 刷新已选分的部门集合
        currentSelectedDeptList = OrganizationManage.queryAndFiltrationChildDept(allDeptList);
        OrganizationManage.changeSelectedDeptData(getContext(),selectNum,sure,currentSelectedDeptList);
    }

    /**
     * 取消全选状态
     */
    private void cancelAllSelect(){
        // Does nothing when select-all is already off.
        if (allSelectStatusFlag){
            allSelectIcon.setImageLevel(SelectStatus.SELECT.getCode());
            allSelectStatusFlag = false;
        }
    }


}
