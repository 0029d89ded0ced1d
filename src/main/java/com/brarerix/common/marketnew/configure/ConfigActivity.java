/*
 * Lets the user configure an upgrade package: it loads configuration data through the presenter,
 * shows the included module tree, parameter modules and people-count and duration options, keeps
 * the price in step with the choices, and opens the purchase screen. getBundle turns intent extras
 * into mConfigParam, initData sends it, and onSuccess stores the response in mData and fills the
 * lists. Each option click goes through a 500 ms debounce to calculatePrice, which builds a
 * CountMoneyParam from the flags now set in mData; calculateSuccess shows the returned price. The
 * deploy button builds a GoBuyComboParam from that last param and price, or from mData's defaults.
 */
package com.brarerix.common.marketnew.configure;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.CommonUtils;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.GoBuyComboParam;
import com.brarerix.common.market.order.MemberBuyActivity;
import com.brarerix.common.marketnew.configure.adapter.ConfigAdapter;
import com.brarerix.common.marketnew.configure.adapter.DurationAdapter;
import com.brarerix.common.marketnew.configure.adapter.ModuleAdapter;
import com.brarerix.common.marketnew.configure.adapter.NumberAdapter;
import com.brarerix.common.marketnew.configure.mockbean.CountMoneyParam;
import com.brarerix.common.marketnew.configure.mockbean.ModuleTreeListBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Acts as the presenter's view and as the click listener for the arrow, the deploy button and
 * every option list, so all selection events end in onSecondaryItemClick.
 */
public class ConfigActivity extends BaseMVPActivity<ConfigConstract.View, ConfigPresenter>
        implements ConfigConstract.View, View.OnClickListener, ModuleAdapter.OnSecondaryItemClickListener, BaseQuickAdapter.OnItemClickListener {
    private TextView mFunctions;
    private ImageView mArrowIv;
    private RecyclerView mConfigRV;

    private TextView mDurationTv;
    private RecyclerView mDurationRV;
    private TextView mNumberTv;
    private RecyclerView mNumberRV;
    private RecyclerView mSetFunctionRV;
    private TextView mPriceTv;
    private Button mDeployBtn;
    private RecyclerView mModulesRecyclerview;

    /**
     * Null until onSuccess runs. getSelectedParam, jumpMemberWithParam and getDocSpace all read
     * it, and each one skips its work while it is null.
     */
    private ConfigBeanNew mData; //初始化的数据

    /**
     * Total number of second-level children across the module tree, counted in handleModuleData
     * and shown in the header text.
     */
    private int mCount;
    /**
     * Starts false, so the first arrow click expands the list; onClick flips it and
     * showRecyclerView applies it.
     */
    private boolean mShowRecycler;
    private List<ModuleTreeListBean> moduleTreeList;
    private List<MultiItemEntity> multiItemEntityList;
    /**
     * Only the value 1 makes getBundle forward the module codes and ids from the intent into
     * mConfigParam.
     */
    private int mMemberType;
    private long mIndustryId; //专属解决方案id；
    private int mIndustryNum;
    private long mComboId;
    private int mMemberGrade;
    private ConfigParam mConfigParam;

    /**
     * The handler and runnable form the debounce for price requests; the runnable is posted on the
     * main thread, so calculatePrice runs there.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            calculatePrice();
        }
    };

    private String mPhoneNumber;
    /**
     * Last parameters sent for a price calculation; null until the first debounced recalculation,
     * which is how jumpMemberWithParam tells whether the user changed anything.
     */
    private CountMoneyParam param;
    /**
     * Stays 0 until calculateSuccess stores a result; jumpMemberWithParam treats 0 or less as no
     * computed price.
     */
    private double mFinalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_config;
    }

    @Override
    protected void initView() {
        mFunctions = (TextView) findViewById(R.id.tv_functions);
        mArrowIv = (ImageView) findViewById(R.id.iv_arrow);
        mArrowIv.setOnClickListener(this); //箭头的点击事件
        mConfigRV = (RecyclerView) findViewById(R.id.rv_config);
        mDurationTv = (TextView) findViewById(R.id.tv_duration);
        mDurationTv.setVisibility(View.GONE);
        mDurationRV = (RecyclerView) findViewById(R.id.rv_duration);
        mNumberTv = (TextView) findViewById(R.id.tv_number);
        mNumberTv.setVisibility(View.GONE); // 先隐藏
        mNumberRV = (RecyclerView) findViewById(R.id.rv_number);
        mSetFunctionRV = (RecyclerView) findViewById(R.id.rv_funtions_set);
        mPriceTv = (TextView) findViewById(R.id.tv_price);
        mDeployBtn = (Button) findViewById(R.id.btn_deploy);
        mModulesRecyclerview = (RecyclerView) findViewById(R.id.rv_modules);
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the ids and -1 for the numbers and grade, and those
        // values are sent to the server unchanged.
        mIndustryId = intent.getLongExtra("industry_combbio_id", 0); //解决方案id
        mIndustryNum = intent.getIntExtra("industry_number", -1);
        mComboId = intent.getLongExtra("commobid", 0);
        mMemberGrade = intent.getIntExtra("membergrade", -1);
        mConfigParam = new ConfigParam(mComboId, mMemberGrade);
        mConfigParam.setSolutionComboId(mIndustryId);
        mConfigParam.setIndustryId(mIndustryNum);
        // Long.parseLong throws NumberFormatException if the stored company id is null or not a
        // plain number, so the screen needs a stored numeric company id.
        mConfigParam.setCompanyId(Long.parseLong(SharedUtils.getCompanyId()));


        mMemberType = intent.getIntExtra("ext_member_type", -1);
        if (mMemberType == 1) {
            mConfigParam.setMemberType(mMemberType);
            ArrayList<String> memCoes = intent.getStringArrayListExtra("member_codes");
            if (!CollectionUtils.isEmpty(memCoes)) {
                mConfigParam.setModuleCodes(memCoes);
            }
            ArrayList<String> memIds = intent.getStringArrayListExtra("memeber_ids");
            if (!CollectionUtils.isEmpty(memIds)) {
                ArrayList<Long> mlongs = strList2LongList(memIds);
                mConfigParam.setModuleIds(mlongs);
            }
        }
    }

    /**
     * Converts each string with Long.parseLong, in order, e.g. ["12", "7"] gives [12, 7]; a null
     * or empty list gives an empty list, and any non-numeric entry throws NumberFormatException.
     */
    private ArrayList<Long> strList2LongList(ArrayList<String> list) {
        ArrayList<Long> longArrayList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (String l : list) {
                longArrayList.add(Long.parseLong(l));
            }
        }
        return longArrayList;
    }

    @Override
    protected void initData() {
        // Depends on mConfigParam already built by getBundle; the answer arrives in onSuccess.
        mPresenter.getConfigData(mConfigParam);
    }


    @Override
    protected void initListener() {
        getTopbarView().rightText("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPhoneNumber is null until onSuccess has stored the pre-sales number, so an
                // early tap dials with null.
                CommonUtils.jumpToDial(ConfigActivity.this, mPhoneNumber);
            }
        });
        getTopbarView().leftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDeployBtn.setOnClickListener(this); //部署按钮
    }

    @Override
    public void onSuccess(ConfigBeanNew configBean) {
        // mData is assigned before the null check, so a null response also clears earlier data and
        // the later readers of mData then do nothing.
        mData = configBean;
        if (configBean == null) return;
        mPhoneNumber = configBean.getPreSalesTelephone();
        // Shows the server price until the first recalculation replaces it through
        // calculateSuccess.
        mPriceTv.setText("￥" + configBean.getPrice());
        //模块树形结构的数据处理
        handleModuleData(configBean.getModuleTreeList());
        // 选择模块的默认选项设置
        if (CollectionUtils.isNotEmpty(configBean.getParameterModules())) {
            // Marks the server's default combos as checked before the adapter is built, so the
            // first render and any price calculation before a click both see the defaults.
            for (ConfigBeanNew.ParameterModulesBean bean : configBean.getParameterModules()) {
                setItemChecked(configBean.getModuleParameterComboRelations(), bean);
            }
        }

        List<ConfigBeanNew.ParameterModulesBean> modules = configBean.getParameterModules();
        BaseUtils.initRecyclerView(ConfigActivity.this, mModulesRecyclerview);
        moduleAdapter = new ModuleAdapter(modules, this);
        // Registering this activity routes the adapter's secondary clicks into the same debounce
        // as the people and duration lists.
        moduleAdapter.setListener(this);
        mModulesRecyclerview.setAdapter(moduleAdapter);

        //人数数据处理
        handleNumberData(configBean.getBuyPeopleList());

        //时长数据处理
        handleDurationData(configBean.getBuyDurationList());


    }


    private void calculatePrice() {
        // Stores the param in a field as well as sending it, so the deploy button later uses
        // exactly the selection that was priced.
        param = getSelectedParam();
        mPresenter.countPrice(param);
    }

    /**
     * 选择变化后，延迟重新计算价格
     *
     * @param position 点击的位置
     */
    @Override
    public void onSecondaryItemClick(int position) {
        // Each click cancels the pending run and posts a new one 500 ms later, so clicks at 0, 200
        // and 400 ms produce one request at about 900 ms.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler.postDelayed(mRunnable, 500);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Item clicks from the quick adapters share the debounce; the position is not used.
        onSecondaryItemClick(position);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a price request from starting after the activity is
        // gone.
        mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    private CountMoneyParam getSelectedParam() {
        CountMoneyParam countMoneyParam = new CountMoneyParam();
        countMoneyParam.setComboId(mComboId);
        countMoneyParam.setCompanyId(Long.parseLong(SharedUtils.getCompanyId()));
        countMoneyParam.setMemberGrade(mMemberGrade);
        // The price request always uses member type 0 and does not carry the module codes or ids
        // that getBundle may have put in mConfigParam.
        countMoneyParam.setMemberType(0);
        countMoneyParam.setSolutionComboId(mIndustryId);

        //设置时长、人数
        if (mData != null) {
            List<ConfigBeanNew.BuyDurationListBean> durationList = mData.getBuyDurationList();
            if (durationList != null) {
                for (ConfigBeanNew.BuyDurationListBean bean : durationList) {
                    // Picks the first duration whose flag is 1; if none has it, no duration is
                    // set. The result follows whatever flag the duration adapter holds when the
                    // runnable fires.
                    if (bean.getIsDefault() == 1) {// 1是默认
                        countMoneyParam.setComboDuration(bean.getDuration());
                        break;
                    }
                }
            }

            List<ConfigBeanNew.BuyPeopleListBean> peopleList = mData.getBuyPeopleList();
            if (peopleList != null) {
                for (ConfigBeanNew.BuyPeopleListBean bean : peopleList) {
                    if (bean.getIsDefault() == 1) {// 1是默认
                        countMoneyParam.setComboPopulation(bean.getNum());
                        break;
                    }
                }
            }
            countMoneyParam.getUserModuleParameterComboRelations().clear(); //需要清空后再装。
            List<ConfigBeanNew.ParameterModulesBean> modulesBeanList = mData.getParameterModules();
            if (modulesBeanList != null) {
                for (ConfigBeanNew.ParameterModulesBean bean : modulesBeanList) {
                    List<ConfigBeanNew.ParameterModulesBean.ParameterComboListBean> comboListBeanList = bean.getParameterComboList();
                    // Only the first checked combo of each module is sent, because of the break; a
                    // module with no checked combo adds nothing.
                    for (ConfigBeanNew.ParameterModulesBean.ParameterComboListBean itemnode : comboListBeanList) {
                        // 1.是否是选中节点。
                        if (itemnode.isChecked()) {
                            CountMoneyParam.UserModuleParameterComboRelationsBean ucmparambean = new CountMoneyParam.UserModuleParameterComboRelationsBean();
                            ucmparambean.setModuleId(bean.getModuleId());
                            ucmparambean.setParameterComboRelationId(itemnode.getRelId());
                            countMoneyParam.getUserModuleParameterComboRelations().add(ucmparambean);
                            break;
                        }

                    }
                }
            }
        }
        return countMoneyParam;
    }

    @Override
    public void calculateSuccess(Double finalPrice) {
        // Saved so jumpMemberWithParam passes the calculated price instead of the server's initial
        // one.
        mFinalPrice = finalPrice;
        mPriceTv.setText("￥" + finalPrice);
    }


    /**
     * For every relation whose module id matches this bean, checks each combo with the same
     * relation id, e.g. relation (module 5, relation 21) checks combo 21 in module 5. It only sets
     * flags and never clears one.
     */
    private void setItemChecked(List<ConfigBeanNew.ModuleParameterComboRelationsBean> moduleParams, ConfigBeanNew.ParameterModulesBean bean) {
        // 直接改成默认选中
        for (ConfigBeanNew.ModuleParameterComboRelationsBean ch : moduleParams) {
            if (ch.getModuleId() == bean.getModuleId()) {
                List<ConfigBeanNew.ParameterModulesBean.ParameterComboListBean> parameterComboListBeanList = bean.getParameterComboList();
                for (ConfigBeanNew.ParameterModulesBean.ParameterComboListBean pcomb : parameterComboListBeanList) {
                    if (pcomb.getRelId() == ch.getParameterComboRelationId()) {
                        pcomb.setChecked(true);
                    }
                }
            }
        }
    }


    private ModuleAdapter moduleAdapter;

    @Override
    protected String setTopBarTitle() {
        return "功能升级";
    }

    /**
     * Keeps the flag, the arrow icon and the list visibility in step; icon_arrow_down_2 goes with
     * the expanded state.
     */
    private void showRecyclerView(boolean show) {
        if (show) {
            mShowRecycler = true;
            mArrowIv.setImageResource(R.drawable.icon_arrow_down_2);
            //显示RV的内容
            mConfigRV.setVisibility(View.VISIBLE);
        } else {
            mShowRecycler = false;
            mArrowIv.setImageResource(R.drawable.icon_arrow_down_1);
            //隐藏RV的内容，并且做好记录
            mConfigRV.setVisibility(View.GONE);
        }
    }

    private void handleDurationData(List<ConfigBeanNew.BuyDurationListBean> buyDurationList) {
        mDurationTv.setVisibility(View.VISIBLE);
        // Three-column grid with spacing 10 and no outer edge spacing.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mDurationRV.setLayoutManager(manager);
        mDurationRV.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        DurationAdapter adapter = new DurationAdapter(buyDurationList);
        adapter.setItemListener(new DurationAdapter.OnItemListener() {
            @Override
            public void onItemListener(int position) {
                // 人数和时长均会执行
                ConfigActivity.this.onSecondaryItemClick(position);
            }
        });
        mDurationRV.setAdapter(adapter);

    }

    //人数
    private void handleNumberData(List<ConfigBeanNew.BuyPeopleListBean> buyPeopleList) {
        mNumberTv.setVisibility(View.VISIBLE);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mNumberRV.setLayoutManager(manager);
        mNumberRV.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        NumberAdapter adapter = new NumberAdapter(buyPeopleList);
        adapter.setItemListener(new NumberAdapter.OnItemListener() {
            @Override
            public void onItemListener(int position) {
                // Reaches the same debounce as the duration list, so any people-count choice leads
                // to a new price.
                ConfigActivity.this.onSecondaryItemClick(position);
            }
        });
        mNumberRV.setAdapter(adapter);
    }

    //模块结构数据处理成继承多重实体关系
    private void handleModuleData(List<ModuleTreeListBean> moduleTreeList) {
        // Kept in a field because jumpMemberWithParam passes this same list to the purchase
        // screen.
        this.moduleTreeList = moduleTreeList;
        mCount = 0;
        multiItemEntityList = new ArrayList<>();
        ModuleTreeListBean node;
        // Each top node goes into the flat list and its children are attached with addSubItem, so
        // ConfigAdapter can expand them; two nodes with 3 and 4 children give mCount 7 and the
        // header "包含功能(7)".
        for (ModuleTreeListBean one : moduleTreeList) {
            node = one;
            multiItemEntityList.add(node);
            List<ModuleTreeListBean.ChildrenBean> child = node.getChildren();
            mCount = mCount + (child.size());
            ModuleTreeListBean.ChildrenBean level1;
            for (ModuleTreeListBean.ChildrenBean two : child) {
                level1 = two;
                node.addSubItem(level1);
            }
        }
        ConfigAdapter adapter = new ConfigAdapter(multiItemEntityList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mConfigRV.setLayoutManager(manager);
        mConfigRV.setAdapter(adapter);
        mFunctions.setText("包含功能(" + mCount + ")");
    }

    @Override
    public void onClick(View v) {
        // The two ids are distinct, so a click triggers at most one of the two branches.
        if (R.id.iv_arrow == v.getId()) {
            mShowRecycler = !mShowRecycler;
            showRecyclerView(mShowRecycler);
        }
        if (R.id.btn_deploy == v.getId()) {
            jumpMemberWithParam();
        }
    }

    private void jumpMemberWithParam() {
        // Does nothing until configuration data has loaded.
        if (mData != null) {
            GoBuyComboParam params = new GoBuyComboParam();
            params.setMemberType(1);
            params.setUnitDuration(1);
            // Without a recalculation the people count and duration come from the server defaults
            // in mData, not from the lists.
            if (param != null) {
                params.setMaxPeople(param.getComboPopulation());
            } else {
                params.setMaxPeople(mData.getPepleDefult());
            }
            // The document amount is fixed at 10 here, independent of the user's choices.
            params.setBuyDoc(10);
            if (param != null) {
                params.setBuyDuration(param.getComboDuration());
            } else {
                params.setBuyDuration(mData.getDbuyDurationDefult().getDuration());
            }
            params.setUseCoin(false);
            // 若已根据当前选择计算出价格则使用计算结果，否则使用服务器提供的价格
            params.setFinalPrice(mFinalPrice > 0 ? mFinalPrice : mData.getPrice());
            params.setModuleTreeList(moduleTreeList);
            params.setCompanyName(SharedUtils.getCompanyName());
            // The combo id passed on is the solution id read from the intent, and the combo name
            // is a fixed string.
            params.setComboId(mIndustryId);
            params.setComboName("专业版");
            Intent data = new Intent();
            data.putExtra("to_buy_param", params);
            data.putExtra("buy_member_from", 0);
            startActivity(data, MemberBuyActivity.class);
        }
    }

    /**
     * Returns the duration of the first option flagged 1; without data or without a flagged option
     * it returns 10.
     */
    private int getDocSpace() {
        int space = 10;
        if (mData != null) {
            List<ConfigBeanNew.BuyDurationListBean> list = mData.getBuyDurationList();
            for (ConfigBeanNew.BuyDurationListBean t : list) {
                if (t.getIsDefault() == 1) {
                    space = t.getDuration();
                    break;
                }
            }
        }
        return space;
    }
}
