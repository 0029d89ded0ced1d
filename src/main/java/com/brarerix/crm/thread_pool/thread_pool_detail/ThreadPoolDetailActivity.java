/*
 * Shows one public-pool lead's header fields and four tab fragments, and lets a pool administrator
 * distribute, lock or unlock, move or delete it, while any user can receive it. Intent extras
 * supply the lead id, the pool model and the list item. initData reads them, sets the lock button
 * from the item's lock flag, builds the tabs and asks the presenter for the detail, which comes
 * back through setClueDetail. Each action starts from the bottom buttons or the more-operations
 * dialog, builds a request object and hands it to the presenter. Distribute and move first go
 * through a picker activity, and onActivityResult sends the request once the picker returns.
 */
package com.brarerix.crm.thread_pool.thread_pool_detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.thread.model.result.ClueListBean;
import com.brarerix.crm.thread.more_information.MoreInformationFragment;
import com.brarerix.crm.thread.task_record.ThreadTaskRecordFragment;
import com.brarerix.crm.thread.thread_trends.ThreadTrendsFragment;
import com.brarerix.crm.thread_pool.ThreadPoolMoreOperationDialog;
import com.brarerix.crm.thread_pool.model.request.DeletePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.DistributePoolClueToMember;
import com.brarerix.crm.thread_pool.model.request.LockPoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ReceivePoolClueDTO;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolChangeRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadAllocateResult;
import com.brarerix.crm.thread_pool.model.result.ThreadDeleteResult;
import com.brarerix.crm.thread_pool.model.result.ThreadListBean;
import com.brarerix.crm.thread_pool.model.result.ThreadLockResult;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolChangeResult;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListBean;
import com.brarerix.crm.thread_pool.model.result.ThreadReceiveResult;
import com.brarerix.crm.thread_pool.select_member.SelectMemberActivity;
import com.brarerix.crm.thread_pool.thread_pool_change.ThreadPoolChangeActivity;
import com.brarerix.crm.thread_pool.thread_pool_detail.data_detail.DataDetailFragment;
import com.brarerix.crm.thread_pool.thread_pool_manager.ThreadPoolManagerActivity;
import com.brarerix.crm.utils.SensitiveInfoUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公海线索详情
 */
public class ThreadPoolDetailActivity extends BaseMVPActivity<ThreadPoolDetailContract.View, ThreadPoolDetailPresenter> implements ThreadPoolDetailContract.View, View.OnClickListener, ThreadPoolMoreOperationDialog.OnDialogClickListener {
    private TextView mStatus, mContactsName, mPhone, mContactsRole, mJob, mJoinUser;
    private LinearLayout mLlDistrbute, mLlLock, mLlReceive, mLlMore;
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private FragmentManager mFragmentManager;
    //当前对象的id
    private String clueId, memberId;
    /**
     * Lock flag of the lead: null or 0 means unlocked, 1 locked; lockClue sends its opposite, and
     * only lockSuccess changes it after the server confirms.
     */
    private Integer isLock;
    /**
     * Pool model from the intent; its administrator list gates every admin action, and
     * onActivityResult replaces it with the pool picked on the move screen.
     */
    private ThreadPoolListBean threadPoolListBean;
    /**
     * List item from the intent; supplies the id and seasId for lock, receive, delete and move
     * requests, which go out with an empty ids list when it is null.
     */
    private ThreadListBean threadListBean;
    private ThreadTrendsFragment threadTrendsFragment;
    private DataDetailFragment dataDetailFragment;
    private ThreadTaskRecordFragment threadTaskRecordFragment;
    private MoreInformationFragment moreInformationFragment;
    /**
     * Holds the four tab fragments in tab order; the tab listener indexes it by the selected
     * position, so its order must match mTabEntities.
     */
    private List<Fragment> fragmentList;
    private ThreadPoolMoreOperationDialog threadPoolMoreOperationDialog;
    private ImageView ivIsLock;
    private TextView tvIsLock;

    @Override
    protected int getLayoutId() {
        return R.layout.thread_pool_activity_thread_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "线索名称";
    }

    @Override
    protected void initView() {
        mStatus = findViewById(R.id.status);
        mContactsName = findViewById(R.id.contacts_name);
        mPhone = findViewById(R.id.phone);
        mContactsRole = findViewById(R.id.contacts_role);
        mJob = findViewById(R.id.job);
        mJoinUser = findViewById(R.id.join_user);
        mTabLayout = findViewById(R.id.commonTabLayout);
        mLlDistrbute = findViewById(R.id.ll_distrbute);
        mLlLock = findViewById(R.id.ll_lock);
        mLlReceive = findViewById(R.id.ll_receive);
        mLlMore = findViewById(R.id.ll_more);
        ivIsLock = findViewById(R.id.ivIsLock);
        tvIsLock = findViewById(R.id.tvIsLock);
    }

    @Override
    protected void initData() {
        // Extras are read before initTabLayout because each fragment is created with clueId; a
        // missing thread_id extra leaves clueId null for the fragments and the detail query alike.
        clueId = getIntent().getStringExtra("thread_id");
        threadPoolListBean = (ThreadPoolListBean) getIntent().getSerializableExtra("thread_sea_model");
        threadListBean = (ThreadListBean) getIntent().getSerializableExtra("thread_list");
        // The lock button follows the item's flag: null or 0 shows the lock action, 1 shows
        // cancel-lock, and any other value leaves the layout's label. With no list item isLock
        // stays null.
        if(threadListBean != null){
            isLock = threadListBean.getIsLock();
            if(isLock != null){
                if(isLock == 0){
                    tvIsLock.setText("锁定线索");
                    ivIsLock.setImageResource(R.drawable.ic_unlocking);
                }else if(isLock == 1){
                    tvIsLock.setText("取消锁定");
                    ivIsLock.setImageResource(R.drawable.ic_locking);
                }
            }else{
                tvIsLock.setText("锁定线索");
                ivIsLock.setImageResource(R.drawable.ic_unlocking);
            }
        }

        initTabLayout();
        // The tabs exist before the detail query is sent; its reply arrives in setClueDetail.
        mPresenter.queryClueDetail(clueId);
    }

    @Override
    protected void initListener() {
        mLlDistrbute.setOnClickListener(this);
        mLlLock.setOnClickListener(this);
        mLlReceive.setOnClickListener(this);
        mLlMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buttons are told apart by comparing with the bound views' ids; with a null pool model,
        // distribute and lock do nothing at all.
        if(id == mLlDistrbute.getId()){
            if (threadPoolListBean != null) {
                List<String> seasAdministratorsArr = threadPoolListBean.getSeasAdministratorsArr();
                String sharedUserId = SharedUtils.getUserId();
                // Admin check: the administrator list must be non-null and non-empty, the saved
                // user id non-empty, and contained in the list; otherwise a toast says the user is
                // not a pool administrator.
                if (seasAdministratorsArr != null && seasAdministratorsArr.size() > 0 && !TextUtils.isEmpty(sharedUserId) && seasAdministratorsArr.contains(sharedUserId)) {
                    // Only a null member list is refused here; an empty list still opens the
                    // picker. Request code 8102 is matched in onActivityResult to read the chosen
                    // member and send the allocation.
                    if(threadPoolListBean.getSeasMembersUserArr() == null){
                        ToastUtils.show("暂无线索池成员");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("thread_sea_model", threadPoolListBean);
                    startActivityForResult(intent, SelectMemberActivity.class, 8102);
                }else{
                    ToastUtils.show("当前用户不是线索池管理员");
                }
            }
        }else if(id == mLlLock.getId()){
            if (threadPoolListBean != null) {
                List<String> seasAdministratorsArr = threadPoolListBean.getSeasAdministratorsArr();
                String sharedUserId = SharedUtils.getUserId();
                if (seasAdministratorsArr != null && seasAdministratorsArr.size() > 0 && !TextUtils.isEmpty(sharedUserId) && seasAdministratorsArr.contains(sharedUserId)) {
                    lockClue();
                }else{
                    ToastUtils.show("当前用户不是线索池管理员");
                }
            }
        }else if(id == mLlReceive.getId()){
            if(threadListBean != null){
                receiveClue();
            }
        }else if(id == mLlMore.getId()){
            // The dialog is rebuilt on each tap from the current list item, with this activity as
            // its click listener so its buttons arrive in onDialogClick; the field is kept so
            // onDestroy can dismiss it.
            threadPoolMoreOperationDialog = new ThreadPoolMoreOperationDialog(threadListBean, this,  this);
            threadPoolMoreOperationDialog.show();
        }
    }

    @Override
    public void onDialogClick(View view) {
        // Handles the dialog's buttons, matched by layout ids rather than bound views; distribute,
        // lock and receive behave as in onClick, and move and delete exist only here. Every admin
        // action repeats the same membership check.
        int id = view.getId();
        if(id == R.id.ll_distrbute){
            if (threadPoolListBean != null) {
                List<String> seasAdministratorsArr = threadPoolListBean.getSeasAdministratorsArr();
                String sharedUserId = SharedUtils.getUserId();
                if (seasAdministratorsArr != null && seasAdministratorsArr.size() > 0 && !TextUtils.isEmpty(sharedUserId) && seasAdministratorsArr.contains(sharedUserId)) {
                    // Same member-list guard and 8102 request as the button path.
                    if(threadPoolListBean.getSeasMembersUserArr() == null){
                        ToastUtils.show("暂无线索池成员");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("thread_sea_model", threadPoolListBean);
                    startActivityForResult(intent, SelectMemberActivity.class, 8102);
                }else{
                    ToastUtils.show("当前用户不是线索池管理员");
                }
            }
        }else if(id == R.id.ll_lock){
            if (threadPoolListBean != null) {
                List<String> seasAdministratorsArr = threadPoolListBean.getSeasAdministratorsArr();
                String sharedUserId = SharedUtils.getUserId();

                if (seasAdministratorsArr != null && seasAdministratorsArr.size() > 0 && !TextUtils.isEmpty(sharedUserId) && seasAdministratorsArr.contains(sharedUserId)) {
                    lockClue();
                }else{
                    ToastUtils.show("当前用户不是线索池管理员");
                }
            }
        }else if(id == R.id.ll_receive){
            // Like the button path, this checks only the list item, so the id list is never empty.
            if(threadListBean != null) {
                receiveClue(); // 领取
            }
        }else if(id == R.id.ll_change){
            if (threadPoolListBean != null) {
                List<String> seasAdministratorsArr = threadPoolListBean.getSeasAdministratorsArr();
                String sharedUserId = SharedUtils.getUserId();

                if (seasAdministratorsArr != null && seasAdministratorsArr.size() > 0 && !TextUtils.isEmpty(sharedUserId) && seasAdministratorsArr.contains(sharedUserId)) {
                    // Request 8101 returns the chosen pool model, which onActivityResult stores
                    // before sending the move request.
                    startActivityForResult(ThreadPoolChangeActivity.class, 8101);
                }else{
                    ToastUtils.show("当前用户不是线索池管理员");
                }
            }
        }else if(id == R.id.ll_delete){
            if (threadPoolListBean != null) {
                List<String> seasAdministratorsArr = threadPoolListBean.getSeasAdministratorsArr();
                String sharedUserId = SharedUtils.getUserId();
                if (seasAdministratorsArr != null && seasAdministratorsArr.size() > 0 && !TextUtils.isEmpty(sharedUserId) && seasAdministratorsArr.contains(sharedUserId)) {
                    // Delete asks for confirmation first; only the confirm button sends the
                    // request.
                    deleteDialog();
                }else{
                    ToastUtils.show("当前用户不是线索池管理员");
                }
            }
        }
    }

    private void deleteDialog() {
        // Cancel only closes the warning; confirm calls deleteClue.
        DialogUtils.showWarningDialog(this, "确定删除此线索吗?",
                getString(R.string.crm_cancel), new WarnDialog.OnCancelClickListener() {
                    @Override
                    public void onLeftClick() {
                    }
                },
                getString(R.string.crm_sure), new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        deleteClue();
                    }
                }
        );
    }

    private void deleteClue() {
        // Sends clueId in its own field and the list item's id in ids, with the item's seasId;
        // without a list item ids is empty and seasId stays unset.
        DeletePoolClueDTO deletePoolClueDTO = new DeletePoolClueDTO();
        deletePoolClueDTO.setClueId(clueId);
        List<String> ids = new ArrayList<>();
        if(threadListBean != null){
            ids.add(threadListBean.getId());
            deletePoolClueDTO.setSeasId(threadListBean.getSeasId());
        }
        deletePoolClueDTO.setIds(ids);
        mPresenter.deleteClue(deletePoolClueDTO);
    }

    private void changePool() {
        // The seasId comes from threadPoolListBean, which onActivityResult has just replaced with
        // the picked pool, so it names the destination rather than the current pool.
        ThreadPoolChangeRequest changeRequest = new ThreadPoolChangeRequest();
        List<String> ids = new ArrayList<>();
        if(threadListBean != null){
            ids.add(threadListBean.getId());
        }
        changeRequest.setIds(ids);
        if(threadPoolListBean != null){
            changeRequest.setSeasId(threadPoolListBean.getSeasId());
        }
        mPresenter.changeClue(changeRequest);
    }

    private void lockClue() {
        // Requests the opposite of the current flag: null or 0 sends 1, any other value sends 0.
        // Example: isLock 1 sends 0 (unlock). isLock itself changes only in lockSuccess.
        LockPoolClueDTO lockPoolClueDTO = new LockPoolClueDTO();
        List<String> ids = new ArrayList<>();
        if(threadListBean != null){
            ids.add(threadListBean.getId());
            lockPoolClueDTO.setSeasId(threadListBean.getSeasId());
        }
        lockPoolClueDTO.setIds(ids);
        if(isLock == null){
            lockPoolClueDTO.setIsLock(1);
        }else{
            if(isLock == 0){
                lockPoolClueDTO.setIsLock(1);
            }else{
                lockPoolClueDTO.setIsLock(0);
            }
        }
        mPresenter.lockClue(lockPoolClueDTO);
    }

    private void receiveClue() {
        // Claims the item for the department id saved in SharedUtils; unlike distribute and lock,
        // no administrator check is made.
        ReceivePoolClueDTO receivePoolClueDTO = new ReceivePoolClueDTO();
        List<String> ids = new ArrayList<>();
        if(threadListBean != null){
            ids.add(threadListBean.getId());
        }
        receivePoolClueDTO.setIds(ids);
        receivePoolClueDTO.setOrganizationId(SharedUtils.getDepartmentId());
        mPresenter.receiveClue(receivePoolClueDTO);
    }

    //分配人员
    private void allocateClue() {
        // seasId is set only when threadListBean is non-null, and memberId must have been set from
        // the picker result. The id sent is clueId, which may come from the detail response.
        DistributePoolClueToMember distributePoolClueToMember = new DistributePoolClueToMember();
        List<String> list = new ArrayList<>();
        list.add(clueId);
        if(threadListBean != null){
            distributePoolClueToMember.setSeasId(threadListBean.getSeasId());
        }
        distributePoolClueToMember.setIds(list);
        distributePoolClueToMember.setJoinUser(memberId);
        // Organization comes from the saved department id, as in receiveClue.
        distributePoolClueToMember.setOrganizationId(SharedUtils.getDepartmentId());
        mPresenter.allocateClue(distributePoolClueToMember);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initTabLayout() {
        // All four fragments are added once and then only shown or hidden, so each keeps its state
        // across tab switches; tab 0 starts visible both in the container and in the tab bar.
        mFragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        threadTrendsFragment = ThreadTrendsFragment.newInstance(true, clueId);
        dataDetailFragment = DataDetailFragment.newInstance(clueId);
        threadTaskRecordFragment = ThreadTaskRecordFragment.newInstance(clueId);
        moreInformationFragment = MoreInformationFragment.newInstance(clueId);
        fragmentList.add(threadTrendsFragment);
        fragmentList.add(dataDetailFragment);
        fragmentList.add(threadTaskRecordFragment);
        fragmentList.add(moreInformationFragment);
        mFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragmentList.get(0))
                .add(R.id.fl_content, fragmentList.get(1))
                .add(R.id.fl_content, fragmentList.get(2))
                .add(R.id.fl_content, fragmentList.get(3))
                .hide(fragmentList.get(1)).hide(fragmentList.get(2)).hide(fragmentList.get(3))
                .show(fragmentList.get(0))
                .commit();
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("线索动态", 0, 0));
        mTabEntities.add(new TabEntity("资料详情", 0, 0));
        mTabEntities.add(new TabEntity("任务记录", 0, 0));
        mTabEntities.add(new TabEntity("更多信息", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Hides all four and shows the chosen one in a single transaction;
                // commitAllowingStateLoss lets a tap after state is saved go through instead of
                // throwing.
                mFragmentManager.beginTransaction()
                        .hide(fragmentList.get(0)).hide(fragmentList.get(1)).hide(fragmentList.get(2)).hide(fragmentList.get(3))
                        .show(fragmentList.get(position))
                        .commitAllowingStateLoss();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the more-operations dialog if one was ever created, so it does not outlive the
        // activity's window.
        super.onDestroy();
        if(threadPoolMoreOperationDialog != null){
            threadPoolMoreOperationDialog.dismiss();
        }
    }

    /**
     * 渲染页面
     *
     * @param clueListBean
     */
    @Override
    public void setClueDetail(ClueListBean clueListBean) {
        // Ignores a null reply; otherwise replaces the placeholder title with the lead name and
        // overwrites clueId, which allocateClue and deleteClue read afterward. The phone number
        // passes through SensitiveInfoUtils.mobile before display.
        if (clueListBean == null)
            return;
        getTopbarView().title(clueListBean.getClueName());
        clueId = clueListBean.getClueId();
        CRMUtils.setText(mStatus, clueListBean.getClueStatusName());
        CRMUtils.setText(mContactsName, clueListBean.getContactsName());
        String showPhone = SensitiveInfoUtils.mobile(clueListBean.getContactsPhone());
        CRMUtils.setText(mPhone, showPhone);
        CRMUtils.setText(mContactsRole, clueListBean.getContactsRoleName());
        CRMUtils.setText(mJob, clueListBean.getContactsPosition());
        CRMUtils.setText(mJoinUser, clueListBean.getJoinUserName());
    }

    @Override
    public void allocateSuccess(ThreadAllocateResult result) {
        // Like the other success callbacks, this starts the pool manager activity without
        // finishing this one.
        ToastNewUtils.show("分配成功");
        startActivity(new Intent(this, ThreadPoolManagerActivity.class));
    }

    @Override
    public void receiveSuccess(ThreadReceiveResult result) {
        ToastNewUtils.show("领取成功");
        startActivity(new Intent(this, ThreadPoolManagerActivity.class));
    }

    @Override
    public void lockSuccess(ThreadLockResult result) {
        // Toast and label follow the flag as it was before the request: null or 0 means a lock
        // just succeeded, 1 an unlock. Example: isLock 0 shows the lock toast, switches the button
        // to cancel-lock and sets isLock to 1.
        if(isLock == null){
            ToastNewUtils.show("锁定成功");
            tvIsLock.setText("取消锁定");
            ivIsLock.setImageResource(R.drawable.ic_locking);
        }else{
            if(isLock == 0){
                ToastNewUtils.show("锁定成功");
                tvIsLock.setText("取消锁定");
                ivIsLock.setImageResource(R.drawable.ic_locking);
            }else if(isLock == 1){
                ToastNewUtils.show("取消锁定成功");
                tvIsLock.setText("锁定线索");
                ivIsLock.setImageResource(R.drawable.ic_unlocking);
            }
        }
        // Flips the flag to match what lockClue sent, so a second tap sends the opposite request.
        isLock = (isLock == null || isLock == 0) ? 1 : 0;
        startActivity(new Intent(this, ThreadPoolManagerActivity.class));
    }

    @Override
    public void changeSuccess(ThreadPoolChangeResult result) {
        ToastNewUtils.show("更换成功");
        startActivity(new Intent(this, ThreadPoolManagerActivity.class));
    }

    @Override
    public void deleteSuccess(ThreadDeleteResult result) {
        ToastNewUtils.show("删除成功");
        startActivity(new Intent(this, ThreadPoolManagerActivity.class));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker results are dropped, so no request is sent; data is read only after
        // this check.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        //更换线索池
        if (requestCode == 8101) {
            // Replaces the pool model with the picked destination before changePool reads its
            // seasId.
            threadPoolListBean = (ThreadPoolListBean) data.getSerializableExtra("thread_sea_model");
            changePool();
        } else if (requestCode == 8102) { //分配人员
            // The picker's thread_sea_ids extra holds the chosen member id, sent as joinUser.
            memberId = data.getStringExtra("thread_sea_ids");
            allocateClue(); //分配人员接口
        }
    }

}
