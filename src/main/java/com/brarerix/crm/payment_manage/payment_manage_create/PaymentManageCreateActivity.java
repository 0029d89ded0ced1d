/*
 * Collects the fields for a new payment record and submits them through the presenter. Customer,
 * order and period are picked in separate screens started for result, and choosing an upstream
 * item clears everything below it. A plan passed in the intent fills in the customer and order and
 * locks both fields. Notice recipients arrive either from an EventBus broadcast or as a JSON list
 * from the list editor, and refreshAdapter shows them as at most five avatars plus one add or more
 * tile. After a successful save the screen finishes and, when source_code is 1, opens the detail
 * screen for the new record.
 */
package com.brarerix.crm.payment_manage.payment_manage_create;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.common.select_my_consumer.SelectConsumerActivity;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.model.request.payment_manage.PaymentManageCreateDTO;
import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.crm.model.result.payment_plan.PaymentPlanDetailVO;
import com.brarerix.crm.payment_manage.payment_manage_detail.PaymentManageDetailActivity;
import com.brarerix.crm.payment_manage.select_order_with_plan.OrderListWithPlanVO;
import com.brarerix.crm.payment_manage.select_order_with_plan.SelectOrderWithPlanActivity;
import com.brarerix.crm.payment_manage.select_payment_plan_one.SelectPaymentPlanOneActivity;
import com.brarerix.crm.task.SelectPersonActivity;
import com.brarerix.crm.task.create_common_task.AddPersonAdapter;
import com.brarerix.crm.task.create_common_task.AddPersonAdapterBean;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：新建回款记录
 */
public class PaymentManageCreateActivity extends BaseMVPActivity<PaymentManageCreateContract.View, PaymentManageCreatePresenter>
        implements PaymentManageCreateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private TextView mTvConnectConsumer;//关联客户
    private TextView mTvConnectOrder;//关联关联订单
    private TextView mTvPaymentNum;//回款期数
    private TextView mTvPaymentDate;//计划回款日期
    private EditText mEtPaymentMoney;//计划回款金额
    private TextView mTvPayStyle;//回款方式
    private TextView mTvPaymentPersonName;//收款人
    private SimpleDraweeView mImgHead;//收款人头像
    private EditText mEtRemark;//备注
    private RecyclerView mRvNoticePerson;//通知人员
    private NoDoubleClickButton mBtnNext; // 下一步

    /**
     * Loaded on the first tap of the pay-style field and kept even when empty, so an empty result
     * makes the next tap query again.
     */
    private List<TypeModel> mPayStyleList;//回款方式
    /**
     * Created only in queryTypeListSuccess with a non-empty list, so onClick reaches it only after
     * mPayStyleList has entries.
     */
    private OptionsPickerView mPayStylePickerView;
    /**
     * Null until the user picks a style, and commit then leaves payType unset.
     */
    private TypeModel mPayStyleModel;

    /**
     * Defaults to 1 when the intent has no extra, and only the value 1 makes commitSuccess open
     * the detail screen.
     */
    private int mSourceCode;//来源用于逻辑判断
    /**
     * Non-null only when the caller passes a plan, which fixes the customer and order for the
     * whole session.
     */
    private PaymentPlanDetailVO mPlanBean;//回款计划详情
    private String mConsumerId;//客户id
    private String mOrderId;//订单id
    /**
     * Filled only from the intent plan or from an order result, and the period picker needs it.
     */
    private String mPlanId;//回款计划id
    /**
     * Set from the period picker and reset to null whenever the customer or order changes.
     */
    private Integer mBackPayPeriods;//回款期数
    /**
     * commit reads the amount from this model. The date text is filled only when the model is
     * non-null and is cleared whenever the model is reset, so the date check in validate depends
     * on that pairing.
     */
    private PaymentPlanDetailVO.SetBackPayPlanBean mPaymentModel;

    /**
     * Holds every recipient, while the adapter gets the trimmed display list that refreshAdapter
     * builds from it.
     */
    private List<AddPersonAdapterBean> mPersonList = new ArrayList<>();
    private AddPersonAdapter mPersonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_manage_activity_create;
    }

    @Override
    protected void initView() {
        mTvConnectConsumer = findViewById(R.id.tv_connect_consumer);
        mTvConnectOrder = findViewById(R.id.tv_connect_order);
        mTvPaymentNum = findViewById(R.id.tv_payment_num);
        mTvPaymentDate = findViewById(R.id.tv_payment_date);
        mEtPaymentMoney = findViewById(R.id.et_payment_money);
        mTvPayStyle = findViewById(R.id.tv_pay_style);
        mTvPaymentPersonName = findViewById(R.id.tv_payment_person_name);
        mImgHead = findViewById(R.id.img_head);
        mEtRemark = findViewById(R.id.et_remark);
        mRvNoticePerson = findViewById(R.id.rv_notice_person);

        mBtnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        SoftHideKeyBoardUtil.assistActivity(this);

        //绑定来源
        mSourceCode = getIntent().getIntExtra("source_code", 1);
        // Date and amount come from the chosen period, so the user cannot type them.
        mTvPaymentDate.setEnabled(false);//控制选择时间不可用
        mEtPaymentMoney.setEnabled(false);//控制回款金额不可用
        // The payee is always the logged-in user, and commit sends the same user id as payeeId.
        FrescoUtil.loadImage(mImgHead, SharedUtils.getUserInfo().getUserLogo());
        mTvPaymentPersonName.setText(SharedUtils.getUserName());

        // 设置通知适配器
        mPersonAdapter = new AddPersonAdapter();
        // Six columns fit the five avatars plus the single add or more tile that refreshAdapter
        // produces.
        mRvNoticePerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvNoticePerson.setAdapter(mPersonAdapter);
        // Run once here so the add tile shows before any recipient exists.
        refreshAdapter();

        // With a plan, customer and order come from it and their fields lose the arrow and are
        // disabled, so only the period and the optional fields stay editable.
        mPlanBean = (PaymentPlanDetailVO) getIntent().getSerializableExtra("payment_plan_bean");
        if (mPlanBean != null) {
            mConsumerId = mPlanBean.getCustomerId();//客户id
            mTvConnectConsumer.setText(mPlanBean.getCustomerName());//客户名称
            mTvConnectConsumer.setCompoundDrawables(null, null, null, null);//隐藏箭头
            mTvConnectConsumer.setEnabled(false);//客户选择

            mOrderId = mPlanBean.getOrderId();//订单id
            mTvConnectOrder.setText(mPlanBean.getOrderName());//订单名称
            mTvConnectOrder.setCompoundDrawables(null, null, null, null);//隐藏箭头
            mTvConnectOrder.setEnabled(false);//订单选择

            mPlanId = mPlanBean.getPlanId();//回款计划id

        }
    }

    @Override
    protected void initListener() {

        // The top-bar back icon uses the same leave confirmation as the hardware back key.
        getTopbarView().leftIcon(view -> {
            showWarningDialog();
        });

        //关联客户
        mTvConnectConsumer.setOnClickListener(this);
        //关联订单
        mTvConnectOrder.setOnClickListener(this);
        //选择期数
        mTvPaymentNum.setOnClickListener(this);
        //选择回款方式
        mTvPayStyle.setOnClickListener(this);
        //保存
        mBtnNext.setOnClickListener(this);
        //列表item点击事件
        mPersonAdapter.setOnItemClickListener(this);
        //列表item子控件点击事件
        mPersonAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        closeKeyboard();
        int id = v.getId();
        Intent intent = new Intent();
        // The request codes 36001 to 36004 used below are matched in onActivityResult.
        if (id == mTvConnectConsumer.getId()) {//关联客户
            //键盘收起
            closeKeyboard();
            // 跳转选择客户列表
            intent.putExtra("source_code", 1);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, SelectConsumerActivity.class, 36001);
        } else if (id == mTvConnectOrder.getId()) {//关联订单
            //键盘收起
            closeKeyboard();
            //先判断客户id
            if (TextUtils.isEmpty(mConsumerId)) {
                ToastUtils.show("请选择客户");
                return;
            }

            // 跳转选择订单列表
            intent.putExtra("source_code", 1);
            intent.putExtra("consumer_id", mConsumerId);
            startActivityForResult(intent, SelectOrderWithPlanActivity.class, 36002);


        } else if (id == mTvPaymentNum.getId()) {//关联期数
            //键盘收起
            closeKeyboard();
            //先判断客户id
            if (TextUtils.isEmpty(mConsumerId)) {
                ToastUtils.show("请选择客户");
                return;
            }

            //先判断回款计划id
            if (TextUtils.isEmpty(mPlanId)) {
                ToastUtils.show("请选择订单");
                return;
            }

            // 跳转选择回款期数
            intent.putExtra("payment_plan_id", mPlanId);
            startActivityForResult(intent, SelectPaymentPlanOneActivity.class, 36004);
        } else if (id == mTvPayStyle.getId()) {//选择回款方式
            //键盘收起
            closeKeyboard();
            // The first tap loads the types asynchronously. Later taps reuse the picker built in
            // queryTypeListSuccess.
            if (CollectionUtils.isEmpty(mPayStyleList)) {
                mPresenter.queryAllType();
            } else {
                mPayStylePickerView.show();
            }
        } else if (id == mBtnNext.getId()) {//点击下一步
            //先校验必填
            if (validate()) {
                //直接提交
                commit();
            }
        }
    }

    @Override
    public void queryTypeListSuccess(List<TypeModel> list) {
        this.mPayStyleList = list;
        if (CollectionUtils.isEmpty(mPayStyleList)) {
            ToastUtils.show("暂无数据");
        } else {
            // 回款方式PickerView
            mPayStylePickerView = CRMUtils.showTypeDialog(this, mPayStyleList, (options1, options2, options3, v) -> {
                //返回的分别是四个级别的选中位置
                mPayStyleModel = mPayStyleList.get(options1);
                //显示数据
                mTvPayStyle.setText(mPayStyleModel.getDictionaryName());
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions index the display list, not mPersonList, so the add and more tiles are
        // recognised by their flags.
        AddPersonAdapterBean bean = mPersonAdapter.getData().get(position);
        if (bean == null) {
            return;
        }

        // 添加人员
        if (bean.isEmpty()) {
            // 选择通知人员
            ArrayList<String> alreadySelect = new ArrayList<>();
            for (AddPersonAdapterBean addPersonAdapterBean : mPersonList) {
                alreadySelect.add(String.valueOf(addPersonAdapterBean.getUserId()));
            }
            BaseUtils.selectPersons(this, "选择通知人员", SharedUtils.getCompanyId(), SharedUtils.getDepartmentId(), 3, alreadySelect, ActivityCode.EVENT_CODE_PAYMENT_MANAGE_SELECT_NOTICE_PERSON);
        } else if (bean.isMore()) {// 查看更多
            // 选择通知人员
            Intent intent = new Intent();
            intent.putExtra("source_code", 1);
            intent.putExtra("title", "选择通知人员");
            intent.putExtra("list", GsonUtils.toString(mPersonList));
            startActivityForResult(intent, SelectPersonActivity.class, 36003);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 删除通知人员
        mPersonList.remove(position);
        refreshAdapter();
    }

    /**
     * 接收广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode eventBusMode) {
        // initData registers this subscriber, and it ignores every event type except person
        // selection.
        if (eventBusMode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }
        ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) eventBusMode.getMode();
        int requestCode = eventBusMode.getRequestCode();
        // The request code keeps selections meant for other screens from changing this list.
        if (requestCode == ActivityCode.EVENT_CODE_PAYMENT_MANAGE_SELECT_NOTICE_PERSON) {
            // A selection replaces the whole list, so a null or empty selection leaves no
            // recipients.
            mPersonList.clear();
            if (CollectionUtils.isNotEmpty(list)) {
                for (QueryTeamOrgEmpTreeResult result : list) {
                    AddPersonAdapterBean bean = new AddPersonAdapterBean();
                    bean.setUserId(result.getUserId());
                    bean.setUserName(result.getUserName());
                    bean.setIconUrl(result.getUserHeadUrl());
                    mPersonList.add(bean);
                }
            }

            refreshAdapter();
        }
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        // Examples: 0 recipients gives [add], 3 gives three avatars plus add, and 8 gives the
        // first five plus a more tile holding size 8.
        List<AddPersonAdapterBean> showList = new ArrayList<>();
        // 显示的数据
        if (mPersonList.isEmpty()) {
            // 添加按钮
            AddPersonAdapterBean bean = new AddPersonAdapterBean();
            bean.setEmpty(true);
            showList.add(bean);
        } else {
            // Up to five recipients leave room for the add tile in the six-column grid. More than
            // five trade the add tile for the more tile.
            if (mPersonList.size() <= 5) {
                showList.addAll(mPersonList);
                // 添加按钮
                AddPersonAdapterBean bean = new AddPersonAdapterBean();
                bean.setEmpty(true);
                showList.add(bean);
            } else {
                showList.add(mPersonList.get(0));
                showList.add(mPersonList.get(1));
                showList.add(mPersonList.get(2));
                showList.add(mPersonList.get(3));
                showList.add(mPersonList.get(4));
                // 更多按钮
                AddPersonAdapterBean bean = new AddPersonAdapterBean();
                // The size lets the more tile show the total, including the hidden entries.
                bean.setMore(true);
                bean.setSize(mPersonList.size());
                showList.add(bean);
            }
        }
        mPersonAdapter.setNewData(showList);
    }


    /**
     * 校验
     */
    private boolean validate() {
        //先判断客户id
        if (TextUtils.isEmpty(mConsumerId)) {
            ToastUtils.show("请选择客户");
            return false;
        }

        //先判断订单id
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtils.show("请选择订单");
            return false;
        }

        //先判断回款期数
        if (TextUtils.isEmpty(mTvPaymentDate.getText()) || TextUtils.isEmpty(mTvPaymentNum.getText())) {
            ToastUtils.show("请选择回款期次");
            return false;
        }

        return true;
    }

    /**
     * 提交
     */
    private void commit() {

        PaymentManageCreateDTO paymentManageCreateDTO = new PaymentManageCreateDTO();
        // Long.parseLong throws NumberFormatException unless the stored user and company ids are
        // numeric strings.
        paymentManageCreateDTO.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
        paymentManageCreateDTO.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        // The department is optional, and organizationId stays unset when it is empty.
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            paymentManageCreateDTO.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }

        paymentManageCreateDTO.setCustomerId(mConsumerId);
        paymentManageCreateDTO.setOrderId(mOrderId);
        paymentManageCreateDTO.setPlanId(mPlanId);
        paymentManageCreateDTO.setBackPayPeriods(mBackPayPeriods);
        // The date text is parsed with the pattern yyyy/MM/dd, so the period's planBackPayTime
        // must arrive in that format.
        paymentManageCreateDTO.setBackPayTime(DateUtils.time2Stamp(mTvPaymentDate.getText().toString(), "yyyy/MM/dd"));
        // The amount comes from the period model, not from the disabled EditText.
        paymentManageCreateDTO.setBackPayMoney(mPaymentModel.getPlanBackPayMoney());
        if (mPayStyleModel != null) {
            paymentManageCreateDTO.setPayType(mPayStyleModel.getDictionaryId());//回款方式
        }
        paymentManageCreateDTO.setPayeeId(Long.parseLong(SharedUtils.getUserId()));//收款人
        paymentManageCreateDTO.setRemark(mEtRemark.getText().toString().trim());//备注
        // Entries with a null bean or null id are skipped, and informUserIds stays unset when
        // there are no recipients.
        if (mPersonList.size() > 0) {
            List<Long> personId = new ArrayList<>();
            for (AddPersonAdapterBean bean : mPersonList) {
                if (bean != null && bean.getUserId() != null) {
                    personId.add(bean.getUserId());
                }
            }
            paymentManageCreateDTO.setInformUserIds(personId);
        }

        this.mPresenter.commit(paymentManageCreateDTO);
    }

    @Override
    public void commitSuccess(String paymentManageId) {
        // RESULT_OK tells the caller a record was created, and the detail screen opens only for
        // source 1.
        setResult(RESULT_OK);
        finish();
        if (mSourceCode == 1) {
            //下一页
            Intent intent = new Intent();
            intent.putExtra("payment_manage_id", paymentManageId);
            startActivity(intent, PaymentManageDetailActivity.class);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves all current selections unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 36001://关联客户
                ConsumerSelectVO.ListBean consumerBean = (ConsumerSelectVO.ListBean) data.getSerializableExtra("consumer_up_consumer");
                // A new customer invalidates the order, plan and period, so those fields are
                // cleared before the new customer is stored.
                if (consumerBean != null) {
                    mOrderId = "";
                    mTvConnectOrder.setText("");

                    mPlanId = "";
                    mPaymentModel = null;
                    mBackPayPeriods = null;
                    mTvPaymentNum.setText("");
                    mEtPaymentMoney.setText("");
                    mTvPaymentDate.setText("");

                    mConsumerId = consumerBean.getCustomerId();
                    mTvConnectConsumer.setText(consumerBean.getCustomerName());

                }
                break;
            case 36002://关联订单
                OrderListWithPlanVO.ListBean orderBean = (OrderListWithPlanVO.ListBean) data.getSerializableExtra("order_bean");
                // The new order brings its own plan id, and the previously chosen period is
                // cleared because it belonged to another plan.
                if (orderBean != null) {
                    mOrderId = orderBean.getOrderId();
                    mTvConnectOrder.setText(orderBean.getOrderName());

                    mPlanId = orderBean.getPlanId();
                    mPaymentModel = null;
                    mBackPayPeriods = null;
                    mTvPaymentNum.setText("");
                    mEtPaymentMoney.setText("");
                    mTvPaymentDate.setText("");
                }
                break;
            case 36004://关联回款期数
                // The period number defaults to 1 when the extra is missing, so a result of 3
                // shows the label 第3期.
                mBackPayPeriods = data.getIntExtra("payment_manage_position", 1);
                String position = String.valueOf(mBackPayPeriods);
                mTvPaymentNum.setText("第" + position + "期");
                mPaymentModel = (PaymentPlanDetailVO.SetBackPayPlanBean) data.getSerializableExtra("payment_manage_bean");
                // Without a bean the number label is set but the date stays empty, so validate
                // still blocks submission.
                if (mPaymentModel != null) {
                    mTvPaymentDate.setText(mPaymentModel.getPlanBackPayTime());
                    mEtPaymentMoney.setText(mPaymentModel.getPlanBackPayMoney());
                }
                break;
            case 36003:// 返回的列表
                // The edited list from the more editor replaces the whole recipient list.
                mPersonList = GsonUtils.toList(data.getStringExtra("list"), AddPersonAdapterBean.class);
                refreshAdapter();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the dialog's
        // confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示离开时的弹窗
     */
    private void showWarningDialog() {
        // Cancel does nothing, and confirm finishes the screen without saving.
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?", "取消", () -> {
        }, "确定", (WarnDialog.OnSureClickListener) () -> {
            finish();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "新建回款记录";
    }


}
