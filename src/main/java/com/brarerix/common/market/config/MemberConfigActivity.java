/*
 * Shows the configuration screen for buying a membership combo and turns the user's choices into a
 * purchase request. initData reads the combo id, grade, member type, optional module list and
 * combo info from the launching intent, then asks the presenter for config data. querySuccess
 * fills the feature, service, storage and duration/people lists and seeds mSelectParam with the
 * server's default choices. Each later pick of storage, duration or people updates mSelectParam
 * and, once all three are nonzero, asks for a recount whose result calculateSuccess shows. The
 * next-step button runs toConfig, which checks the picks and opens MemberBuyActivity with them.
 */
package com.brarerix.common.market.config;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.base.utils.PriceUtil;
import com.brarerix.common.R;
import com.brarerix.common.market.config.adapter.MemberConfigAdapter;
import com.brarerix.common.market.config.adapter.MemberConfigFeatureAdapter;
import com.brarerix.common.market.config.adapter.MemberConfigParamAdapter;
import com.brarerix.common.market.config.adapter.MemberVipExclusiveAdapter;
import com.brarerix.common.market.entity.BasePriceVO;
import com.brarerix.common.market.entity.BuyDurationRes;
import com.brarerix.common.market.entity.BuyItemRes;
import com.brarerix.common.market.entity.ComboConfigRes;
import com.brarerix.common.market.entity.ComboExt;
import com.brarerix.common.market.entity.ConfigParamEntity;
import com.brarerix.common.market.entity.ConfigParamItem;
import com.brarerix.common.market.entity.ConfigParamItemSub;
import com.brarerix.common.market.entity.GoBuyComboParam;
import com.brarerix.common.market.entity.MemberConfigItem;
import com.brarerix.common.market.entity.MemberConfigParent;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.brarerix.common.market.entity.ModuleEntity;
import com.brarerix.common.market.entity.VipExclusiveEntity;
import com.brarerix.common.market.entity.req.CountFinalPriceReq;
import com.brarerix.common.market.entity.req.MemberConfigReq;
import com.brarerix.common.market.order.MemberBuyActivity;
import com.brarerix.common.market.widget.GridSectionAverageGapItemDecoration;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Serves as the MVP view that receives presenter results, and as the click listener for the
 * collapse arrow and the next-step button.
 */
public class MemberConfigActivity extends BaseMVPActivity<MemberConfigContract.View, MemberConfigPresenter> implements MemberConfigContract.View, View.OnClickListener {
    /**
     * Read from the intent and passed back unchanged, under the same key, when the buy screen is
     * opened.
     */
    private int mFrom;

    // member buy param
    private String mComboName;
    /**
     * Boxed from getLongExtra with a 0 default, so it is never null after initData. It is sent as
     * a string in both presenter requests.
     */
    private Long mComboId;
    private int mGrade;
    /**
     * When non-empty, this list is shown instead of the module tree returned by the server.
     */
    private List<ModuleEntity> mModuleList;
    /**
     * Decides how tvVipDesc is filled in querySuccess: 1 hides it, while 2 and 3 show the expiry
     * time and people limit from mComboInfo.
     */
    private int mMemberType;
    private ComboExt mComboInfo;

    private TextView tvFeatureTitle;
    private ImageView ivUpDownBtn;
    private RecyclerView rvModule;
    private TextView tvToConfig;

    private TextView tvServiceTitle;
    private RecyclerView vipExclusiveListView;

    private RecyclerView rvParam;

    private RecyclerView rvGridView;

    private TextView tvVipDesc;

    private CheckBox cbUseCoin;
    private TextView tvMemberPrice;

    private MemberConfigFeatureAdapter mModuleConfigAdapter;
    private MemberVipExclusiveAdapter mVipExclusiveAdapter;
    private MemberConfigParamAdapter mDocParamAdapter;
    private MemberConfigAdapter mParamConfigAdapter;

    /**
     * Amount after the coin deduction: the server's needPrice, or price when needPrice is absent.
     * It is used as the payment only when the coin box is checked.
     */
    private double mFinalPrice;
    /**
     * Full price, shown in tvMemberPrice and paid when the coin box is unchecked.
     */
    private double mMemberPrice;
    private int mCoinVal;
    private double mCoinPrice;

    /**
     * Single request object shared by querySuccess, which stores the default picks, and the two
     * selection listeners, which each overwrite one field. A field still at 0 means nothing has
     * been chosen there yet.
     */
    private CountFinalPriceReq mSelectParam = new CountFinalPriceReq();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_member_config;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_customer_config_title);
    }

    @Override
    protected void initView() {
        tvFeatureTitle = findViewById(R.id.tv_common_config_member_module_title);
        ivUpDownBtn = findViewById(R.id.tv_common_config_member_up_down);
        rvModule = findViewById(R.id.rv_common_config_member_feature);
        tvToConfig = findViewById(R.id.tv_common_config_member_toconfig_btn);

        tvServiceTitle = findViewById(R.id.tv_common_config_member_service_title);
        vipExclusiveListView = findViewById(R.id.rv_common_config_member_exclusive);

        rvParam = findViewById(R.id.rv_common_config_member_param);

        rvGridView = findViewById(R.id.rv_common_config_grid_view);

        tvVipDesc = findViewById(R.id.tv_member_config_vip_desc);

        cbUseCoin = findViewById(R.id.cb_common_config_select_coin);
        tvMemberPrice = findViewById(R.id.tv_common_config_total_price);

        cbUseCoin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Missing extras fall back to 0, or to null for the two serializable extras.
        mFrom = intent.getIntExtra("buy_member_from", 0);
        mComboId = intent.getLongExtra("ext_comboid", 0L);
        mGrade = intent.getIntExtra("member_buy_grade", 0);
        mMemberType = intent.getIntExtra("ext_member_type", 0);
        mModuleList = (List<ModuleEntity>) intent.getSerializableExtra("member_buy_module_list");
        mComboInfo = (ComboExt) intent.getSerializableExtra("member_buy_combo");

        MemberConfigReq req = new MemberConfigReq();
        req.setCombboId(String.valueOf(mComboId));
        req.setMemberGrade(mGrade);

        // The result arrives asynchronously through querySuccess, which fills the adapters created
        // in initListener.
        mPresenter.getConfigData(req);
    }

    @Override
    protected void initListener() {
        tvToConfig.setOnClickListener(this);
        rvModule.setNestedScrollingEnabled(false);
        ivUpDownBtn.setOnClickListener(this);
        rvParam.setNestedScrollingEnabled(false);
        rvGridView.setNestedScrollingEnabled(false);
        vipExclusiveListView.setNestedScrollingEnabled(false);

        tvFeatureTitle.setText("包含功能");
        // The feature list starts collapsed; the arrow in onClick toggles it.
        rvModule.setVisibility(View.GONE);
        rvModule.setLayoutManager(new LinearLayoutManager(this));
        mModuleConfigAdapter = new MemberConfigFeatureAdapter(new ArrayList<>());
        rvModule.setAdapter(mModuleConfigAdapter);

        vipExclusiveListView.setLayoutManager(new LinearLayoutManager(this));
        mVipExclusiveAdapter = new MemberVipExclusiveAdapter(new ArrayList<>());
        vipExclusiveListView.setAdapter(mVipExclusiveAdapter);

        rvParam.setLayoutManager(new LinearLayoutManager(this));
        mDocParamAdapter = new MemberConfigParamAdapter(new ArrayList<>());
        // On a storage pick, a null value is stored as 0, which stops calculateFinalPrice from
        // sending a request until an option with a value is picked.
        mDocParamAdapter.setOnItemCheckChangedListener(new MemberConfigParamAdapter.OnItemCheckChangedListener() {
            @Override
            public void onChanged(ConfigParamItem item) {
                // Header rows carry no t and are ignored.
                if (item == null || item.t == null) {
                    return;
                }

                mSelectParam.setComboDocument(item.t.getConfigParam() == null ? 0 : item.t.getConfigParam());
                calculateFinalPrice();
            }
        });
        rvParam.setAdapter(mDocParamAdapter);

        // Three-column grid that holds both the duration and the people sections, with each header
        // row as its own adapter item.
        rvGridView.setLayoutManager(new GridLayoutManager(this, 3));
        rvGridView.addItemDecoration(
                new GridSectionAverageGapItemDecoration(
                        10.0F,
                        15.0F,
                        0.0F,
                        8.0F
                )
        );
        mParamConfigAdapter = new MemberConfigAdapter(new ArrayList<>());
        // Keeps one pick per section: every item with the clicked item's section index is cleared
        // before the clicked one is selected. Picking a people option therefore leaves the
        // duration pick intact.
        mParamConfigAdapter.setOnConfigItemClickListener(new MemberConfigAdapter.OnConfigItemClickListener() {
            @Override
            public void onItemClick(MemberConfigParent item) {
                List<MemberConfigParent> datas = mParamConfigAdapter.getData();
                if (CollectionUtils.isEmpty(datas)) {
                    return;
                }

                if (item.t == null) {
                    return;
                }
                for (MemberConfigParent parent : datas) {
                    if (parent.t == null) {
                        continue;
                    }
                    if (parent.getSectionIndex() == item.getSectionIndex()) {
                        parent.t.setSelect(false);
                    }
                }

                item.t.setSelect(true);
                mParamConfigAdapter.notifyDataSetChanged();

                // Section 0 sends the duration in days, because unitValue is set from
                // getDurationDays in querySuccess; section 1 sends the people count. For example,
                // a 3-month item with 90 days sets comboDuration to 90.
                if (item.getSectionIndex() == 0) {
                    Integer unitVal = item.t.getUnitValue();
                    mSelectParam.setComboDuration(unitVal == null ? 0 : unitVal);
                } else if (item.getSectionIndex() == 1) {
                    Integer value = item.t.getUnitValue();
                    mSelectParam.setComboPopulation(value == null ? 0 : value);
                }

                calculateFinalPrice();
            }
        });
        rvGridView.setAdapter(mParamConfigAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivUpDownBtn.getId()) {
            Animation animation;
            // Collapsing turns the arrow back from 180 to 0 degrees and expanding turns it to 180,
            // both about its center. setFillAfter keeps the final angle after the 500 ms run.
            if (rvModule.getVisibility() == View.VISIBLE) {
                rvModule.setVisibility(View.GONE);
                animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rvModule.setVisibility(View.VISIBLE);
                animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }
            animation.setFillAfter(true);
            animation.setDuration(500);
            ivUpDownBtn.startAnimation(animation);
        } else if (v.getId() == R.id.tv_common_config_member_toconfig_btn) {
            toConfig();
        }
    }

    @Override
    public void querySuccess(ComboConfigRes configRes) {
        mComboName = configRes.getComboName();

        BasePriceVO priceVO = configRes.getPriceVO();
        if (priceVO != null) {
            if (priceVO.getNeedPrice() == null) {
                // When needPrice is absent, the deduction is treated as zero and the final price
                // equals the full price.
                mFinalPrice = PriceUtil.doubleToHalfDown(priceVO.getPrice()).doubleValue();
            } else {
                mFinalPrice = PriceUtil.doubleToHalfDown(priceVO.getNeedPrice()).doubleValue();
            }

            mMemberPrice = PriceUtil.doubleToHalfDown(priceVO.getPrice()).doubleValue();

            // A missing coin amount becomes 0. The label shows the coin count and the money it
            // covers.
            mCoinVal = priceVO.getUseYunCoin() == null ? 0 : priceVO.getUseYunCoin();
            mCoinPrice = PriceUtil.doubleToHalfDown(priceVO.getYunCoinPrice()).doubleValue();

            tvMemberPrice.setText(String.valueOf(mMemberPrice));
            cbUseCoin.setText("使用" + mCoinVal + "云币抵扣" + mCoinPrice + "元");
        }

        // Member types other than 1, 2 and 3 leave tvVipDesc as it was laid out.
        if (mMemberType == 1) {
            tvVipDesc.setVisibility(View.GONE);
        } else if (mMemberType == 2) {
            if (mComboInfo != null) {
                String expireTime = mComboInfo.getExpireTime();
                String maxPeople = mComboInfo.getMaxPeople();

                StringBuilder vipDesc = new StringBuilder();
                // Each line is added only when its value is non-empty. If both values are empty,
                // the view is still shown, with empty text.
                if (!TextUtils.isEmpty(expireTime)) {
                    vipDesc.append("会员到期时间：");
                    vipDesc.append(expireTime);
                    vipDesc.append("\n");
                }

                if (!TextUtils.isEmpty(maxPeople)) {
                    vipDesc.append("最多支持人数：");
                    vipDesc.append(maxPeople);
                    vipDesc.append("人");
                }

                tvVipDesc.setText(vipDesc.toString());
                tvVipDesc.setVisibility(View.VISIBLE);
            }
        } else if (mMemberType == 3) {
            if (mComboInfo != null) {
                String expireTime = mComboInfo.getExpireTime();
                String maxPeople = mComboInfo.getMaxPeople();

                StringBuilder vipDesc = new StringBuilder();
                if (!TextUtils.isEmpty(expireTime)) {
                    vipDesc.append("会员到期时间：");
                    vipDesc.append(expireTime);
                    vipDesc.append("\n");
                }

                if (!TextUtils.isEmpty(maxPeople)) {
                    vipDesc.append("最多支持人数：");
                    vipDesc.append(maxPeople);
                    vipDesc.append("人");
                }

                tvVipDesc.setText(vipDesc.toString());
                tvVipDesc.setVisibility(View.VISIBLE);
            }
        }

        // The title shows the total number of child modules across all modules; for example,
        // modules with 3 and 4 children give 7. If neither source has modules, the list is emptied
        // and the title keeps the plain text set in initListener.
        if (CollectionUtils.isEmpty(mModuleList)) {
            List<ModuleEntity> features = configRes.getModuleTreeList();
            if (CollectionUtils.isEmpty(features)) {
                mModuleConfigAdapter.setNewData(new ArrayList<>());
            } else {
                int moduleSubCount = 0;
                for (ModuleEntity entity : features) {
                    List<ModuleChildEntity> childEntities = entity.getChildren();
                    if (CollectionUtils.isNotEmpty(childEntities)) {
                        moduleSubCount += childEntities.size();
                    }
                }

                tvFeatureTitle.setText(MessageFormat.format("包含功能（{0}）", String.valueOf(moduleSubCount)));
                mModuleConfigAdapter.setNewData(features);
            }
        } else {
            int moduleSubCount = 0;
            for (ModuleEntity entity : mModuleList) {
                List<ModuleChildEntity> childEntities = entity.getChildren();
                if (CollectionUtils.isNotEmpty(childEntities)) {
                    moduleSubCount += childEntities.size();
                }
            }

            tvFeatureTitle.setText(MessageFormat.format("包含功能（{0}）", String.valueOf(moduleSubCount)));
            mModuleConfigAdapter.setNewData(mModuleList);
        }

        String[] services = configRes.getComboService();
        if (services == null || services.length == 0) {
            tvServiceTitle.setVisibility(View.GONE);
            mVipExclusiveAdapter.setNewData(new ArrayList<>());
        } else {
            tvServiceTitle.setVisibility(View.VISIBLE);
            List<VipExclusiveEntity> vipExclusives = new ArrayList<>();
            // Blank service names are dropped, so the section title can appear above an empty
            // list.
            for (String service : services) {
                if (!TextUtils.isEmpty(service)) {
                    vipExclusives.add(new VipExclusiveEntity(service));
                }
            }

            mVipExclusiveAdapter.setNewData(vipExclusives);
        }

        List<BuyItemRes> docSpace = configRes.getBuyDocumentSpaceList() == null ? new ArrayList<>() : configRes.getBuyDocumentSpaceList();

        List<ConfigParamEntity> configList = new ArrayList<>();

        // The storage section is one entity: a header item followed by one item per option.
        // getBuyDocVal reads only this first entity.
        ConfigParamEntity paramEntity = new ConfigParamEntity();
        paramEntity.setTitle("文档");
        List<ConfigParamItem> paramList = new ArrayList<>();
        paramList.add(new ConfigParamItem(true, "存储空间", 0));
        for (BuyItemRes res : docSpace) {
            ConfigParamItemSub sub = new ConfigParamItemSub();

            // A default option is preselected and seeds comboDocument; if several options are
            // defaults, the last one wins.
            boolean isSelect = res.getIsDefault() == 1;
            if (isSelect) {
                sub.setSelect(true);
                mSelectParam.setComboDocument(res.getNum() == null ? 0 : res.getNum());
            }
            sub.setConfigParam(res.getNum());
            paramList.add(new ConfigParamItem(sub, 0));
        }
        paramEntity.setList(paramList);
        configList.add(paramEntity);

        mDocParamAdapter.setNewData(configList);

        List<MemberConfigParent> configs = new ArrayList<>();
        List<BuyDurationRes> durations = configRes.getBuyDurationList();
        durations = durations == null ? new ArrayList<>() : durations;
        // Section index 0 holds durations and 1 holds people counts. The click listener and
        // toConfig branch on these indexes.
        configs.add(new MemberConfigParent(true, "开通期限", 0));
        for (BuyDurationRes res : durations) {
            MemberConfigItem item = new MemberConfigItem();

            // Units 1 to 4 give a day, month, quarter or year label; any other unit leaves the
            // name unset.
            Integer durationType = res.getUnit();
            if (durationType != null && durationType == 1) {
                item.setName(res.getDuration() + "天");
            } else if (durationType != null && durationType == 2) {
                item.setName(res.getDuration() + "个月");
            } else if (durationType != null && durationType == 3) {
                item.setName(res.getDuration() + "个季度");
            } else if (durationType != null && durationType == 4) {
                item.setName(res.getDuration() + "年");
            }

            // value is the count in the chosen unit and is what toConfig sends as the duration.
            // unitValue holds days and is what the price request uses.
            item.setValue(res.getDuration());
            item.setUnitValue(res.getDurationDays());
            item.setUnitDuration(res.getUnit());

            boolean isSelect = res.getIsDefault() == 1;

            if (isSelect) {
                item.setSelect(true);
                mSelectParam.setComboDuration(item.getUnitValue() == null ? 0 : item.getUnitValue());
            }
            configs.add(new MemberConfigParent(item, 0));
        }

        List<BuyItemRes> people = configRes.getBuyPeopleList();
        people = people == null ? new ArrayList<>() : people;
        configs.add(new MemberConfigParent(true, "最多支持人数", 1));
        for (BuyItemRes res : people) {
            MemberConfigItem item = new MemberConfigItem();
            item.setName(res.getNum() + "人");
            item.setValue(res.getNum());
            item.setUnitValue(res.getNum());

            boolean isSelect = res.getIsDefault() == 1;

            if (isSelect) {
                item.setSelect(true);
                // For people options, value and unitValue are equal, so either one seeds
                // comboPopulation.
                mSelectParam.setComboPopulation(item.getValue() == null ? 0 : item.getValue());
            }

            configs.add(new MemberConfigParent(item, 1));
        }
        mParamConfigAdapter.setNewData(configs);
    }

    @Override
    public void calculateSuccess(BasePriceVO priceVo) {
        if (priceVo == null) {
            return;
        }

        mMemberPrice = PriceUtil.doubleToHalfDown(priceVo.getPrice()).doubleValue();

        if (priceVo.getNeedPrice() == null) {
            mFinalPrice = PriceUtil.doubleToHalfDown(priceVo.getPrice()).doubleValue();
        } else {
            mFinalPrice = PriceUtil.doubleToHalfDown(priceVo.getNeedPrice()).doubleValue();
        }

        mCoinVal = priceVo.getUseYunCoin() == null ? 0 : priceVo.getUseYunCoin();
        mCoinPrice = priceVo.getYunCoinPrice() == null ? 0.0 : priceVo.getYunCoinPrice().doubleValue();
        cbUseCoin.setText("使用" + mCoinVal + "云币抵扣" + mCoinPrice + "元");

        tvMemberPrice.setText(String.valueOf(mMemberPrice));
    }

    /**
     * Sends a recount only when storage, duration and people all hold nonzero values; otherwise it
     * returns silently.
     */
    private void calculateFinalPrice() {
        if (mSelectParam.getComboDocument() == 0
            || mSelectParam.getComboDuration() == 0
            || mSelectParam.getComboPopulation() == 0) {
            return;
        }

        // Combo id and grade are written on each call, because the selections fill only the other
        // fields of the shared request.
        mSelectParam.setComboId(String.valueOf(mComboId == null ? "" : mComboId));
        mSelectParam.setMemberGrade(mGrade);

        mPresenter.countFinalPrice(mSelectParam);
    }

    /**
     * Collects the picks into a GoBuyComboParam and opens the buy screen. Checks run in the order
     * duration, people, storage, and each failure shows a toast and stops. A grade of 0 or less
     * stops without a message.
     */
    private void toConfig() {
        GoBuyComboParam param = new GoBuyComboParam();

        mModuleConfigAdapter.getData();

        param.setVipServices(mVipExclusiveAdapter.getData());

        List<MemberConfigParent> configs = mParamConfigAdapter.getData();

        Integer duration = 0;
        Integer people = 0;
        // Header rows have no t and are skipped; within a section, the last selected item found
        // wins.
        for (MemberConfigParent config : configs) {
            if (config.t == null || !config.t.isSelect()) {
                continue;
            }

            if (config.getSectionIndex() == 0) {
                duration = config.t.getValue();
                param.setUnitDuration(config.t.getUnitDuration());
            } else if (config.getSectionIndex() == 1) {
                people = config.t.getValue();
            }
        }

        if (duration < 1) {
            ToastUtils.show("请选择开通期限");
            return;
        }

        param.setBuyDuration(duration);

        if (people < 1) {
            ToastUtils.show("请选择开通人数上限");
            return;
        }

        int buyDoc = getBuyDocVal();
        if (buyDoc == 0) {
            ToastUtils.show("请选择文档存储空间");
            return;
        }

        if (mGrade <= 0) {
            return;
        }

        // For example, with price 100 and needPrice 90, the payment is 100 when the coin box is
        // unchecked and 90 when it is checked.
        double pay = mMemberPrice;

        if (cbUseCoin.isChecked()) {
            pay = mFinalPrice;
        }

        param.setComboId(mComboId);
        param.setUseCoin(cbUseCoin.isChecked());
        param.setUseYunCoin(mCoinVal);
        param.setBuyDoc(buyDoc);
        param.setMemberPrice(mMemberPrice);
        param.setFinalPrice(pay);
        param.setMaxPeople(people);
        param.setComboName(mComboName);
        param.setGrade(mGrade);
        param.setMemberType(mMemberType);

        Intent intent = new Intent(MemberConfigActivity.this, MemberBuyActivity.class);
        intent.putExtra("buy_member_from", mFrom);
        intent.putExtra("to_buy_param", param);
        startActivity(intent);
    }

    /**
     * Returns the storage value of the selected option in the first storage entity. It returns 0
     * when there is no data or no selected option with a value, which toConfig treats as no
     * choice.
     */
    private int getBuyDocVal() {
        final List<ConfigParamEntity> entities = mDocParamAdapter.getData();
        if (CollectionUtils.isEmpty(entities)) {
            return 0;
        }

        ConfigParamEntity target = entities.get(0);
        if (target == null) {
            return 0;
        }

        List<ConfigParamItem> configs = target.getList();
        if (CollectionUtils.isEmpty(configs)) {
            return 0;
        }

        int docVal = 0;
        for (ConfigParamItem item : configs) {
            if (item.t == null) {
                continue;
            }

            if (item.t.isSelect()) {
                // a selected item without a value resets the result, later selections still count
                if (item.t.getConfigParam() == null) {
                    docVal = 0;
                    continue;
                }
                docVal = item.t.getConfigParam();
            }
        }

        return docVal;
    }
}
