/*
 * Hosts the approval screens: a two-tab bar switches between the approval list fragment and the
 * create fragment, both kept alive in one container. Intent extras choose the mode: flag picks a
 * title and swaps the tabs for an add button, approve_type_id decides which create screen that
 * button opens, and num is passed to the list. Two permission queries start in initView; one sets
 * hasPermission for the management button, the other sets isHaveConsumerPermission for the add
 * button. Child screens report back through onActivityResult, which refreshes the list or the
 * create page.
 */
package com.brarerix.oa.approval.approval_fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.QueryAppModelCodeListener;
import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.approval_create_fragment.ApprovalCreateActivity;
import com.brarerix.oa.approval.approval_create_fragment.ApprovalCreateFragment;
import com.brarerix.oa.approval.process_management.list.ApprovalProcessManagementActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApprovalActivity extends BaseMVPActivity<BaseView, BasePresenterImpl<BaseView>> implements View.OnClickListener, OnTabSelectListener , QueryAppModelCodeListener {
    private CommonTabLayout mTabLayout;
    private ImageView mImgSelect;
    private ImageView mImgBack;
    private FragmentManager mFragmentManager;
    /**
     * Index 0 is the approval list and index 1 the create page, matching tab positions so
     * onTabSelect can index it directly.
     */
    private List<Fragment> fragmentList;
    private NoDoubleClickTextView mTvRight;
    private ApprovalFragment approvalFragment;
    private ApprovalCreateFragment createFragment;
    private ImageView mImgAdd;
    private TextView mTvApprovalTitle;
    /**
     * Set only by queryAppModelCodeSuccess; it gates the management button and its visibility on
     * tab changes.
     */
    private boolean hasPermission = false;
    private String approvalTypeId;//跳转流程的id
    /**
     * Becomes true only in the CRM query callback, which initView starts only when approvalTypeId
     * is non-empty, so the switch in onClick never sees a null id.
     */
    private boolean isHaveConsumerPermission = false;
    /**
     * -1 means no flag extra was given; any other value switches the screen to single-list mode in
     * initData.
     */
    private int approvalType = -1;
    /**
     * Last selected tab, read by the permission callback because its reply may arrive after the
     * user has switched tabs.
     */
    private int position;
    /**
     * Indexed by the flag extra, e.g. flag 2 gives the third title.
     */
    private String[] titles = {"退款管理", "发票管理", "费用管理", "报销管理"};
    private TextView mTvCompanyName;

    /**
     * Must run before initView, which reads approvalTypeId to decide whether to start the CRM
     * query.
     */
    @Override
    public void getBundle() {
        //获取审批类型及流程id
        Intent intent = getIntent();
        if (intent != null) {
            approvalType = intent.getIntExtra("flag", -1);
            approvalTypeId = intent.getStringExtra("approve_type_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_approval;
    }

    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        mTvApprovalTitle = findViewById(R.id.tv_approval);
        mImgAdd = findViewById(R.id.img_add);
        mImgBack = findViewById(R.id.img_back);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgSelect = findViewById(R.id.img_select);
        mTabLayout = findViewById(R.id.tabLayout);
        mTvRight = findViewById(R.id.tv_right);

        ArrayList<String> list = new ArrayList<>();
        // The request carries this single module code, and its reply arrives in
        // queryAppModelCodeSuccess on this activity.
        list.add("OA-M5");
        //查询是否有创建审批的权限
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(list), this);

        // The CRM result only matters on the add-button path, which needs a type id to choose a
        // screen.
        if(!TextUtils.isEmpty(approvalTypeId)) {
            queryIsHaveCrmLimit();
        }
    }

    @Override
    protected void initData() {
        // 如果传入了审批类型，就根据传过来的参数显示标题
        if(approvalType != -1) {
            // An out-of-range flag keeps the layout's title but still hides the tabs and filter
            // and shows the add button.
            if(approvalType >= 0 && approvalType < titles.length) {
                mTvApprovalTitle.setText(titles[approvalType]);//设置显示标题
            }
          //隐藏审批页面的顶部点击
            mTabLayout.setVisibility(View.GONE);
            mImgSelect.setVisibility(View.GONE);
            mImgAdd.setVisibility(View.VISIBLE);
        }

        //设置企业名称
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        initTabLayout();
    }

    private void initTabLayout() {
        //根据传入的数字显示对应的列表
        int num = getIntent().getIntExtra("num", 0);
        //初始化fragment
        mFragmentManager = getSupportFragmentManager();
        // Both fragments are added once and then toggled with hide and show, so switching tabs
        // keeps each fragment's state; the list starts visible to match tab 0.
        fragmentList = new ArrayList();
        // The num extra (default 0) and the type id are handed to the list fragment.
        approvalFragment = ApprovalFragment.newInstance(num, approvalTypeId);//审批
        fragmentList.add(approvalFragment);
        createFragment = new ApprovalCreateFragment();
        fragmentList.add(createFragment);
        mFragmentManager.beginTransaction()
                .add(R.id.fl_content, fragmentList.get(0))
                .add(R.id.fl_content, fragmentList.get(1))
                .hide(fragmentList.get(1))
                .show(fragmentList.get(0))
                .commit();

        //配置数据
        ArrayList<CustomTabEntity> data = new ArrayList<>();
        data.add(new TabEntity("审批", R.drawable.ic_chakanshenpi_sel, R.drawable.ic_chakanshenpi_nor));
        data.add(new TabEntity("创建", R.drawable.ic_chuangjianshenpi_se, R.drawable.ic_chuangjiansheni_nor));
        mTabLayout.setTabData(data);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);

    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgSelect.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mImgAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so each branch handles exactly one of the four listeners set in
        // initListener.
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mImgSelect.getId()) {
            approvalFragment.filter();
        } else if (v.getId() == mTvRight.getId()) {
            if(hasPermission) {
                startActivity(ApprovalProcessManagementActivity.class);
            } else {
                ToastUtils.show("暂无权限，请联系管理员");
            }
        } else if (v.getId() == mImgAdd.getId()) {
            //特殊页面
            if(isHaveConsumerPermission) {
                // Four fixed type ids open dedicated create screens with request code 0, so
                // onActivityResult refreshes the list afterwards. Any other id opens the generic
                // create activity without a result, so that path triggers no refresh.
                switch (approvalTypeId) {
                    case "1565750481980173"://费用申请
                        // Resolving the target class can throw; the exception is printed and the
                        // screen stays where it is.
                        try {
                            Intent intent = new Intent(this, ModuleSelect.toCostCreateActivity());
                            ApprovalActivity.this.startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "1565750481980174"://发票申请
                        try {
                            Intent intent = new Intent(this, ModuleSelect.toInvoiceCreateActivity());
                            ApprovalActivity.this.startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "1565750481980175"://报销
                        try {
                            Intent intent = new Intent(this, ModuleSelect.toReimburseCreateActivity());
                            ApprovalActivity.this.startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "1565750481980172"://发票退款申请
                        try {
                            Intent intent = new Intent(this, ModuleSelect.toRefundCreateActivity());
                            ApprovalActivity.this.startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default://其他流程
                        startActivity(ApprovalCreateActivity.class);
                        break;
                }
            }else {
                ToastUtils.show("暂无权限");
            }
        }
    }

    public void setFilterImage(boolean flag) {
        // Receives whether a filter is active and swaps the filter icon between its checked and
        // plain forms.
        mImgSelect.setImageResource(flag ? R.drawable.ic_shaixuan_checked : R.drawable.ic_shaixuan);
    }

    @Override
    public void onTabSelect(int position) {
        this.position = position;
        // The filter icon belongs to the list tab only.
        mImgSelect.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Without permission the management button's visibility is left untouched.
        if (hasPermission)
            mTvRight.setVisibility(this.position == 1 ? View.VISIBLE : View.GONE);
        // Hiding both fragments and then showing the chosen one works from any previous tab.
        // commitAllowingStateLoss avoids the exception that commit throws once the state has been
        // saved.
        mFragmentManager.beginTransaction().hide(fragmentList.get(0)).hide(fragmentList.get(1)).show(fragmentList.get(position)).commitAllowingStateLoss();
    }

    @Override
    public void onTabReselect(int position) {
    }


    @Override
    protected String setTopBarTitle() {
        return null;
    }

    //查询是否有创建审批的权限
    @Override
    public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> resultList) {
        // A null or empty reply leaves hasPermission false.
        if (CollectionUtils.isEmpty(resultList)) {
            return;
        }
        for (QueryAppModelCodeResult result : resultList) {
            String templateCode = result.getCode();
            //OA-M5-P11 新建审批
            if (TextUtils.equals(templateCode, "OA-M5-P11")) {
                // Shows the button at once if the create tab is already selected when the reply
                // arrives.
                mTvRight.setVisibility(this.position == 1 ? View.VISIBLE : View.GONE);
                hasPermission = true;
                break;
            }
        }
    }

    // 消费者相关权限只有一个有，就点击+号可以进去创建流程
    public void queryIsHaveCrmLimit() {
        ArrayList<String> appModelCode = new ArrayList<>();
        appModelCode.add("CRM");
        // Uses its own listener so this reply does not pass through queryAppModelCodeSuccess
        // above.
        BaseUtils.queryAppModelCode(getNetTag(), new QueryAppModelCodeRequest(appModelCode), new QueryAppModelCodeListener() {
            @Override
            public void queryAppModelCodeSuccess(List<QueryAppModelCodeResult> resultList) {
                if ( CollectionUtils.isEmpty(resultList)) {
                    isHaveConsumerPermission = false;
                    return;
                }
                boolean hasCrm = false;
                for (QueryAppModelCodeResult result : resultList) {
                    String templateCode = result.getCode();
                    // 只要有一个CRM相关的权限，就让它进入
                    if (!TextUtils.isEmpty(templateCode) && templateCode.contains("CRM")) {
                        hasCrm = true;
                        break;
                    }
                }
                isHaveConsumerPermission = hasCrm;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so the custom result code 1 is handled separately below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {//创建之后刷新审批页面的数据
                if (approvalFragment != null)
                    approvalFragment.refreshDataInActivity();
            }else if (requestCode == 1) {//在审批列表中点击审批，就需要刷新
                if (approvalFragment != null)
                    approvalFragment.refreshDataInActivity();
            }
        } else if (resultCode == 1) {//刷新创建页的数据
           if(createFragment != null) {
               createFragment.requestData();
           }
        }
    }
}
