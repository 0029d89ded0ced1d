/*
 * Screen that creates a new campaign, or edits an existing one when a CampaignsDetailBean arrives
 * under "activity_bean". Form fields gather the title, type, times, cost and income, address,
 * person in charge, participants, cover, detail text and attachments. Picker results come back
 * through lambdas, EventBus person-selection events, and onActivityResult codes 33001, 33002 and
 * the file picker. Submitting runs validate, then the presenter's attachment upload, then
 * uploadAttachmentSuccess, which builds a CampaignsCreateRequestDTO and calls edit or commit.
 * mPersonList is the participant state that refreshAdapter redraws, and the attachment adapter
 * keeps a footer item last.
 */
package com.brarerix.crm.campaigns.campaigns_create;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.crm.ActivityCode;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.campaigns.campaigns_cover.CampaignsCoverActivity;
import com.brarerix.crm.campaigns.campaigns_detail.CampaignsDetailActivity;
import com.brarerix.crm.campaigns.model.AttachmentModel;
import com.brarerix.crm.campaigns.model.CampaignsCoverListBean;
import com.brarerix.crm.campaigns.model.CampaignsCreateRequestDTO;
import com.brarerix.crm.campaigns.model.CampaignsDetailBean;
import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.task.SelectPersonActivity;
import com.brarerix.crm.task.create_common_task.AddPersonAdapter;
import com.brarerix.crm.task.create_common_task.AddPersonAdapterBean;
import com.brarerix.oa.util.CashierInputFilter;
import com.brarerix.crm.utils.DateUtils;
import com.brarerix.oa.util.DeleteHTMLTag;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 创建/编辑 活动
 * ——————————————————————————————————————————————————————————————
 */

public class CampaignsCreateActivity extends BaseMVPActivity<CampaignsCreateContract.View, CampaignsCreatePresenter>
        implements CampaignsCreateContract.View,
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private EditText mEtActivityTitle;
    private TextView mTvActivityType;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private EditText mEtPreCost;
    private EditText mEtPreIncome;
    private TextView mTvActivityAddress;
    private TextView mTvChargePersonName;
    private SimpleDraweeView mImgChargeHead;
    private RecyclerView mRvJoinPerson;
    private EditText mEtActivityDetail;
    private RecyclerView mRvAttachment;
    private View mViewBottom;
    private TextView mTvSelectCover;
    private TextView mTvCoverTitle;
    private SimpleDraweeView mImgCover;

    private NoDoubleClickButton mBtnNext;

    /**
     * Stays null until the first queryAllType result arrives; later taps on the type field reuse
     * it instead of querying again.
     */
    private OptionsPickerView mActivityTypePickerView;   //活动类型选择
    /**
     * Set only by the address picker; when null, an edit keeps the address from detailBean.
     */
    private DetailAddrModel mAddressModel;                  //活动地址
    /**
     * Starts as the logged-in user in initData, is replaced by the edited campaign's owner in
     * fillData, and is replaced again by the first person chosen in the picker.
     */
    private QueryTeamOrgEmpTreeResult mChargePersonModel;   // 责任人
    private TypeModel mActivityTypeModel;                   //活动类型

    private AddPersonAdapter mPersonAdapter;                        //参与人员适配器
    private List<TypeModel> mActivityTypeList = new ArrayList<>();     //活动类型列表
    /**
     * Full participant list. The grid adapter receives a rebuilt copy from refreshAdapter, so
     * changes here must be followed by refreshAdapter to show.
     */
    private List<AddPersonAdapterBean> mPersonList = new ArrayList<>();  //参与人员
    private AttachmentAdapter mAttachmentAdapter;//附件适配器
    /**
     * Backing list for mAttachmentAdapter; its last element is the blank AttachmentModel footer
     * that holds the add button.
     */
    private List<AttachmentModel> mAttachmentList = new ArrayList<>();//附件列表
    /**
     * Non-null means edit mode: it drives fillData, attaches the activity id to the DTO and
     * attachments, and routes submission to edit rather than commit.
     */
    private CampaignsDetailBean detailBean;//编辑传递的值的详情
    /**
     * Required by validate; filled from the cover picker result or rebuilt from detailBean when
     * editing.
     */
    private CampaignsCoverListBean coverBean;

    @Override
    protected int getLayoutId() {
        return R.layout.campaigns_activity_create;
    }

    @Override
    protected void initView() {
        mBtnNext = findViewById(R.id.btn_next);
        mEtActivityTitle = findViewById(R.id.et_activity_title);
        mTvActivityType = findViewById(R.id.tv_activity_type);
        mTvStartDate = findViewById(R.id.tv_start_date);
        mTvEndDate = findViewById(R.id.tv_end_date);
        mEtPreCost = findViewById(R.id.et_pre_cost);
        mEtPreIncome = findViewById(R.id.et_pre_income);
        mTvActivityAddress = findViewById(R.id.tv_activity_address);
        mTvChargePersonName = findViewById(R.id.tv_charge_person_name);
        mImgChargeHead = findViewById(R.id.img_charge_head);
        mRvJoinPerson = findViewById(R.id.rv_join_person);
        mEtActivityDetail = findViewById(R.id.et_activity_detail);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mViewBottom = findViewById(R.id.view_bottom);
        mTvSelectCover = findViewById(R.id.tv_select_cover);
        mTvCoverTitle = findViewById(R.id.tv_cover_title);
        mImgCover = findViewById(R.id.img_cover);
    }

    @Override
    protected void initData() {
        // Read before anything else, because the code further down in this method branches on it.
        detailBean = (CampaignsDetailBean) getIntent().getSerializableExtra("activity_bean");

        EventBus.getDefault().register(this);

        //解决滚动条的bug，滑动到底部或顶部还会继续滑动
        CRMUtils.fixEditTextScrollBug(mEtActivityDetail);

        //加载参与活动人员
        mPersonAdapter = new AddPersonAdapter();
        // Six columns match refreshAdapter's maximum of six cells: five people plus one add or
        // "more" tile.
        mRvJoinPerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvJoinPerson.setAdapter(mPersonAdapter);
        // With an empty list this shows a single add tile.
        refreshAdapter();

        //附件
        mAttachmentAdapter = new AttachmentAdapter();
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setNewData(mAttachmentList);
        // Footer item appended after the (initially empty) list. New attachments are later
        // inserted at size - 1 so this item stays last.
        mAttachmentAdapter.addData(new AttachmentModel());//添加尾部布局
        if (!TextUtils.isEmpty(SharedUtils.getUserName())) {
            mTvChargePersonName.setText(SharedUtils.getUserName());
        }
        if (SharedUtils.getUserInfo() != null) {
            if (!TextUtils.isEmpty(SharedUtils.getUserInfo().getUserLogo())) {
                FrescoUtil.loadImage(mImgChargeHead, SharedUtils.getUserInfo().getUserLogo());
            }
        }
        // Defaults the person in charge to the current user, so validate's null check passes
        // unless the user changes it. Long.valueOf throws if the stored user id is not numeric.
        mChargePersonModel = new QueryTeamOrgEmpTreeResult();
        mChargePersonModel.setUserId(Long.valueOf(SharedUtils.getUserId()));

        // Runs last so that the edited campaign's values overwrite the defaults set above.
        if (detailBean != null) {
            fillData();
        }
    }

    @Override
    protected void initListener() {
        // The top bar's back icon shares the unsaved-changes dialog with the hardware back key.
        getTopbarView().leftIcon(v -> showWarningDialog());
        mTvActivityType.setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        mTvActivityAddress.setOnClickListener(this);
        mTvChargePersonName.setOnClickListener(this);
        mImgChargeHead.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mTvSelectCover.setOnClickListener(this);
        mPersonAdapter.setOnItemClickListener(this);//参与人员点击事件（包括item点击事件及item中某个控件的点击事件）
        mPersonAdapter.setOnItemChildClickListener(this);
        mAttachmentAdapter.setOnItemChildClickListener(this);

        //防止过大数字，增加数字监听器
        addMoneyListener(mEtPreCost);
        addMoneyListener(mEtPreIncome);
        // mViewBottom is shown only while the detail editor has focus.
        mEtActivityDetail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mViewBottom.setVisibility(View.VISIBLE);
            } else {
                mViewBottom.setVisibility(View.GONE);
            }
        });
        mEtActivityTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors a non-blank title into the cover preview caption. Clearing the title
                // leaves the old caption in place.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    mTvCoverTitle.setText(s.toString().trim());
                }
            }
        });
    }

    /**
     * Applies the same money input rules to the cost and income fields: CashierInputFilter on
     * typing, an upper bound check after each change, and StringUtils.keep2No formatting when
     * focus leaves.
     */
    private void addMoneyListener(EditText view) {
        view.setFilters(new InputFilter[]{new CashierInputFilter()});
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Assumes the filter leaves only numeric text; parseDouble throws on anything
                    // else.
                    double value = Double.parseDouble(s.toString());
                    // The check is strictly greater, so 1000000000 itself is accepted. Typing
                    // 1500000000 shows the toast and replaces the text with 999999999.
                    if (value > 1000000000) {
                        ToastUtils.show("输入金额不能超过十亿");
                        // setText fires this watcher again. 999999999 is under the limit, so the
                        // second pass changes nothing and the recursion stops.
                        view.setText(String.valueOf(999999999));
                        // Moves the cursor to the end, because setText would otherwise reset its
                        // position.
                        view.setSelection(view.length());
                    }
                }
            }
        });
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Reformats the text only on focus loss, so typing is not disturbed mid-entry.
                String money = StringUtils.keep2No(view.getText().toString());
                view.setText(money);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mTvActivityType.getId()) {
            closeKeyboard();
            // On the first tap the types are fetched with dictionary code "8", and
            // queryTypeListSuccess builds the picker. Later taps show that cached picker.
            if (CollectionUtils.isEmpty(mActivityTypeList)) {
                mPresenter.queryAllType("8");
            } else {
                mActivityTypePickerView.show();
            }
        } else if (id == mTvStartDate.getId()) {
            closeKeyboard();
            selectDate(true);
        } else if (id == mTvEndDate.getId()) {
            closeKeyboard();
            selectDate(false);
        } else if (id == mTvActivityAddress.getId()) {
            closeKeyboard();
            selectDetailAddress(model -> {
                mAddressModel = model;
                mTvActivityAddress.setText(model.getAddress());
            });
        } else if (id == mImgChargeHead.getId() || id == mTvChargePersonName.getId()) {
            closeKeyboard();
            // The selected person comes back as an EventBus SELECT_PERSON event tagged
            // EVENT_CODE_ACTIVITY_SELECT_CHARGE_PERSON and is handled in getEventBusData. The
            // empty list means nobody is preselected.
            BaseUtils.selectPersons(this, "选择负责人员", SharedUtils.getCompanyId(), 2, new ArrayList<>(), ActivityCode.EVENT_CODE_ACTIVITY_SELECT_CHARGE_PERSON);
        } else if (id == mBtnNext.getId()) {
            // The DTO is not built here. Saving continues in uploadAttachmentSuccess once the
            // presenter has processed the adapter's data.
            if (validate()) {
                mPresenter.uploadAttachment(mAttachmentAdapter.getData());
            }
        } else if (id == mTvSelectCover.getId()) {
            Intent intent = new Intent();
            // The current title and cover are passed so the cover screen can prefill them. The
            // result comes back under request code 33002.
            intent.putExtra("campaigns_title", mEtActivityTitle.getText().toString().trim());
            if (coverBean != null) {
                intent.putExtra("campaigns_cover_bean", coverBean);
            }
            startActivityForResult(intent, CampaignsCoverActivity.class, 33002);
        }
    }

    /**
     * Copies an existing campaign into the form for editing. It assumes initData has already
     * created both adapters and appended the attachment footer.
     */
    private void fillData() {
        getTopbarView().title("编辑活动");
        mEtActivityTitle.setText(detailBean.getActivityTitle());
        // A TypeModel is built directly from the id and name, so validate passes without opening
        // the type picker.
        mActivityTypeModel = new TypeModel(detailBean.getActivityType(), detailBean.getActivityTypeName());
        mTvActivityType.setText(detailBean.getActivityTypeName());
        mTvStartDate.setText(detailBean.getActivityStartTime());
        mTvEndDate.setText(detailBean.getActivityEndTime());
        mEtPreCost.setText(detailBean.getActivityProjectedCost());
        mEtPreIncome.setText(detailBean.getActivityProjectedIncome());
        mTvActivityAddress.setText(detailBean.getActivityAddress());
        if (!TextUtils.isEmpty(detailBean.getActivityFunctionary())) {
            mChargePersonModel = new QueryTeamOrgEmpTreeResult();
            // parseLong throws if the stored functionary is not numeric. When it is empty, the
            // logged-in user default from initData stays.
            mChargePersonModel.setUserId(Long.parseLong(detailBean.getActivityFunctionary()));
            FrescoUtil.loadImage(mImgChargeHead, detailBean.getActivityFunctionaryHeadUrl());
            mTvChargePersonName.setText(detailBean.getActivityFunctionaryName());
        }
        if (CollectionUtils.isNotEmpty(detailBean.getPlayUserInfo())) {
            mPersonList.clear();
            for (QueryTeamOrgEmpTreeResult p : detailBean.getPlayUserInfo()) {
                AddPersonAdapterBean data = new AddPersonAdapterBean();
                data.setUserId(p.getUserId());
                data.setUserName(p.getUserName());
                data.setIconUrl(p.getUserHeadUrl());
                mPersonList.add(data);
            }
            refreshAdapter();
        }
        String html = detailBean.getActivityDetail();
        if (!TextUtils.isEmpty(html)) {
            // The detail is stored as HTML but edited as plain text, so tags are removed before
            // display.
            html = DeleteHTMLTag.delHTMLTag(html);
        }
        mEtActivityDetail.setText(html);

        if (CollectionUtils.isNotEmpty(detailBean.getActivityFileVOList())) {
            // Inserted at size - 1, just before the footer item added in initData.
            mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, detailBean.getActivityFileVOList());
        }

        mTvCoverTitle.setVisibility(View.VISIBLE);
        mImgCover.setVisibility(View.VISIBLE);
        mTvCoverTitle.setText(detailBean.getActivityTitle());
        FrescoUtil.loadImage(mImgCover, detailBean.getCoverUrl());

        // Rebuilds the current cover as a checked entry, so validate accepts it and the cover
        // picker can show it as selected.
        coverBean = new CampaignsCoverListBean();
        coverBean.setCoverId(detailBean.getCoverId());
        coverBean.setCoverTitle(detailBean.getActivityTitle());
        coverBean.setCoverUrl(detailBean.getCoverUrl());
        coverBean.setChecked(true);
    }

    @Override
    public void queryTypeListSuccess(String dictionaryCode, List<TypeModel> list) {
        // Results without a dictionary code are ignored, and the picker stays unbuilt.
        if (TextUtils.isEmpty(dictionaryCode)) {
            return;
        }
        mActivityTypeList = list;
        if (CollectionUtils.isEmpty(mActivityTypeList)) {
            ToastUtils.show("暂无数据");
            return;
        }
        mActivityTypePickerView = CRMUtils.showTypeDialog(this, mActivityTypeList, (options1, option2, options3, v) -> {
            // options1 is the row index in mActivityTypeList, which was stored just above.
            mActivityTypeModel = mActivityTypeList.get(options1);
            mTvActivityType.setText(mActivityTypeModel.getDictionaryName());
        });
    }

    /**
     * Opens a date-time picker for either the start or the end field. It compares the new value
     * against the other field as timestamps in the "yyyy/MM/dd HH:mm" format. The comparison is
     * strictly greater, so equal start and end times are accepted.
     */
    private void selectDate(boolean isStart) {
        DateUtils.selectCurrentSecond(this, true, "yyyy/MM/dd HH:mm", time -> {
            if (isStart) {
                String endStamp = mTvEndDate.getText().toString();
                if (!TextUtils.isEmpty(endStamp)) {
                    // For example, a start of 2/10 09:00 against an end of 2/09 18:00 is later, so
                    // the start field is cleared and the toast explains why.
                    if (DateUtils.time2Stamp(time, "yyyy/MM/dd HH:mm") > DateUtils.time2Stamp(endStamp, "yyyy/MM/dd HH:mm")) {
                        ToastUtils.show("开始时间要小于结束时间");
                        mTvStartDate.setText("");
                    } else {
                        mTvStartDate.setText(time);
                    }
                } else {
                    mTvStartDate.setText(time);
                }
            } else {
                String startStamp = mTvStartDate.getText().toString();
                if (!TextUtils.isEmpty(startStamp)) {
                    // The mirror case: a pick earlier than the existing start clears the end field
                    // instead.
                    if (DateUtils.time2Stamp(startStamp, "yyyy/MM/dd HH:mm") > DateUtils.time2Stamp(time, "yyyy/MM/dd HH:mm")) {
                        ToastUtils.show("结束时间要大于开始时间");
                        mTvEndDate.setText("");
                    } else {
                        mTvEndDate.setText(time);
                    }
                } else {
                    mTvEndDate.setText(time);
                }
            }
        });
    }

    @Override
    public void getEventBusData(EventBusMode data) {
        // Only person-selection events are handled. The request code tells whether the result is
        // the person in charge or the participants.
        if (data != null && data.getEventBusType() == EventBusType.SELECT_PERSON) {
            ArrayList<QueryTeamOrgEmpTreeResult> resultList = (ArrayList<QueryTeamOrgEmpTreeResult>) data.getMode();
            if (resultList != null && resultList.size() > 0) {
                switch (data.getRequestCode()) {
                    case ActivityCode.EVENT_CODE_ACTIVITY_SELECT_CHARGE_PERSON:
                        // Only the first selected person is kept as the person in charge.
                        mChargePersonModel = resultList.get(0);
                        if (mChargePersonModel != null) {
                            FrescoUtil.loadImage(mImgChargeHead, mChargePersonModel.getUserHeadUrl());
                            mTvChargePersonName.setText(mChargePersonModel.getUserName());
                        }
                        break;
                    case ActivityCode.EVENT_CODE_ACTIVITY_SELECT_JOIN_PERSON:
                        // The participant list is replaced rather than merged, because the picker
                        // was opened with the current ids preselected.
                        mPersonList.clear();
                        if (CollectionUtils.isEmpty(resultList)) {
                            return;
                        }
                        for (QueryTeamOrgEmpTreeResult p : resultList) {
                            AddPersonAdapterBean bean = new AddPersonAdapterBean();
                            bean.setUserId(p.getUserId());
                            bean.setUserName(p.getUserName());
                            bean.setIconUrl(p.getUserHeadUrl());
                            mPersonList.add(bean);
                        }
                        refreshAdapter();
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the add and "more" tiles react to item clicks; person tiles do nothing here.
        AddPersonAdapterBean item = mPersonAdapter.getData().get(position);
        if (item == null) {
            return;
        }
        if (item.isEmpty()) {
            // Current participant ids are passed as preselected entries, so the picker returns the
            // complete new list.
            ArrayList<String> arr = new ArrayList<>();
            for (AddPersonAdapterBean p : mPersonList) {
                arr.add(String.valueOf(p.getUserId()));
            }
            BaseUtils.selectPersons(this, "选择参与人员", SharedUtils.getCompanyId(), 3, arr, ActivityCode.EVENT_CODE_ACTIVITY_SELECT_JOIN_PERSON);
        } else if (item.isMore()) {
            Intent intent = new Intent();
            // The full list is sent as JSON to SelectPersonActivity, since the grid shows only
            // five people. The edited list returns under request code 33001.
            intent.putExtra("source_code", 2);
            intent.putExtra("title", "选择参与人员");
            intent.putExtra("list", GsonUtils.toString(mPersonList));
            startActivityForResult(intent, SelectPersonActivity.class, 33001);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mAttachmentAdapter && view.getId() == R.id.img_add) {//附件添加
            // The size includes the footer item, so 10 entries means 9 real attachments, which is
            // the limit in the toast.
            if (mAttachmentAdapter.getData().size() >= 10) {
                ToastUtils.show("最多上传9个附件");
            } else {
                SelectFile.selectFile(this);
            }
        } else if (adapter == mAttachmentAdapter && view.getId() == R.id.img_delete) {//附件删除
            // Child clicks come only from real rows, so the footer is not removed here.
            mAttachmentAdapter.remove(position);
        } else if (adapter == mPersonAdapter) {//参与者删除
            // The adapter position equals the mPersonList index, because refreshAdapter places
            // participants first and in the same order.
            mPersonList.remove(position);
            refreshAdapter();
        }
    }

    /**
     * Rebuilds the participant grid. An empty list shows one add tile. One to five people show all
     * of them plus an add tile. More than five shows the first five and a "more" tile carrying the
     * total, so eight people show five avatars and a tile with size 8.
     */
    private void refreshAdapter() {
        List<AddPersonAdapterBean> dataList = new ArrayList<>();
        if (mPersonList.isEmpty()) {
            AddPersonAdapterBean bean = new AddPersonAdapterBean();
            bean.setEmpty(true);
            dataList.add(bean);
        } else if (mPersonList.size() <= 5) {
            dataList.addAll(mPersonList);
            AddPersonAdapterBean bean = new AddPersonAdapterBean();
            bean.setEmpty(true);
            dataList.add(bean);
        } else {
            dataList.add(mPersonList.get(0));
            dataList.add(mPersonList.get(1));
            dataList.add(mPersonList.get(2));
            dataList.add(mPersonList.get(3));
            dataList.add(mPersonList.get(4));
            AddPersonAdapterBean bean = new AddPersonAdapterBean();
            bean.setMore(true);
            bean.setSize(mPersonList.size());
            dataList.add(bean);
        }
        mPersonAdapter.setNewData(dataList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored, including a cancelled file pick.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 33001) {
            // Replaces the whole participant list with the edited JSON list from
            // SelectPersonActivity.
            mPersonList = GsonUtils.toList(data.getStringExtra("list"), AddPersonAdapterBean.class);
            refreshAdapter();
        }
        if (requestCode == 33002) {
            coverBean = (CampaignsCoverListBean) data.getSerializableExtra("campaigns_cover_bean");
            if (coverBean != null) {
                // Copies the cover title into the title field. This also fires the title watcher,
                // which updates the preview caption again.
                mEtActivityTitle.setText(coverBean.getCoverTitle());
                mTvCoverTitle.setVisibility(View.VISIBLE);
                mImgCover.setVisibility(View.VISIBLE);
                mTvCoverTitle.setText(coverBean.getCoverTitle());
                FrescoUtil.loadImage(mImgCover, coverBean.getCoverUrl());
            }
        }
        // Called for every request code; its result is used only when it is non-empty.
        List<ImageResultModel> result = SelectFile.onActivityResult(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isNotEmpty(result)) {
            // The first returned file is compared with 20 * 1024 * 1024 = 20,971,520 bytes. Above
            // that, nothing from this result is added.
            if (result.get(0).getFileSize() > 20 * 1024 * 1024) {
                ToastUtils.show("上传的附件限制20M");
                return;
            }
            List<AttachmentModel> models = new ArrayList<>();
            for (ImageResultModel model : result) {
                // Converted through a JSON round trip, so fields carry over where the two models
                // share JSON names.
                AttachmentModel file = GsonUtils.toBean(GsonUtils.toString(model), AttachmentModel.class);
                models.add(file);
            }
            // Inserted before the footer item so the add button stays last.
            mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, models);
        }

    }

    /**
     * Checks required fields in form order, and stops at the first failure with a toast and, for
     * text fields, focus. The address, participants and attachments are optional.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(mEtActivityTitle.getText().toString().trim())) {
            ToastUtils.show("请输入活动标题");
            mEtActivityTitle.requestFocus();
            return false;
        } else if (mActivityTypeModel == null) {
            ToastUtils.show("请选择活动类型");
            return false;
        } else if (TextUtils.isEmpty(mTvStartDate.getText().toString())) {
            ToastUtils.show("请选择开始日期");
            return false;
        } else if (TextUtils.isEmpty(mTvEndDate.getText().toString())) {
            ToastUtils.show("请选择结束日期");
            return false;
        } else if (TextUtils.isEmpty(mEtPreCost.getText().toString().trim())) {
            ToastUtils.show("请输入预计成本");
            mEtPreCost.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(mEtPreIncome.getText().toString().trim())) {
            ToastUtils.show("请输入预计收入");
            mEtPreIncome.requestFocus();
            return false;
        } else if (mChargePersonModel == null) {
            ToastUtils.show("请选择负责人员");
            return false;
        } else if (coverBean == null) {
            ToastUtils.show("请选择封面图片");
            return false;
        } else if (TextUtils.isEmpty(mEtActivityDetail.getText().toString().trim())) {
            ToastUtils.show("请输入活动详情");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void uploadAttachmentSuccess(List<AttachmentModel> dataList) {
        // In edit mode each uploaded attachment is tied to the existing activity id.
        if (detailBean != null) {
            for (AttachmentModel model : dataList) {
                model.setActivityId(detailBean.getActivityId());
            }
        }

        CampaignsCreateRequestDTO dto = new CampaignsCreateRequestDTO();
        // Creator, team and organization ids are set only when stored. parseLong throws on
        // non-numeric values.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setCreateBy(Long.parseLong(SharedUtils.getUserId()));

        }
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            dto.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        }
        if (detailBean != null) {
            dto.setActivityId(detailBean.getActivityId());
        }
        dto.setActivityTitle(mEtActivityTitle.getText().toString().trim());
        dto.setActivityType(mActivityTypeModel.getDictionaryId());
        // The displayed "yyyy/MM/dd HH:mm" strings are sent as timestamps through the same
        // conversion selectDate uses.
        dto.setActivityStartTime(DateUtils.time2Stamp(mTvStartDate.getText().toString(), "yyyy/MM/dd HH:mm"));
        dto.setActivityEndTime(DateUtils.time2Stamp(mTvEndDate.getText().toString(), "yyyy/MM/dd HH:mm"));
        dto.setActivityProjectedCost(mEtPreCost.getText().toString().trim());
        dto.setActivityProjectedIncome(mEtPreIncome.getText().toString().trim());
        // A newly picked address takes priority. Otherwise an edit resends the original address,
        // and a new campaign sends none.
        if (mAddressModel != null) {
            dto.setActivityAddress(mAddressModel.getAddress());
        } else if (detailBean != null) {
            dto.setActivityAddress(detailBean.getActivityAddress());
        }
        if (mChargePersonModel != null) {
            dto.setActivityFunctionary(mChargePersonModel.getUserId());
        }
        if (CollectionUtils.isNotEmpty(mPersonList)) {
            List<Long> idList = new ArrayList<>();
            StringBuilder nameStr = new StringBuilder();
            for (AddPersonAdapterBean p : mPersonList) {
                Long id = p.getUserId();
                if (id != null) {
                    idList.add(id);
                }
                String name = p.getUserName();
                if (!TextUtils.isEmpty(name)) {
                    // Each non-empty name is followed by a comma, so the names A and B build
                    // "A,B,".
                    nameStr.append(name).append(",");
                }
            }
            dto.setActivityPlayerUserIds(idList);
            String des = nameStr.toString();
            // Drops the trailing comma: "A,B," becomes "A,B".
            dto.setActivityPlayerUserIdsArrayStr(des.substring(0, des.length() - 1));
        }
        if (coverBean != null) {
            dto.setCoverId(coverBean.getCoverId());
        }
        dto.setActivityDetail(mEtActivityDetail.getText().toString().trim());
        dto.setActivityFileDTOList(dataList);

        // detailBean decides between updating the existing activity and creating a new one.
        if (detailBean != null) {
            mPresenter.edit(dto);
        } else {
            mPresenter.commit(dto);
        }

    }

    @Override
    public void commitSuccess(String activityId) {
        ToastNewUtils.show("提交成功");
        // The caller gets RESULT_OK before the new campaign's detail screen opens with the
        // returned id.
        setResult(RESULT_OK);
        finish();
        Intent intent = new Intent();
        intent.putExtra("activity_id", activityId);
        startActivity(intent, CampaignsDetailActivity.class);
    }

    @Override
    public void editSuccess() {
        ToastNewUtils.show("编辑成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the hardware back key so unsaved input is not lost without confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
            showWarningDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showWarningDialog() {
        // The cancel action does nothing and keeps the form open; only confirming closes it.
        DialogUtils.showWarningDialog(this, "提交的内容尚未保存, 您确定要离开吗?", "取消", () -> {

        }, "确定", (WarnDialog.OnSureClickListener) () -> finish());
    }

    @Override
    protected String setTopBarTitle() {
        // Default title for create mode. fillData replaces it with the edit title when detailBean
        // is present.
        return "新建活动";
    }
}
