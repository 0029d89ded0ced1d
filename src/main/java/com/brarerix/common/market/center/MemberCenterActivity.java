/*
 * Runs the membership center screen: three plan cards (free, VIP, SVIP), a checkable list of
 * feature modules, and one action button. initData asks the presenter for the plans, and
 * queryComboListSuccess fills the shared fields: the plan list, the plan ids, the already opened
 * plan and its status badge. Each parent or child check change ends in updateComboViewData, which
 * finds the highest grade among checked features and passes the matching plan to
 * showSelectComboView. showSelectComboView sets the button text, mToMemberType and the card sizes.
 * The button then reads mToMemberType, while card taps go through a presenter order check before
 * toBuyCombo opens MemberConfigActivity.
 */
package com.brarerix.common.market.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.AppUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StatusUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.base.widget.NoPaddingTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.center.adapter.CentersModuleAdapter;
import com.brarerix.common.market.config.MemberConfigActivity;
import com.brarerix.common.market.config_function_model.DeployCompanyDunctionRequest;
import com.brarerix.common.market.config_function_model.UpgradeToVIPDialog;
import com.brarerix.common.market.detail.MemberDetailActivity;
import com.brarerix.common.market.entity.ComboEntity;
import com.brarerix.common.market.entity.ComboExt;
import com.brarerix.common.market.entity.ComboObjectEntity;
import com.brarerix.common.market.entity.HomeCenterRes;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.brarerix.common.market.entity.ModuleEntity;
import com.brarerix.common.market.me.MemberMeActivity;
import com.brarerix.common.market.widget.CustomerCommonDialog;
import com.brarerix.common.market.widget.divider.Dp2Px;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员中心
 */
public class MemberCenterActivity extends BaseMVPActivity<MemberCenterContract.View, MemberCenterPresenter> implements MemberCenterContract.View, View.OnClickListener {

    /**
     * Feature module list; initListener gives it one header and one footer view.
     */
    private RecyclerView rvModuleList;
    private CentersModuleAdapter mModuleAdapter;


    private NoDoubleClickTextView tvNextBtn;
    /**
     * The three card images are resized to show which plan is selected: 121x80 dp for the selected
     * card and 108x72 dp for the other two.
     */
    private ImageView ivBack, ivTelCustomer, ivMemberPerson, ivCardFree, ivCardVip, ivCardSvip;
    private NoPaddingTextView tvVipName, tvVipDesc;
    /**
     * Status badges for the opened plan; queryComboListSuccess shows at most one of the three and
     * hides the others.
     */
    private TextView tvFreeStatus, tvVipStatus, tvSvipStatus, tvLookDetail;
    private ConstraintLayout clFreeCard, clVipCard, clSvipCard;

    /**
     * Holds at most the first three plans from the server. updateComboViewData indexes it by
     * grade, so index 0 must be the free plan, 1 VIP and 2 SVIP.
     */
    private List<ComboEntity> mComboList = new ArrayList<>();
    /**
     * Pre-sales phone number; when it is empty, tapping the customer icon does nothing.
     */
    private String mTelPhone;
    /**
     * Expiry time from the server, forwarded to MemberConfigActivity inside a ComboExt.
     */
    private String mExpireTime;
    /**
     * Ids of the plans with grade 1 and grade 2. They stay null when the list has no such plan,
     * and then toBuyCombo returns without opening anything.
     */
    private Long mVipComboId;
    private Long mSvipComboId;

    /**
     * Assigned only in showSelectComboView; the detail link and the upgrade dialog do nothing
     * while it is null.
     */
    private ComboEntity mCurrentSelectCombo;//当前选中的套餐
    /**
     * Grade of the plan the checked features call for, 0 to 2; updateComboViewData recomputes it
     * after every check change.
     */
    private int mCurrentSelectVipGrade = 0;
    /**
     * If several plans report openStatus 1, the last one in the list is kept.
     */
    private ComboEntity mOpenedCombo;//已开通的套餐 null 没有开通过
    /**
     * With 0 the action button does nothing, because onClick only handles negative and positive
     * values.
     */
    private int mToMemberType = 0;//-1 一键配置 1 购买会员 3 升级会员
    /**
     * Read only by showUpgradeDialog. Card taps ask the presenter instead of using this value.
     */
    private int mIsHaveUnenabledOrder = 0;//是否存在未启用的订单 0 不存在 1 存在


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtils.changeStatusTextColor(this, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_member_centers;
    }

    @Override
    protected String setTopBarTitle() {
        // No title text; initView makes the top bar full screen and the layout has its own back
        // icon.
        return null;
    }

    @Override
    protected void initView() {

        // Binds every view used later. initListener attaches listeners to these fields, so the
        // fields must be set first.
        getTopbarView().fullScreen();
        rvModuleList = findViewById(R.id.rv_centers_module_list);

        ivBack = findViewById(R.id.iv_common_member_center_back);
        ivTelCustomer = findViewById(R.id.iv_centers_customer);
        ivMemberPerson = findViewById(R.id.iv_centers_person);
        tvVipName = findViewById(R.id.tv_centers_vip_name);
        tvLookDetail = findViewById(R.id.tv_centers_look_detail);
        tvVipDesc = findViewById(R.id.tv_centers_vip_desc);
        tvNextBtn = findViewById(R.id.tv_centers_next_btn);
        ivCardFree = findViewById(R.id.iv_centers_card_free);
        ivCardVip = findViewById(R.id.iv_centers_card_vip);
        ivCardSvip = findViewById(R.id.iv_centers_card_svip);
        tvFreeStatus = findViewById(R.id.tv_centers_card_free_status);
        tvVipStatus = findViewById(R.id.tv_centers_card_vip_status);
        tvSvipStatus = findViewById(R.id.tv_centers_card_svip_status);
        clFreeCard = findViewById(R.id.cl_free_combo_card);
        clVipCard = findViewById(R.id.cl_vip_combo_card);
        clSvipCard = findViewById(R.id.cl_svip_combo_card);

    }

    @Override
    protected void initData() {
        // This is the only request at start; every plan, module and button state is filled in when
        // queryComboListSuccess is called back.
        mPresenter.queryComboList();
    }

    @Override
    protected void initListener() {
        // One listener serves all clicks; onClick tells the views apart by id.
        ivBack.setOnClickListener(this);
        ivTelCustomer.setOnClickListener(this);
        ivMemberPerson.setOnClickListener(this);
        tvNextBtn.setOnClickListener(this);
        tvLookDetail.setOnClickListener(this);
        clFreeCard.setOnClickListener(this);
        clVipCard.setOnClickListener(this);
        clSvipCard.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvModuleList.setLayoutManager(layoutManager);
        // The adapter starts empty, and queryComboListSuccess replaces its data.
        mModuleAdapter = new CentersModuleAdapter(new ArrayList<>());
        // Parent toggles act on a whole module and child toggles act on one feature; both paths
        // end by recomputing the selected plan.
        mModuleAdapter.setOnCentersModuleParentCheckedChangedListener(new CentersModuleAdapter.OnCentersModuleParentCheckedChangedListener() {
            @Override
            public void onParentChanged(boolean isChecked, RecyclerView rv, ModuleEntity moduleEntity) {
                parentCheckChanged(isChecked, rv, moduleEntity.getId());
            }

            @Override
            public void onChildChanged(boolean isChecked, int position, ModuleEntity moduleEntity, ModuleChildEntity childEntity) {
                childCheckChanged(isChecked, position, moduleEntity, childEntity);
            }
        });
        rvModuleList.setAdapter(mModuleAdapter);
        // The header is inflated without a parent. The footer is inflated against the
        // RecyclerView's parent without being attached, so it gets layout params suited to that
        // parent.
        View headerView = View.inflate(this, R.layout.common_header_centers_module_list, null);
        mModuleAdapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.common_footer_centers_module_list, (ViewGroup) rvModuleList.getParent(), false);
        mModuleAdapter.addFooterView(footerView);
    }


    @Override
    public void onClick(View v) {
        // Clicks are matched by view id in order; a view whose id matches none of these is
        // ignored.
        if (v.getId() == ivBack.getId()) {
            finish();
        } else if (v.getId() == ivTelCustomer.getId()) {
            consulting();
        } else if (v.getId() == tvLookDetail.getId()) {
            // The detail page needs a shown plan with an id; before the plans load, the tap is
            // dropped.
            if (mCurrentSelectCombo == null || mCurrentSelectCombo.getId() == null)
                return;
            Intent intent = new Intent(MemberCenterActivity.this, MemberDetailActivity.class);
            intent.putExtra("ext_member_type", mToMemberType);
            intent.putExtra("ext_comboid", mCurrentSelectCombo.getId());
            intent.putExtra("member_buy_grade", mCurrentSelectCombo.getGrade());
            startActivity(intent);
        } else if (v.getId() == tvNextBtn.getId()) {
            // -1 means the selected plan is already covered, so the checked features are deployed
            // directly. 1 (buy) and 3 (upgrade) open the purchase dialog first.
            if (mToMemberType < 0) {
                toConfig();
            } else if (mToMemberType > 0) {//购买或升级
                showUpgradeDialog();
            }
        } else if (v.getId() == clVipCard.getId()) {
            // Card taps do not buy at once. The presenter checks for an order not yet enabled and
            // reports back through selectOrderStatusSuccess with the same grade.
            mPresenter.selectOrderStatusIsTwo(1);//购买VIP
        } else if (v.getId() == clSvipCard.getId()) {
            mPresenter.selectOrderStatusIsTwo(2);//购买SVIP
        } else if (v.getId() == ivMemberPerson.getId()) {
            startActivity(MemberMeActivity.class);
        }
    }

    /**
     * Stops early on a null response or a null plan object, leaving every field and view as it
     * was.
     */
    @Override
    public void queryComboListSuccess(HomeCenterRes data) {
        if (data == null)
            return;
        ComboObjectEntity combos = data.getComboObjectVO();
        if (combos == null)
            return;
        mExpireTime = combos.getExpireTime();
        mTelPhone = combos.getPreSalesTelephone();
        List<ComboEntity> comboList = combos.getComboVO();
        // A missing flag counts as 0, meaning there is no order waiting to be enabled.
        mIsHaveUnenabledOrder = combos.getIsHaveUnenabledOrder() == null ? 0 : combos.getIsHaveUnenabledOrder();

        mComboList.clear();
        if (CollectionUtils.isNotEmpty(comboList)) {
            // Only three cards exist. For example, with five plans returned only the first three
            // are copied, and addAll copies the subList's elements into mComboList.
            if (combos.getComboVO().size() > 3) {
                List<ComboEntity> subList = combos.getComboVO().subList(0, 3);
                mComboList.addAll(subList);
            } else {
                mComboList.addAll(combos.getComboVO());
            }
        }


        List<ModuleEntity> moduleList = data.getComboModule();
        if (moduleList == null) moduleList = new ArrayList<>();
        // A parent shows as selected only when every child has isOn 1. For example, 2 of 3
        // children on gives false; modules without children keep their flag.
        for (ModuleEntity module : moduleList) {
            List<ModuleChildEntity> children = module.getChildren();
            if (CollectionUtils.isEmpty(children))
                continue;
            int partFlag = 0;
            for (ModuleChildEntity child : children) {
                if (child.getIsOn() != null && child.getIsOn() == 1) {
                    partFlag++;
                }
            }
            if (partFlag == children.size()) {//整个父级列表都被选中了
                module.setSelect(true);
            } else {
                module.setSelect(false);
            }
        }
        // The module list is shown before the plan check below, so it still appears when no plans
        // come back.
        mModuleAdapter.setNewData(moduleList);

        if (CollectionUtils.isEmpty(mComboList))
            return;
        // Records the ids of the VIP and SVIP plans and finds the plan the member has already
        // opened.
        for (int i = 0; i < mComboList.size(); i++) {
            if (Integer.valueOf(1).equals(mComboList.get(i).getGrade())) {
                mVipComboId = mComboList.get(i).getId();
            } else if (Integer.valueOf(2).equals(mComboList.get(i).getGrade())) {
                mSvipComboId = mComboList.get(i).getId();
            }
            Integer open = mComboList.get(i).getOpenStatus();
            if (open != null && open == 1) {
                mOpenedCombo = mComboList.get(i);
            }
        }

        // The badge is drawn only when the server sends a status text. Its background follows the
        // status; a status other than 1, 2 or 3 leaves the background as it was.
        if (mOpenedCombo != null) {
            int grade = mOpenedCombo.getGrade() == null ? 0 : mOpenedCombo.getGrade();
            // A missing status counts as 1, which draws the active background.
            int status = combos.getMemberOpenStatus() == null ? 1 : combos.getMemberOpenStatus();
            if (!TextUtils.isEmpty(combos.getMemberOpenStatusDesc())) {
                if (grade == 0) {
                    tvFreeStatus.setVisibility(View.VISIBLE);
                    tvVipStatus.setVisibility(View.GONE);
                    tvSvipStatus.setVisibility(View.GONE);
                    tvFreeStatus.setText(combos.getMemberOpenStatusDesc());
                    if (status == 1) {//启用中
                        tvFreeStatus.setBackgroundResource(R.drawable.shape_vipcard_opened_bg);
                    } else if (status == 3) {//已过期
                        tvFreeStatus.setBackgroundResource(R.drawable.shape_vipcard_expired_bg);
                    } else if (status == 2) {//待启用
                        tvFreeStatus.setBackgroundResource(R.drawable.shape_vipcard_countdown_bg);
                    }
                } else if (grade == 1) {
                    tvFreeStatus.setVisibility(View.GONE);
                    tvVipStatus.setVisibility(View.VISIBLE);
                    tvSvipStatus.setVisibility(View.GONE);
                    tvVipStatus.setText(combos.getMemberOpenStatusDesc());
                    if (status == 1) {//启用中
                        tvVipStatus.setBackgroundResource(R.drawable.shape_vipcard_opened_bg);
                    } else if (status == 3) {//已过期
                        tvVipStatus.setBackgroundResource(R.drawable.shape_vipcard_expired_bg);
                    } else if (status == 2) {//待启用
                        tvVipStatus.setBackgroundResource(R.drawable.shape_vipcard_countdown_bg);
                    }
                } else if (grade == 2) {
                    tvFreeStatus.setVisibility(View.GONE);
                    tvVipStatus.setVisibility(View.GONE);
                    tvSvipStatus.setVisibility(View.VISIBLE);
                    tvSvipStatus.setText(combos.getMemberOpenStatusDesc());
                    if (status == 1) {//启用中
                        tvSvipStatus.setBackgroundResource(R.drawable.shape_vipcard_opened_bg);
                    } else if (status == 3) {//已过期
                        tvSvipStatus.setBackgroundResource(R.drawable.shape_vipcard_expired_bg);
                    } else if (status == 2) {//待启用
                        tvSvipStatus.setBackgroundResource(R.drawable.shape_vipcard_countdown_bg);
                    }
                }
            }
        }

        // With the opened plan known, the selected plan, the button and the card sizes can be
        // worked out.
        updateComboViewData();
    }


    /**
     * Called after the presenter deploys the checked modules. Choosing the right button posts a
     * QUIT_COMPANY event and closes this screen.
     */
    @Override
    public void deployCompanyDunction() {
        DialogUtils.showWarningDialog(MemberCenterActivity.this, "您的配置已生效,请至工作页面查看", "去看看", "稍后查看", 19, new WarnDialog.OnSureClickListener() {
            @Override
            public void onRightClick() {
                EventBus.getDefault().post(new EventBusMode<>(EventBusType.QUIT_COMPANY));
                finish();
            }
        });
    }

    /**
     * flag is unboxed, so it must not be null. When no order is pending, a purchase starts only
     * for a grade above the opened plan. For example, with VIP opened a VIP tap does nothing and
     * an SVIP tap calls toBuyCombo(2).
     */
    @Override
    public void selectOrderStatusSuccess(Boolean flag, int grade) {
        if (flag) {
            com.hjq.toast.ToastUtils.show("您有未启用的订单，不能再次购买");
        } else {
            if (grade == 1) {
                if ((mOpenedCombo == null || mOpenedCombo.getGrade() == null ? 0 : mOpenedCombo.getGrade()) < 1) {
                    toBuyCombo(1);
                }
            } else if (grade == 2) {
                if ((mOpenedCombo == null || mOpenedCombo.getGrade() == null ? 0 : mOpenedCombo.getGrade()) < 2) {
                    toBuyCombo(2);
                }
            }
        }
    }


    /**
     * 最终购买套餐
     *
     * @param memberType 要购买的会员等级 1 VIP 2 SVIP
     */
    private void toBuyCombo(int memberType) {
        // Converts the target grade into a plan id and a type code for MemberConfigActivity: 1
        // buys from the free plan, 3 upgrades VIP to SVIP, and 0 covers the other cases.
        Long comboId = null;
        int toMemberType = 0;
        if (memberType == 1) {//购买VIP
            comboId = mVipComboId;
            // && binds tighter than ||, so this means no opened plan, or an opened plan with a
            // grade below 1. An opened plan whose grade is null falls to 0.
            if (mOpenedCombo == null || mOpenedCombo.getGrade() != null && mOpenedCombo.getGrade() < 1) {//当前是免费套餐
                toMemberType = 1;
            } else {
                toMemberType = 0;
            }
        } else if (memberType == 2) {//购买SVIP
            comboId = mSvipComboId;
            // For example, with VIP opened, the first test fails and the second gives 3, an
            // upgrade. With a grade 0 plan opened, the result is 1.
            if (mOpenedCombo == null || mOpenedCombo.getGrade() != null && mOpenedCombo.getGrade() == 0) {
                //从免费套餐购买
                toMemberType = 1;
            } else if (mOpenedCombo.getGrade() != null && mOpenedCombo.getGrade() == 1) {
                //从VIP升级
                toMemberType = 3;
            } else {
                toMemberType = 0;
            }
        }
        // Stops when the plan list had no plan of that grade or the id is 0.
        if (comboId == null || comboId == 0)
            return;
        ComboExt ext = new ComboExt();
        ext.setExpireTime(mExpireTime);
        // The people limit comes from the opened plan's initial number, and is null when nothing
        // is opened.
        ext.setMaxPeople(mOpenedCombo == null ? null : mOpenedCombo.getInitNumber());
        Intent intent = new Intent(getContext(), MemberConfigActivity.class);
        intent.putExtra("ext_member_type", toMemberType);
        intent.putExtra("ext_comboid", comboId);
        intent.putExtra("member_buy_grade", memberType);
        intent.putExtra("member_buy_combo", ext);
        startActivity(intent);
    }


    /**
     * 会员功能列表父级别选中状态变更监听
     */
    private void parentCheckChanged(boolean isChecked, RecyclerView rv, Long id) {
        // Sets every child of the module with the given id to the parent's new state and refreshes
        // the nested list passed in. The loop stops at the first match, and the selected plan is
        // then recomputed.
        List<ModuleEntity> data = mModuleAdapter.getData();
        if (CollectionUtils.isEmpty(data)) return;
        for (ModuleEntity moduleEntity1 : data) {
            if (id != null && id.equals(moduleEntity1.getId())) {
                if (isChecked) {
                    List<ModuleChildEntity> children = moduleEntity1.getChildren();
                    // A matched module without children changes nothing; continue goes on scanning
                    // the remaining modules.
                    if (CollectionUtils.isEmpty(children))
                        continue;
                    for (ModuleChildEntity child : children) {
                        child.setIsOn(1);
                    }
                } else {
                    List<ModuleChildEntity> children = moduleEntity1.getChildren();
                    if (CollectionUtils.isEmpty(children))
                        continue;
                    for (ModuleChildEntity child : children) {
                        child.setIsOn(0);
                    }
                }
                if (rv.getAdapter() != null) {
                    rv.getAdapter().notifyDataSetChanged();
                }
                break;
            }
        }
        updateComboViewData();
    }

    /**
     * 会员功能列表子级别选中状态变更监听
     */
    private void childCheckChanged(boolean isChecked, int position, ModuleEntity moduleEntity, ModuleChildEntity childEntity) {
        // Counts the children's current isOn values, so the adapter must have stored the toggled
        // child's new state before this call.
        if (CollectionUtils.isEmpty(mModuleAdapter.getData()))
            return;

        int vipGrade = childEntity.getVipGrade() == null ? 0 : childEntity.getVipGrade();
        if (isChecked) {
            // Raises the selected grade only; updateComboViewData below works the grade out again
            // from all checked features.
            if (mCurrentSelectVipGrade < vipGrade) {
                mCurrentSelectVipGrade = vipGrade;
            }
            // When the parent is already selected, this returns before the row refresh and before
            // updateComboViewData.
            if (moduleEntity.isSelect())
                return;

            List<ModuleChildEntity> children = moduleEntity.getChildren();
            if (CollectionUtils.isEmpty(children))
                return;

            int openedCount = 0;
            for (ModuleChildEntity child : children) {
                if (child.getIsOn() != null && child.getIsOn().equals(1)) {
                    openedCount++;
                }
            }
            // Checking the last unchecked child marks the parent selected. For example, 3 of 3 on
            // sets the flag true.
            if (openedCount == children.size()) {
                moduleEntity.setSelect(true);
            }
        } else {
            List<ModuleChildEntity> children = moduleEntity.getChildren();
            if (CollectionUtils.isEmpty(children))
                return;
            int openedCount = 0;
            for (ModuleChildEntity child : children) {
                if (child.getIsOn() != null && child.getIsOn().equals(1)) {
                    openedCount++;
                }
            }
            // Any child left off clears the parent flag, so the parent checkbox follows its
            // children.
            if (openedCount < children.size()) {
                moduleEntity.setSelect(false);
            }
        }
        // Refreshes the row at the position the adapter reported, then recomputes the selected
        // plan.
        mModuleAdapter.notifyItemChanged(position);
        updateComboViewData();

    }

    /**
     * 当会员功能列表数据源发生变化时，更新界面数据
     */
    private void updateComboViewData() {
        // With SVIP already opened there is nothing higher to pick, so that plan is shown whatever
        // is checked.
        int openedGrade = 0;
        if (mOpenedCombo != null) {
            openedGrade = mOpenedCombo.getGrade() == null ? 0 : mOpenedCombo.getGrade();
            if (openedGrade == 2) {//最大已开通SVIP
                showSelectComboView(mOpenedCombo);
                return;
            }
        }
        List<ModuleEntity> data = mModuleAdapter.getData();
        if (CollectionUtils.isEmpty(data)) return;
        // Index 0 marks a checked free feature, 1 a checked VIP feature and 2 a checked SVIP
        // feature.
        int[] vipGrades = {0, 0, 0};//数组元素表示会员功能是否存在
        for (ModuleEntity moduleEntity : data) {
            List<ModuleChildEntity> children = moduleEntity.getChildren();
            if (CollectionUtils.isEmpty(children))
                continue;
            for (ModuleChildEntity moduleChild : children) {
                if (moduleChild.getIsOn() != null && moduleChild.getIsOn().equals(1)) {
                    if (moduleChild.getVipGrade() != null && moduleChild.getVipGrade() == 1) {//VIP功能被选择
                        vipGrades[1] = 1;
                    } else if (moduleChild.getVipGrade() != null && moduleChild.getVipGrade() == 2) {// SVIP功能被选择
                        vipGrades[2] = 1;
                    } else {//普通功能被选择
                        vipGrades[0] = 1;
                    }
                }
            }
        }

        boolean isMaxSvip = vipGrades[2] == 1;
        boolean isMaxVip = vipGrades[1] == 1;

        // With VIP opened the selection never drops below VIP. Any opened grade other than 0 or 1
        // leaves mCurrentSelectVipGrade unchanged.
        if (openedGrade == 1) {//当前套餐是VIP
            if (isMaxSvip) {//更新到更高等级的套餐SVIP
                mCurrentSelectVipGrade = 2;
            } else {//套餐等级不变
                mCurrentSelectVipGrade = 1;
            }
        } else if (openedGrade == 0) {
            // For example, with nothing opened and one SVIP feature checked, the grade becomes 2
            // even if VIP features are checked too.
            if (isMaxSvip) {
                mCurrentSelectVipGrade = 2;
            } else if (isMaxVip) {
                mCurrentSelectVipGrade = 1;
            } else {
                mCurrentSelectVipGrade = 0;
            }
        }
        // The grade is used as an index. If the list is shorter than the grade, for example grade
        // 2 with only two plans, the view keeps its previous plan.
        if (mComboList != null && mComboList.size() > mCurrentSelectVipGrade) {
            showSelectComboView(mComboList.get(mCurrentSelectVipGrade));
        }
    }

    /**
     * 显示套餐信息
     */
    private void showSelectComboView(ComboEntity comboEntity) {
        // Stores the plan as the current selection and writes its name and short description. The
        // description view is hidden when the description is empty.
        if (comboEntity == null)
            return;
        mCurrentSelectCombo = comboEntity;
        tvVipName.setText(comboEntity.getComboName() == null ? "" : comboEntity.getComboName());
        tvVipDesc.setText(comboEntity.getSimpleIntroduce() == null ? "" : comboEntity.getSimpleIntroduce());
        if (TextUtils.isEmpty(comboEntity.getSimpleIntroduce())) {
            tvVipDesc.setVisibility(View.GONE);
        } else {
            tvVipDesc.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams lpFree = ivCardFree.getLayoutParams();
        ViewGroup.LayoutParams lpVip = ivCardVip.getLayoutParams();
        ViewGroup.LayoutParams lpSvip = ivCardSvip.getLayoutParams();
        // The opened grade and the selected grade together decide the button text and code: 2
        // always gives one-key config (-1). With 1 opened, selecting 2 gives upgrade (3). With 0
        // opened, selecting 1 or 2 gives buy (1).
        int grade = mOpenedCombo == null || mOpenedCombo.getGrade() == null ? 0 : mOpenedCombo.getGrade();
        if (grade == 2) {//最大已开通SVIP
            tvNextBtn.setText("一键配置");
            mToMemberType = -1;

            // With SVIP opened, the SVIP card is enlarged and the other two are shrunk.
            lpFree.width = Dp2Px.convert(this, 108);
            lpFree.height = Dp2Px.convert(this, 72);
            ivCardFree.setLayoutParams(lpFree);
            lpVip.width = Dp2Px.convert(this, 108);
            lpVip.height = Dp2Px.convert(this, 72);
            ivCardVip.setLayoutParams(lpVip);
            lpSvip.height = Dp2Px.convert(this, 80);
            lpSvip.width = Dp2Px.convert(this, 121);
            ivCardSvip.setLayoutParams(lpSvip);
        } else if (grade == 1) {
            // With VIP opened, selecting SVIP asks for an upgrade; otherwise the checked features
            // fit VIP and can be deployed directly.
            if (mCurrentSelectVipGrade > grade) {//选中的套餐是SVIP
                tvNextBtn.setText("升级会员");
                mToMemberType = 3;
                //升级

                lpFree.width = Dp2Px.convert(this, 108);
                lpFree.height = Dp2Px.convert(this, 72);
                ivCardFree.setLayoutParams(lpFree);
                lpVip.width = Dp2Px.convert(this, 108);
                lpVip.height = Dp2Px.convert(this, 72);
                ivCardVip.setLayoutParams(lpVip);
                lpSvip.width = Dp2Px.convert(this, 121);
                lpSvip.height = Dp2Px.convert(this, 80);
                ivCardSvip.setLayoutParams(lpSvip);
            } else {
                tvNextBtn.setText("一键配置");
                mToMemberType = -1;

                lpFree.width = Dp2Px.convert(this, 108);
                lpFree.height = Dp2Px.convert(this, 72);
                ivCardFree.setLayoutParams(lpFree);
                lpVip.width = Dp2Px.convert(this, 121);
                lpVip.height = Dp2Px.convert(this, 80);
                ivCardVip.setLayoutParams(lpVip);
                lpSvip.width = Dp2Px.convert(this, 108);
                lpSvip.height = Dp2Px.convert(this, 72);
                ivCardSvip.setLayoutParams(lpSvip);

            }
        } else if (grade == 0) {
            // With nothing opened, the card that is enlarged is the one whose grade the checked
            // features need.
            if (mCurrentSelectVipGrade > grade && mCurrentSelectVipGrade == 1) {//购买VIP
                tvNextBtn.setText("购买会员");
                mToMemberType = 1;

                lpFree.width = Dp2Px.convert(this, 108);
                lpFree.height = Dp2Px.convert(this, 72);
                ivCardFree.setLayoutParams(lpFree);
                lpVip.width = Dp2Px.convert(this, 121);
                lpVip.height = Dp2Px.convert(this, 80);
                ivCardVip.setLayoutParams(lpVip);
                lpSvip.width = Dp2Px.convert(this, 108);
                lpSvip.height = Dp2Px.convert(this, 72);
                ivCardSvip.setLayoutParams(lpSvip);
            } else if (mCurrentSelectVipGrade > grade && mCurrentSelectVipGrade == 2) {//购买SVIP
                tvNextBtn.setText("购买会员");
                mToMemberType = 1;

                lpFree.width = Dp2Px.convert(this, 108);
                lpFree.height = Dp2Px.convert(this, 72);
                ivCardFree.setLayoutParams(lpFree);
                lpVip.width = Dp2Px.convert(this, 108);
                lpVip.height = Dp2Px.convert(this, 72);
                ivCardVip.setLayoutParams(lpVip);
                lpSvip.width = Dp2Px.convert(this, 121);
                lpSvip.height = Dp2Px.convert(this, 80);
                ivCardSvip.setLayoutParams(lpSvip);
            } else {
                // Only free features are checked, so the free card is enlarged and the button
                // deploys directly.
                tvNextBtn.setText("一键配置");
                mToMemberType = -1;

                lpFree.width = Dp2Px.convert(this, 121);
                lpFree.height = Dp2Px.convert(this, 80);
                ivCardFree.setLayoutParams(lpFree);
                lpVip.width = Dp2Px.convert(this, 108);
                lpVip.height = Dp2Px.convert(this, 72);
                ivCardVip.setLayoutParams(lpVip);
                lpSvip.width = Dp2Px.convert(this, 108);
                lpSvip.height = Dp2Px.convert(this, 72);
                ivCardSvip.setLayoutParams(lpSvip);
            }
        }

    }

    private void consulting() {
        // Without a phone number no dialog opens. Option 0 copies the number to the clipboard, and
        // any other option dials it.
        if (TextUtils.isEmpty(mTelPhone))
            return;
        new CustomerCommonDialog.Builder(this)
                .setListener(position -> {
                    if (position == 0) {
                        StringUtils.copy(getContext(), mTelPhone);
                        ToastUtils.show("已复制到剪切板");
                    } else {
                        AppUtils.callPhone(getContext(), mTelPhone);
                    }
                }).show();
    }


    private void toConfig() {
        // Gathers the ids of all checked child modules and asks the presenter to deploy them for
        // the company from SharedUtils. The success callback is deployCompanyDunction.
        if (mModuleAdapter == null)
            return;
        List<ModuleEntity> data = mModuleAdapter.getData();
        // The same toast is shown for an empty module list and for a list with nothing checked.
        if (CollectionUtils.isEmpty(data)) {
            com.blankj.utilcode.util.ToastUtils.showShort("请至少选择一个功能模块");
            return;
        }

        List<Long> ids = new ArrayList<>();
        for (ModuleEntity moduleEntity : data) {
            List<ModuleChildEntity> children = moduleEntity.getChildren();
            if (children == null)
                continue;
            for (ModuleChildEntity child : children) {
                // Only children with isOn 1 and a non-null id are sent; parents are never sent
                // themselves.
                if (child.getIsOn() != null && (child.getIsOn() == 1) && child.getId() != null) {//子模块被选中
                    ids.add(child.getId());
                }
            }
        }
        if (CollectionUtils.isEmpty(ids)) {
            com.blankj.utilcode.util.ToastUtils.showShort("请至少选择一个功能模块");
            return;
        }
        DeployCompanyDunctionRequest request = new DeployCompanyDunctionRequest();
        request.setCompanyId(SharedUtils.getCompanyId());
        request.setSecondModuleIdList(ids);
        mPresenter.deployCompanyDunction(request);
    }

    private void showUpgradeDialog() {
        // Uses the pending-order flag loaded with the plans, so a purchase is blocked without
        // another presenter call.
        if (mIsHaveUnenabledOrder == 1) {
            com.hjq.toast.ToastUtils.show("您有未启用的订单，不能再次购买");
            return;
        }
        if (mCurrentSelectCombo == null || mCurrentSelectCombo.getGrade() == null)
            return;
        // The dialog opens for the grade of the currently selected plan.
        int grade = mCurrentSelectCombo.getGrade() == null ? 1 : mCurrentSelectCombo.getGrade();
        new UpgradeToVIPDialog(this, grade, false)
                .setListener(new UpgradeToVIPDialog.UpgradeToVIPListener() {
                    @Override
                    public void upgradeTo(int grade) {
                        // Checked again at confirm time, because the selection can change while
                        // the dialog is open.
                        if (mCurrentSelectCombo == null || mCurrentSelectCombo.getId() == null)
                            return;
                        List<ModuleEntity> dataList = mModuleAdapter.getData();
                        if (CollectionUtils.isEmpty(dataList))
                            return;
                        // Builds new parent entries that hold only id, menu name and the checked
                        // children. The adapter's entities are not changed, and modules with
                        // nothing checked are skipped.
                        List<ModuleEntity> selectList = new ArrayList<>();
                        for (ModuleEntity moduleEntity : dataList) {
                            boolean isParentChcek = false;
                            List<ModuleChildEntity> childList = moduleEntity.getChildren();
                            if (CollectionUtils.isEmpty(childList))
                                continue;
                            List<ModuleChildEntity> children = new ArrayList<>();
                            for (ModuleChildEntity child : childList) {
                                if (child.getIsOn() != null && child.getIsOn() == 1) {
                                    isParentChcek = true;
                                    children.add(child);
                                }
                            }
                            if (isParentChcek) {
                                ModuleEntity parent = new ModuleEntity();
                                parent.setId(moduleEntity.getId());
                                parent.setMenuName(moduleEntity.getMenuName());
                                parent.setChildren(children);
                                selectList.add(parent);
                            }
                        }
                        ComboExt ext = new ComboExt();
                        ext.setExpireTime(mExpireTime);
                        ext.setMaxPeople(mOpenedCombo == null ? null : mOpenedCombo.getInitNumber());
                        Intent intent = new Intent(getContext(), MemberConfigActivity.class);
                        // Sends the type code current at confirm time (1 buy, 3 upgrade), together
                        // with the grade the dialog returns and the trimmed module list.
                        intent.putExtra("ext_member_type", mToMemberType);
                        intent.putExtra("ext_comboid", mCurrentSelectCombo.getId());
                        intent.putExtra("member_buy_grade", grade);
                        intent.putExtra("member_buy_module_list", (Serializable) selectList);
                        intent.putExtra("member_buy_combo", ext);
                        startActivity(intent);
                    }

                    @Override
                    public void learnMore(int grade) {

                    }
                })
                .show();
    }

}
