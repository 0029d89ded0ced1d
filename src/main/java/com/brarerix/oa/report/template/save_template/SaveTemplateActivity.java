/*
 * Edits a report template's scope, default recipients, administrators and icon, then either posts
 * it through the presenter or hands it back to the caller. initData parses the template from the
 * intent and fills three person lists, each shown by its own adapter through
 * refreshSaveTemplateScopeAdapter. Picker selections arrive on EventBus tagged with request codes
 * 0, 1 or 2, matching the scope, recipient and administrator lists, and child clicks remove
 * people. On save, three steps copy the lists back into reportTemplate, and only the administrator
 * step can stop the save. Mode 0 posts the template; any other mode returns it as JSON in the
 * activity result.
 */
package com.brarerix.oa.report.template.save_template;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.SaveTemplatePerson;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.ReportTemplate;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.report.adapter.SaveTemplateScopeAdapter;
import com.brarerix.oa.report.main.ReportMainActivity;
import com.brarerix.oa.report.template.icon_selection.ReportIconSelectionActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * description:保存模板页面
 */
public class SaveTemplateActivity
        extends BaseMVPActivity<SaveTemplateContract.View, SaveTemplatePresenter>
        implements SaveTemplateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BottomDialog.OnListener {
    private SimpleDraweeView mImgTemplateIcon;
    private RelativeLayout mRlTemplateIcon;
    private NoDoubleClickTextView mTvTemplateScope;
    private RecyclerView mRvTemplateScope;
    private NoDoubleClickButton mBtnSaveTemplate;
    /**
     * The three adapters pair one-to-one with the three lists below; onItemClick and
     * onItemChildClick tell them apart by reference identity, not by view id.
     */
    private SaveTemplateScopeAdapter saveTemplateScopeAdapter;
    private SaveTemplateScopeAdapter toWhomAdapter;
    private SaveTemplateScopeAdapter templateManagerAdapter;
    /**
     * These lists hold real people only; the adapters get fresh lists with a trailing placeholder,
     * and getEventBusData replaces these fields with new list objects.
     */
    private List<SaveTemplatePerson> saveTemplateScopeList = new ArrayList<>();
    private List<SaveTemplatePerson> toWhomList = new ArrayList<>();
    private List<SaveTemplatePerson> templateManagerList = new ArrayList<>();
    private UserInfo userInfo;
    private TextView mTvDefaultIcon;
    private String imagePath = "";
    private ReportTemplate reportTemplate;
    /**
     * Zero, the default when the extra is absent, seeds the scope and administrator lists with the
     * current user and saves through the presenter; other values load the lists from the template
     * and return it via setResult.
     */
    private int mode = 0;
    /**
     * Reused buffer of already-chosen ids as strings, cleared before each picker launch so it
     * holds only the list being edited.
     */
    private ArrayList<String> selectId = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_save_template;
    }

    @Override
    protected String setTopBarTitle() {
        return this.getString(R.string.oa_custom_report_templates);
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive the people chosen in the picker opened by
        // selectApproveAndRecipient.
        EventBus.getDefault().register(this);
        mImgTemplateIcon = findViewById(R.id.img_template_icon);
        mRlTemplateIcon = findViewById(R.id.rl_template_icon);
        mTvTemplateScope = findViewById(R.id.tv_template_scope);
        mRvTemplateScope = findViewById(R.id.rv_template_scope);
        RecyclerView rvToWhom = findViewById(R.id.rv_to_whom);
        RecyclerView rvTemplateManager = findViewById(R.id.rv_template_manager);
        mBtnSaveTemplate = findViewById(R.id.btn_save_template);
        TextView tvSaveTemplateToWhom = findViewById(R.id.tv_1);
        TextView tvTemplateManager = findViewById(R.id.tv_2);
        SpannableStringUtils.setTextEndRed(tvSaveTemplateToWhom);
        SpannableStringUtils.setTextEndRed(tvTemplateManager);
        // Six columns match the cap in refreshSaveTemplateScopeAdapter, which shows at most five
        // people plus one placeholder, so each list fills a single row.
        mRvTemplateScope.setLayoutManager(new GridLayoutManager(this, 6));
        saveTemplateScopeAdapter = new SaveTemplateScopeAdapter();
        mRvTemplateScope.setAdapter(saveTemplateScopeAdapter);
        rvToWhom.setLayoutManager(new GridLayoutManager(this, 6));
        toWhomAdapter = new SaveTemplateScopeAdapter();
        rvToWhom.setAdapter(toWhomAdapter);
        rvTemplateManager.setLayoutManager(new GridLayoutManager(this, 6));
        templateManagerAdapter = new SaveTemplateScopeAdapter();
        rvTemplateManager.setAdapter(templateManagerAdapter);
        mTvDefaultIcon = findViewById(R.id.tv_default_icon);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        Intent intent = getIntent();
        // Must be read before setDefaultList runs, because that method branches on mode.
        mode = intent.getIntExtra("mode", 0);
        String string = intent.getStringExtra("bean");
        // Every later step calls reportTemplate's getters without a null check, so the "bean"
        // extra must hold a parseable template.
        reportTemplate = GsonUtils.toBean(string, ReportTemplate.class);
        UserInfoVO user = new UserInfoVO();
        user.setEmployeeId(SharedUtils.getUserId());
        userInfo = SharedUtils.getUserInfo();
        user.setUserHeadUrl(userInfo.getUserLogo());
        user.setUserName(SharedUtils.getUserName());
        // Scope and administrators go through setDefaultList, which depends on mode, while
        // recipients at 122 always come from the template.
        setDefaultList(reportTemplate.getReportScopeList(), saveTemplateScopeList);
        refreshSaveTemplateScopeAdapter(saveTemplateScopeList, saveTemplateScopeAdapter);
        setList(reportTemplate.getReportReceiverList(), toWhomList);
        refreshSaveTemplateScopeAdapter(toWhomList, toWhomAdapter);
        setDefaultList(reportTemplate.getReportAdministratorList(), templateManagerList);
        refreshSaveTemplateScopeAdapter(templateManagerList, templateManagerAdapter);
        imagePath = reportTemplate.getPicture();
        // The first character of the template name is the fallback icon text; substring(0, 1)
        // needs a name at least one character long.
        mTvDefaultIcon.setText(reportTemplate.getTemplateName().substring(0, 1));
        if (TextUtils.isEmpty(imagePath)) {
            mTvDefaultIcon.setVisibility(View.VISIBLE);
            mImgTemplateIcon.setVisibility(View.GONE);
        } else {
            mTvDefaultIcon.setVisibility(View.GONE);
            mImgTemplateIcon.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(mImgTemplateIcon, imagePath);
        }
    }

    /**
     * In mode 0 the passed template list is ignored and only the current user is appended;
     * otherwise the template's entries are converted by setList.
     */
    private void setDefaultList(List<ReceiverBean> reportScopeList, List<SaveTemplatePerson> saveTemplateScopeList) {
        if (mode == 0) {
            SaveTemplatePerson saveTemplatePerson = new SaveTemplatePerson();
            saveTemplatePerson.setIconUrl(userInfo.getUserLogo());
            saveTemplatePerson.setEmpty(false);
            saveTemplatePerson.setMore(false);
            saveTemplatePerson.setUserId(Long.valueOf(SharedUtils.getUserId()));
            saveTemplatePerson.setUserName(SharedUtils.getUserName());
            saveTemplateScopeList.add(saveTemplatePerson);
        } else {
            setList(reportScopeList, saveTemplateScopeList);
        }
    }

    /**
     * Appends one person per ReceiverBean, copying id, name and head URL; a null or empty source
     * leaves the target unchanged.
     */
    private void setList(List<ReceiverBean> reportScopeList, List<SaveTemplatePerson> saveTemplateScopeList) {
        List<SaveTemplatePerson> saveTemplateScopeList2 = new ArrayList<>();
        if (reportScopeList != null && reportScopeList.size() != 0) {
            for (ReceiverBean reportScopeListBean : reportScopeList) {
                SaveTemplatePerson saveTemplatePerson = new SaveTemplatePerson();
                saveTemplatePerson.setUserId(reportScopeListBean.getReceiverId());
                saveTemplatePerson.setUserName(reportScopeListBean.getReceiverName());
                saveTemplatePerson.setIconUrl(reportScopeListBean.getReceiverHeadUrl());
                saveTemplateScopeList2.add(saveTemplatePerson);
            }
            saveTemplateScopeList.addAll(saveTemplateScopeList2);
        }
    }

    @Override
    protected void initListener() {
        mRlTemplateIcon.setOnClickListener(this);
        mTvTemplateScope.setOnClickListener(this);
        mBtnSaveTemplate.setOnClickListener(this);
        saveTemplateScopeAdapter.setOnItemClickListener(this);
        toWhomAdapter.setOnItemClickListener(this);
        templateManagerAdapter.setOnItemClickListener(this);
        saveTemplateScopeAdapter.setOnItemChildClickListener(this);
        toWhomAdapter.setOnItemChildClickListener(this);
        templateManagerAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mRlTemplateIcon.getId()) {//图标
            // Request code 0 here reaches onActivityResult and is separate from the EventBus
            // request codes that share the same numbers.
            startActivityForResult(ReportIconSelectionActivity.class, 0);
        } else if (id == mTvTemplateScope.getId()) {//适用范围
            // onSelected handles the choice: index 0 shows the scope grid and index 1 makes it
            // INVISIBLE, a state getTemplateScopeList reads as everyone may use the template.
            new BottomDialog.Builder(this, false)
                    .setList(new String[]{"仅指定人员使用", "企业内均可使用"})
                    .setListener(this)
                    .show();
        } else if (id == mBtnSaveTemplate.getId()) {//保存模板
            // Scope and recipients are written into reportTemplate first in any case, so they stay
            // changed even when the administrator check then returns false and nothing is saved.
            getTemplateScopeList();
            getToWhomList();
            if (getAdministratorList()) {
                if (mode == 0) {
                    mPresenter.saveTemplate(reportTemplate);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("bean", GsonUtils.toString(reportTemplate));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * An empty list returns before touching the template, so its earlier receiver data stays;
     * entries with a null id are skipped.
     */
    private void getToWhomList() {
        //保存参数
        List<SaveTemplatePerson> saveTemplatePersonList = toWhomList;
        List<ReceiverBean> reportReceiverList = new ArrayList<>();
        if (CollectionUtils.isEmpty(saveTemplatePersonList)) {
            return;
        }
        List<Long> idList = new ArrayList<>();
        for (SaveTemplatePerson saveTemplatePerson : saveTemplatePersonList) {
            Long mId = saveTemplatePerson.getUserId();
            if (mId != null) {
                idList.add(mId);
                reportReceiverList.add(new ReceiverBean(saveTemplatePerson.getUserId(),
                        saveTemplatePerson.getUserName(), saveTemplatePerson.getIconUrl()));
            } else {
                continue;
            }
        }
        // The receiver list is set even when no id survives, but setSendByList runs only with at
        // least one id; for example, two people both with null ids leave an empty receiver list
        // and the old sendBy ids.
        reportTemplate.setReportReceiverList(reportReceiverList);
        if (CollectionUtils.isEmpty(idList)) {
            return;
        }
        reportTemplate.setSendByList(idList);
    }

    /**
     * Returns false with a toast when the list is empty or no entry has a non-null id, and true
     * after writing both administrator fields.
     */
    private boolean getAdministratorList() {
        List<SaveTemplatePerson> saveTemplatePersonList = templateManagerList;
        if (CollectionUtils.isEmpty(saveTemplatePersonList)) {
            ToastUtils.show("请选择模板管理员");
            return false;
        }
        List<Long> idList = new ArrayList<>();
        List<ReceiverBean> reportAdministratorList = new ArrayList<>();
        for (SaveTemplatePerson saveTemplatePerson : saveTemplatePersonList) {
            Long mId = saveTemplatePerson.getUserId();
            if (mId != null) {
                idList.add(mId);
                reportAdministratorList.add(new ReceiverBean(saveTemplatePerson.getUserId(),
                        saveTemplatePerson.getUserName(), saveTemplatePerson.getIconUrl()));
            } else {
                continue;
            }
        }
        // Written before the id check, so a failed check can still leave an empty administrator
        // list in the template.
        reportTemplate.setReportAdministratorList(reportAdministratorList);
        if (CollectionUtils.isEmpty(idList)) {
            ToastUtils.show("请选择模板管理员");
            return false;
        }
        reportTemplate.setAdministratorList(idList);
        return true;
    }

    private void getTemplateScopeList() {
        List<Long> idList = new ArrayList<>();
        List<ReceiverBean> templateScopeList = new ArrayList<>();
        // INVISIBLE is set only by the second dialog option; it is stored as a single id 0 with an
        // empty scope list.
        if (mRvTemplateScope.getVisibility() == View.INVISIBLE) {//所有人可见
            idList.add(0L);
            reportTemplate.setScopeTemplateList(idList);
            reportTemplate.setReportScopeList(templateScopeList);
        } else {
            List<SaveTemplatePerson> saveTemplatePersonList = saveTemplateScopeList;
            if (CollectionUtils.isEmpty(saveTemplatePersonList)) {
                return;
            }
            for (SaveTemplatePerson saveTemplatePerson : saveTemplatePersonList) {
                Long mId = saveTemplatePerson.getUserId();
                // Null and zero ids are dropped; for example ids 5, null, 0, 7 become scope ids
                // [5, 7] with two matching ReceiverBeans.
                if (mId == null || mId == 0) {
                    continue;
                } else {
                    idList.add(saveTemplatePerson.getUserId());
                    templateScopeList.add(new ReceiverBean(saveTemplatePerson.getUserId(),
                            saveTemplatePerson.getUserName(), saveTemplatePerson.getIconUrl()));
                }
            }
            reportTemplate.setReportScopeList(templateScopeList);
            // With no usable ids the scope person list is cleared but the previous scope id list
            // is kept.
            if (CollectionUtils.isEmpty(idList)) {
                return;
            }
            reportTemplate.setScopeTemplateList(idList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The codes 0, 1 and 2 passed below travel through the picker and come back in
        // getEventBusData to pick the list to update.
        if (adapter == saveTemplateScopeAdapter) {
            selectApproveAndRecipient(saveTemplateScopeAdapter, saveTemplateScopeList, "选择模板适用范围",
                    0, position);
        } else if (adapter == toWhomAdapter) {
            selectApproveAndRecipient(toWhomAdapter, toWhomList, "选择默认发给谁",
                    1, position);
        } else if (adapter == templateManagerAdapter) {
            selectApproveAndRecipient(templateManagerAdapter, templateManagerList, "选择模板管理员",
                    2, position);
        }
    }

    private void selectApproveAndRecipient(SaveTemplateScopeAdapter adapter, List<SaveTemplatePerson> templateScopeList,
                                           String toolBarTitle, int requestCode, int position) {
        // Position indexes the adapter data, whose first five items are the first five list
        // entries followed by one placeholder.
        SaveTemplatePerson item = adapter.getData().get(position);
        if (item == null) {
            return;
        } else {
            // The empty or more placeholder opens the picker preselected with every id already in
            // the list, so a full list is still reachable past the five shown; a real person opens
            // that user's chat profile.
            if (item.isEmpty() || item.isMore()) {//添加
                selectId.clear();
                for (SaveTemplatePerson saveTemplatePerson : templateScopeList) {
                    selectId.add(String.valueOf(saveTemplatePerson.getUserId()));
                }
                OAUtils.selectApproveAndRecipient(this, toolBarTitle, SharedUtils.getCompanyId(), 3, selectId, requestCode);
            } else {
                BaseUtils.jump2SingleChatUserInfoActivity(this, "" + item.getUserId());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//移除
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (adapter == saveTemplateScopeAdapter) {
            if (CollectionUtils.isNotEmpty(saveTemplateScopeList)) {
                // Removal uses the adapter position directly on the source list, which works
                // because positions 0 to 4 match the list's first five entries.
                saveTemplateScopeList.remove(position);
                refreshSaveTemplateScopeAdapter(saveTemplateScopeList, saveTemplateScopeAdapter);
            }
        } else if (adapter == toWhomAdapter) {
            if (CollectionUtils.isNotEmpty(toWhomList)) {
                toWhomList.remove(position);
                refreshSaveTemplateScopeAdapter(toWhomList, toWhomAdapter);
            }
        } else if (adapter == templateManagerAdapter) {
            if (CollectionUtils.isNotEmpty(templateManagerList)) {
                templateManagerList.remove(position);
                refreshSaveTemplateScopeAdapter(templateManagerList, templateManagerAdapter);
            }
        }
    }

    /**
     * 接收通知
     */
    @SuppressWarnings("unchecked")
    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode != null) {
            if (mode.getEventBusType() == EventBusType.SELECT_PERSON) {//通讯录人员
                // The payload is cast without a check, so events of type SELECT_PERSON must carry
                // a list of QueryTeamOrgEmpTreeResult.
                List<QueryTeamOrgEmpTreeResult> scopeList = (List<QueryTeamOrgEmpTreeResult>) mode.getMode();
                KLog.json(scopeList.toString());
                int requestCode = mode.getRequestCode();
                if (requestCode == 0) {//适用范围
                    // getScopeList returns a new merged list, so the field is reassigned before
                    // the adapter is refreshed.
                    saveTemplateScopeList = getScopeList(saveTemplateScopeList, scopeList);
                    refreshSaveTemplateScopeAdapter(saveTemplateScopeList, saveTemplateScopeAdapter);
                } else if (requestCode == 1) {//默认发给谁
                    toWhomList = getScopeList(toWhomList, scopeList);
                    refreshSaveTemplateScopeAdapter(toWhomList, toWhomAdapter);
                } else if (requestCode == 2) {//模板管理员
                    templateManagerList = getScopeList(templateManagerList, scopeList);
                    refreshSaveTemplateScopeAdapter(templateManagerList, templateManagerAdapter);
                }
            }
        }
    }

    /**
     * Always builds a fresh list: 0 people give [empty]; 3 give the 3 plus empty; 8 give the first
     * five plus a more item carrying size 8.
     */
    private void refreshSaveTemplateScopeAdapter(List<SaveTemplatePerson> scopeList, SaveTemplateScopeAdapter adapter) {
        List<SaveTemplatePerson> list = new ArrayList<>();
        //添加的长度
        if (scopeList.isEmpty()) {
            SaveTemplatePerson saveTemplatePerson = new SaveTemplatePerson();
            saveTemplatePerson.setEmpty(true);
            list.add(saveTemplatePerson);
            adapter.setNewData(list);
        } else if (scopeList.size() <= 5) {
            list.addAll(scopeList);
            SaveTemplatePerson saveTemplatePerson = new SaveTemplatePerson();
            saveTemplatePerson.setEmpty(true);
            list.add(saveTemplatePerson);
            adapter.setNewData(list);
        } else {
            list.add(scopeList.get(0));
            list.add(scopeList.get(1));
            list.add(scopeList.get(2));
            list.add(scopeList.get(3));
            list.add(scopeList.get(4));
            SaveTemplatePerson saveTemplatePerson = new SaveTemplatePerson();
            saveTemplatePerson.setMore(true);
            saveTemplatePerson.setSize(scopeList.size());
            list.add(saveTemplatePerson);
            adapter.setNewData(list);
        }
    }

    /**
     * Merges picker results into the current list: existing people keep their order and new ones
     * are appended; for example existing [1, 2] and incoming [2, 3, null] give [1, 2, 3].
     */
    private List<SaveTemplatePerson> getScopeList(List<SaveTemplatePerson> templateScopeList,
                                                  List<QueryTeamOrgEmpTreeResult> scopeList) {
        //获取列表参数
        List<SaveTemplatePerson> choiceList = new ArrayList<>(templateScopeList);
        if (CollectionUtils.isEmpty(scopeList)) {
            return choiceList;
        }
        //移除已添加数据
        int mChoiceListSize = choiceList.size();
        // Each existing id is compared with every incoming entry, and matches or null ids are
        // removed in place from scopeList, the list the event carried.
        for (int j = 0; j < mChoiceListSize; j++) {
            Long choiceUserId = choiceList.get(j).getUserId();
            for (int i = 0; i < scopeList.size(); i++) {
                Long mSAccount = scopeList.get(i).getUserId();
                if (mSAccount == null || choiceUserId.equals(mSAccount)) {
                    scopeList.remove(i);
                    // Stepping back after remove keeps i on the element that shifted into slot i,
                    // so it is checked too.
                    i--;
                }
            }
        }
        List<SaveTemplatePerson> sortieemployeeList = new ArrayList<>(choiceList);
        if (CollectionUtils.isEmpty(scopeList)) {
            return sortieemployeeList;
        }
        //添加新数据
        List<SaveTemplatePerson> list = new ArrayList<>();
        for (QueryTeamOrgEmpTreeResult vo : scopeList) {
            Long mUserId = vo.getUserId();
            if (mUserId == null) {
                continue;
            }
            SaveTemplatePerson approvalNodeEmployeeVo = new SaveTemplatePerson();
            approvalNodeEmployeeVo.setUserId(vo.getUserId());
            approvalNodeEmployeeVo.setIconUrl(vo.getUserHeadUrl());
            approvalNodeEmployeeVo.setUserName(vo.getUserName());
            list.add(approvalNodeEmployeeVo);
        }
        sortieemployeeList.addAll(list);
        return sortieemployeeList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK with data, including a cancelled icon picker, leaves the icon
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 0) {//模板图标
            imagePath = data.getStringExtra("path");
            // An empty path only switches to the text icon; reportTemplate's picture is updated
            // only when a path is present.
            if (TextUtils.isEmpty(imagePath)) {
                mTvDefaultIcon.setVisibility(View.VISIBLE);
                mImgTemplateIcon.setVisibility(View.GONE);
            } else {
                FrescoUtil.loadImage(mImgTemplateIcon, imagePath);
                reportTemplate.setPicture(imagePath);
                mTvDefaultIcon.setVisibility(View.GONE);
                mImgTemplateIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void saveTemplate() {
        ToastUtils.show("模板创建成功");
        //跳转到撰写日报界面
        Intent intent = new Intent();
        intent.putExtra("BACK_TO_WRITE_REPORT", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, ReportMainActivity.class, 5001);
        finish();
    }

    @Override
    public void onSelected(Dialog dialog, int index, String text) {
        dialog.dismiss();
        if (index == 0) {
            mRvTemplateScope.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            mRvTemplateScope.setVisibility(View.INVISIBLE);
        }
        // The chosen option's text becomes the scope label, so the label and grid visibility stay
        // in step.
        mTvTemplateScope.setText(text);
    }

    @Override
    public void onCancel(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
