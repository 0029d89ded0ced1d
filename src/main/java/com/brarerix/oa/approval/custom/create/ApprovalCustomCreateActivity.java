/*
 * Lets the user fill in and submit (or save as a draft) a custom approval form built from a server
 * template. initData asks the presenter for the template, and requestModuleDataSuccess puts its
 * fields into mContentData, the list the adapter shows. The fields are then filled either from the
 * intent's JSON (type 1, same version only) or from the saved draft. Each field change calls
 * requestFlowPath, and the process reply sets mIsHaveApproval and mIsHaveCopy. confirm reads those
 * flags to decide whether to send the approvers and recipients the user picked.
 */
package com.brarerix.oa.approval.custom.create;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.base.dialog.YCAreaUtils;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.RetrofitManager;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalAddBottomView;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.approval.custom.TemplateContentTypeEnum;
import com.brarerix.oa.approval.custom.module.ApprovalCustomBean;
import com.brarerix.oa.approval.custom.module.ApprovalCustomTemplateData;
import com.brarerix.oa.approval.custom.module.ApprovalProcessBean;
import com.brarerix.oa.approval.custom.module.ApprovalProcessPersonBean;
import com.brarerix.oa.approval.custom.module.TemplateContentData;
import com.brarerix.oa.approval.custom.module.UserInfoBean;
import com.brarerix.oa.approval.custom.template.edit.TemplateUpdateActivity;
import com.brarerix.oa.model.result.approval.ApprovalPersonListVO;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 创建自定义审批
 */
public class ApprovalCustomCreateActivity extends BaseMVPActivity<ApprovalCustomCreateContract.View, ApprovalCustomCreatePresenter> implements ApprovalCustomCreateContract.View {
    /**
     * Set in initView and cleared in onDestroy only while it still points at this instance, so a
     * newer screen's reference is not wiped by an older one being destroyed.
     */
    public static ApprovalCustomCreateActivity instance;

    private RecyclerView mRvContent;
    private ApprovalCustomContentAdapter mContentAdapter;
    /**
     * Shared by reference with mContentAdapter and refilled in place (clear then addAll), so the
     * adapter keeps seeing the same list; every field edit writes into these objects.
     */
    private List<TemplateContentData> mContentData = new ArrayList<>();
    private ApprovalAddBottomView mBottomView;
    private BaseBottomButton mBtnConfirm;

    /**
     * True when the server process already defines the approvers. confirm then leaves out the
     * user-picked approvers; while false it sends them.
     */
    private boolean mIsHaveApproval = false;
    /**
     * Same rule as mIsHaveApproval, applied to the copy recipients sent by confirm.
     */
    private boolean mIsHaveCopy = false;
    String mModuleId;

    ApprovalCustomTemplateData mCustomData;
    /**
     * Any other value makes requestModuleDataSuccess load the saved draft instead.
     */
    private int mType;//1：使用传入的表单数据
    /**
     * JSON list of TemplateContentData used to refill the fields when mType is 1; mApproval and
     * mCopy hold the matching approver list and copy bean as JSON.
     */
    private String mDataBean;
    private String mApproval;
    private String mCopy;
    /**
     * Compared with the template's version; earlier content is only restored when both are
     * non-empty and equal.
     */
    private String mDataVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_approval_custom_create;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        mModuleId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", 0);
        mDataBean = getIntent().getStringExtra("bean");
        mCopy = getIntent().getStringExtra("copy");
        mApproval = getIntent().getStringExtra("approval");
        mDataVersion = getIntent().getStringExtra("approve_version");
    }

    @Override
    protected void initView() {
        // mContentAdapter is created later, in initAdapter from initData, and initListener
        // dereferences it, so initData must have run before initListener.
        instance = this;
        SoftHideKeyBoardUtil.assistActivity(this);
        mRvContent = findViewById(R.id.recycler_view);
        mBottomView = findViewById(R.id.bottom_view);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // Both flags are still false here, so the bottom view starts with user-picked approvers
        // and recipients until a process reply says otherwise.
        mBottomView.hideImage().hideAttachment()
                .setHaveApproval(mIsHaveApproval)
                .setHaveCopy(mIsHaveCopy)
                .setApprovalPrompt(false);
        initAdapter();
        mPresenter.requestModuleData(mModuleId);
    }

    /**
     * Called only after the template arrives, because whether the user is an administrator comes
     * from its basic setting.
     */
    private void initTitle(boolean admin) {
        String name = admin ? "更多" : "保存草稿";
        getTopbarView().rightText(name, ContextCompat.getColor(this, R.color.colorAccent), view -> {
            if (admin) {
                // The menu positions are 0 for edit template, 1 for delete template and anything
                // else for save draft, which is how onSelected branches below.
                new BottomDialog.Builder(this, false)
                        .setList(new String[]{"编辑模板", "删除模板", "保存草稿"})
                        .setListener(new BottomDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int position, String string) {
                                if (position == 0) {
                                    if (mCustomData == null || mCustomData.getBasicSetting() == null) {
                                        return;
                                    }
                                    // Templates with web equal to 1 are blocked from editing here
                                    // and only a toast is shown.
                                    if (mCustomData.getBasicSetting().getWeb() == 1) {
                                        ToastUtils.show("电脑端创建的审批手机端不可编辑");
                                        return;
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("type", 1);
                                    intent.putExtra("bean", GsonUtils.toString(mCustomData));
                                    intent.putExtra("id", mModuleId);
                                    // Request code 0 is the one onActivityResult reacts to by
                                    // reloading the template.
                                    startActivityForResult(intent, TemplateUpdateActivity.class, 0);
                                } else if (position == 1) {
                                    mPresenter.deleteModule(mModuleId);
                                }else {
                                    confirm(1);
                                }
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        }).show();
            } else {
                // Non-administrators only get the save-draft action on the right text.
                confirm(1);
            }
        });
    }

    @Override
    protected void initListener() {
        // confirm(0) is the submit path with required-field checks; confirm(1) saves a draft
        // without them.
        mBtnConfirm.buttonText("提交").setBtnOnClickListener(() -> confirm(0));
        // The branch is picked by the tapped row's tag icon; rows of other types ignore the child
        // click.
        mContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TemplateContentData contentData = mContentData.get(position);
            if (contentData == null) {
                return;
            }
            //单选框弹框
            if (contentData.getTagIcon() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode()) {
                showCheckBoxDialog(contentData, true);
            } else if (contentData.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode()) {
                //复选框
                showCheckBoxDialog(contentData, false);
            } else if (contentData.getTagIcon() == TemplateContentTypeEnum.SPINNER_DATE.getCode()) {
                //日期
                if (TextUtils.isEmpty(contentData.getDateType())) {
                    return;
                }
                DateSelectUtils.selectDate(this, true, contentData.getDateType(), dateLine -> {
                    contentData.setTemplateContent(dateLine);
                    mContentAdapter.notifyDataSetChanged();
                });
            } else if (contentData.getTagIcon() == TemplateContentTypeEnum.SPINNER_CITY.getCode()) {
                YCAreaUtils.showProvincePicker(this, (province, city, county, QHAreaName) -> {
                    TemplateContentData.ContentDetail contentDetail = new TemplateContentData.ContentDetail();
                    contentDetail.setLabel(province);
                    // The province goes in the label and the other three names go in the value,
                    // joined by commas. For example, picks A, B, C, D give label "A" and value
                    // "B,C,D", and the field content becomes that bean as JSON.
                    contentDetail.setValue(city+","+county+","+QHAreaName);
                    contentData.setTemplateContent(GsonUtils.toString(contentDetail));
                    mContentAdapter.notifyDataSetChanged();
                });
            }else if (contentData.getTagIcon() == TemplateContentTypeEnum.LOCATION.getCode()) {
                // Only the choose view fetches a location; any other child view of a location row
                // clears the stored address.
                if (view.getId() == R.id.tv_location_choose) {
                    autoObtainLocationPermission(granted -> {
                        if (granted) {
                            if (BDLocationManager.getInstance().isGpsEnable()) {
                                BDLocationManager.getInstance().registerCustomApprovalListener((error, location) -> {
                                    // Unregistered on the first callback, so a single location
                                    // reply fills the field and later fixes are ignored.
                                    BDLocationManager.getInstance().unregisterCustomApprovalListener();
                                    if (TextUtils.isEmpty(error)) {
                                        contentData.setTemplateContent(location.getAddrStr());
                                        mContentAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.show(error);
                                    }
                                });
                            } else {
                                ToastUtils.show(R.string.gps_closed_note);
                            }
                        }
                    });
                } else {
                    contentData.setTemplateContent(null);
                    mContentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * type 0 submits and type 1 saves a draft; the presenter receives the same type and hands it
     * back to createApprovalSuccess. Nothing happens until the template has loaded.
     */
    final void confirm(int type) {
        if (mCustomData == null) {
            return;
        }
        if (type == 0) {
            // Stops at the first required field that is empty and shows its toast. Image and file
            // rows need a non-empty file list; every other row needs non-empty text content.
            for (TemplateContentData contentData : mContentData) {
                if (!contentData.isRequired()) {
                    continue;
                }
                if (contentData.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode()) {
                    //图片
                    if (CollectionUtils.isEmpty(contentData.getFileList())) {
                        ToastUtils.show("请选择图片");
                        return;
                    }
                } else if (contentData.getTagIcon() == TemplateContentTypeEnum.FILE.getCode()) {
                    //文件
                    if (CollectionUtils.isEmpty(contentData.getFileList())) {
                        ToastUtils.show("请选择附件");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(contentData.getTemplateContent())) {
                        ToastUtils.show("请检查是否有内容未填写");
                        return;
                    }
                }
            }
        }
        ApprovalCustomBean customBean = new ApprovalCustomBean();
        List<ApprovalCustomBean.FormValue> formValueList = new ArrayList<>();
        ApprovalCustomBean.FormValue formValue;
        List<String> formDataIds = new ArrayList<>();
        // Each field becomes one FormValue keyed by getFormId, while formDataIds collects getId.
        // Image and file rows carry their file list as JSON, so an empty list leaves the value
        // unset. Other rows carry their text content as is.
        for (TemplateContentData contentData : mContentData) {
            formValue = new ApprovalCustomBean.FormValue();
            formValue.setFormDataId(contentData.getFormId());
            formDataIds.add(contentData.getId());
            if (contentData.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode() || contentData.getTagIcon() == TemplateContentTypeEnum.FILE.getCode()) {
                if (CollectionUtils.isNotEmpty(contentData.getFileList())) {
                    formValue.setFormValue(GsonUtils.toString(contentData.getFileList()));
                }
            } else {
                formValue.setFormValue(contentData.getTemplateContent());
            }
            formValueList.add(formValue);
        }
        customBean.setId(mCustomData.getBasicSetting().getId());
        customBean.setVersion(mCustomData.getBasicSetting().getVersion());
        customBean.setFormIds(GsonUtils.toString(formDataIds));
        customBean.setProcessFormValue(formValueList);
        List<UserInfoVO> list = mBottomView.getApprovaList();
        // User-picked approvers are only sent when the process does not already define them.
        if (!mIsHaveApproval) {
            ApprovalProcessPersonBean customApprover;
            UserInfoBean userInfo;
            List<ApprovalProcessPersonBean> approvalList = new ArrayList<>();
            //获取审批人
            if (CollectionUtils.isNotEmpty(list)) {
                // Picked users are grouped into approval nodes: an entry whose getIndex equals the
                // entry just before it in the list joins the last node, otherwise it opens a new
                // node. For example, indexes 0, 0, 1 give two nodes, [u0, u1] and [u2]. Entries
                // without a user id are skipped, but the next entry is still compared with them.
                for (int apprPos = 0; apprPos < list.size(); apprPos++) {
                    if (list.get(apprPos) == null || TextUtils.isEmpty(list.get(apprPos).getUserId())) {
                        continue;
                    }
                    customApprover = new ApprovalProcessPersonBean();
                    userInfo = new UserInfoBean();
                    userInfo.setUserId(list.get(apprPos).getUserId());
                    if (CollectionUtils.isEmpty(approvalList)) {
                        List<UserInfoBean> processUserBean = new ArrayList<>();
                        processUserBean.add(userInfo);
                        customApprover.setApproveUsers(processUserBean);
                        approvalList.add(customApprover);
                    } else {
                        if (list.get(apprPos).getIndex() == list.get(apprPos - 1).getIndex()) {
                            approvalList.get(approvalList.size() - 1).getApproveUsers().add(userInfo);
                        } else {
                            List<UserInfoBean> processUserBean = new ArrayList<>();
                            processUserBean.add(userInfo);
                            customApprover.setApproveUsers(processUserBean);
                            approvalList.add(customApprover);
                        }
                    }
                }
            }
            customBean.setCustomApprovers(approvalList);
        }
        // Sent only when the process defines no copy users; a copy bean is always attached here,
        // even with an empty user list.
        if (!mIsHaveCopy) {
            //获取接收人
            List<UserInfoVO> recipientList = mBottomView.getRecipientList();
            List<UserInfoBean> recipientBean = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(recipientList)) {
                for (UserInfoVO userInfoVO : recipientList) {
                    if (userInfoVO == null || TextUtils.isEmpty(userInfoVO.getUserId())) {
                        continue;
                    }
                    UserInfoBean userInfo = new UserInfoBean();
                    userInfo.setUserId(userInfoVO.getUserId());
                    recipientBean.add(userInfo);
                }
            }
            ApprovalProcessPersonBean recipientPerson = new ApprovalProcessPersonBean();
            recipientPerson.setApproveUsers(recipientBean);
            customBean.setCustomCopyUsers(recipientPerson);
        }
        // Submitting stops silently when the bottom view reports no approval; saving a draft goes
        // on regardless.
        if (type == 0&&!mBottomView.hasApproval()) {
            return;
        }
        mPresenter.createApproval(customBean, type);
    }

    /**
     * 当选择内容输入发生变化的时候就刷新流程节点
     */
    private ApprovalCustomBean setProcessData() {
        // Builds the same form-value payload as confirm, without approvers or recipients and
        // tolerating a missing basic setting, so the server can work out the process from the
        // current field values.
        ApprovalCustomBean processBean = new ApprovalCustomBean();
        List<ApprovalCustomBean.FormValue> formValueList = new ArrayList<>();
        ApprovalCustomBean.FormValue formValue;
        List<String> formDataIds = new ArrayList<>();
        for (TemplateContentData contentData : mContentData) {
            formValue = new ApprovalCustomBean.FormValue();
            formValue.setFormDataId(contentData.getFormId());
            formDataIds.add(contentData.getId());
            if (contentData.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode() || contentData.getTagIcon() == TemplateContentTypeEnum.FILE.getCode()) {
                if (CollectionUtils.isNotEmpty(contentData.getFileList())) {
                    formValue.setFormValue(GsonUtils.toString(contentData.getFileList()));
                }
            } else {
                formValue.setFormValue(contentData.getTemplateContent());
            }
            formValueList.add(formValue);
        }
        if (mCustomData.getBasicSetting() != null) {
            processBean.setId(mCustomData.getBasicSetting().getId());
            processBean.setVersion(mCustomData.getBasicSetting().getVersion());
        }
        processBean.setFormIds(GsonUtils.toString(formDataIds));
        processBean.setProcessFormValue(formValueList);
        return processBean;
    }

    /**
     * Called by the adapter's change callback, after the option dialog, and after restored or
     * draft content is applied, so the approval nodes follow the current answers.
     */
    private void requestFlowPath() {
        // Requests still pending under getNetTag() are cancelled before asking for the process
        // again. File uploads started from this screen use their own tag.
        RetrofitManager.getInstance().cancel(getNetTag());
        mPresenter.requestProcess(setProcessData());
    }

    /**
     * The name is built from this instance's hashCode, so onDestroy can cancel the uploads started
     * here by rebuilding the same tag.
     */
    private String getUploadTag() {
        // cancel() matches every tag that contains the one given, so this one must not contain
        // getNetTag().
        return "upload_" + hashCode();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvContent);
        // The adapter's change callback feeds requestFlowPath. Image and file edits made through
        // the listeners below do not call it.
        mContentAdapter = new ApprovalCustomContentAdapter(mContentData, () -> requestFlowPath());
        mContentAdapter.setOnSelectImageListener((position, imgPos, view) -> {
            TemplateContentData data = mContentData.get(position);
            List<FileModel> fileList = data.getFileList();
            if (view.getId() == R.id.img_delete) {
                // Removes the file at imgPos from the row's own list, so the change is picked up
                // by the next confirm or setProcessData.
                fileList.remove(imgPos);
                mContentAdapter.notifyDataSetChanged();
            } else {
                // Caps the picker at nine images per field: with 3 already attached, at most 6
                // more can be chosen.
                selectPictures(9 - fileList.size(), false, selectList -> {
                    if (CollectionUtils.isEmpty(selectList)) {
                        return;
                    }
                    List<FileModel> tempList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        FileModel fileModel = new FileModel();
                        fileModel.setAbsolutePath(BaseUtils.getImgPath(media));
                        tempList.add(fileModel);
                    }
                    // The uploaded models are appended to the list captured when the picker
                    // opened, once the upload callback returns.
                    BaseUtils.uploadFileList(this, getUploadTag(), "DOCUMENT", tempList, list -> {
                        fileList.addAll(list);
                        mContentAdapter.notifyDataSetChanged();
                    });
                });
            }
        });
        mContentAdapter.setOnSelectFileListener((position, filePos, view) -> {
            List<FileModel> fileList = mContentAdapter.getData().get(position).getFileList();
            if (view.getId() == R.id.img_delete) {
                fileList.remove(filePos);
                mContentAdapter.notifyDataSetChanged();
            } else {
                selectAttachment(selectList -> {
                    if (CollectionUtils.isEmpty(selectList)) {
                        return;
                    }
                    // Converts the picked attachments into FileModel through a JSON round trip, so
                    // only fields with matching names carry over.
                    List<FileModel> tempList = GsonUtils.toList(GsonUtils.toString(selectList), FileModel.class);
                    BaseUtils.uploadFileList(this, getUploadTag(), "DOCUMENT", tempList, list -> {
                        fileList.addAll(list);
                        mContentAdapter.notifyDataSetChanged();
                    });
                });
            }
        });
        mRvContent.setAdapter(mContentAdapter);
    }

    private void showCheckBoxDialog(TemplateContentData data, boolean isRadio) {
        // The new list holds the same option objects, so the changes made on confirm go straight
        // into the row's options.
        List<TemplateContentData.ContentDetail> details = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(data.getOptionsData())) {
            details.addAll(data.getOptionsData());
        }
        for (TemplateContentData.ContentDetail detail : details) {
            // dialogChecked is seeded from the committed checked state, so unconfirmed ticks from
            // an earlier cancelled dialog are discarded on each open.
            detail.setDialogChecked(detail.isChecked());
        }
        new CheckBoxBottomDialog(this, details, isRadio, details1 -> {
            // For a single choice the content becomes the label of the ticked option; if several
            // are ticked, the last one wins.
            if (isRadio) {
                for (TemplateContentData.ContentDetail detail : details1) {
                    if (detail.isDialogChecked()) {
                        data.setTemplateContent(detail.getLabel());
                    }
                    detail.setChecked(detail.isDialogChecked());
                }
            } else {
                List<String> list = new ArrayList<>();
                for (TemplateContentData.ContentDetail detail : details1) {
                    detail.setChecked(detail.isDialogChecked());
                    if (detail.isDialogChecked()) {
                        list.add(detail.getLabel());
                    }
                }
                if (CollectionUtils.isNotEmpty(list)) {
                    // For multiple choice the content is a JSON array of the ticked labels, for
                    // example ["A","C"], or null when nothing is ticked, so a required check box
                    // counts as empty.
                    data.setTemplateContent(GsonUtils.toString(list));
                } else {
                    data.setTemplateContent(null);
                }
            }
            requestFlowPath();
            mContentAdapter.notifyDataSetChanged();
        }).show();
    }

    @Override
    public void requestModuleDataSuccess(ApprovalCustomTemplateData templateData) {
        // A null template is ignored, leaving mCustomData null, so confirm and the menu actions do
        // nothing.
        if (templateData == null) {
            return;
        }
        mCustomData = templateData;
        String version = null;
        if (mCustomData.getBasicSetting() != null) {
            getTopbarView().title(mCustomData.getBasicSetting().getFlowName());
            version = mCustomData.getBasicSetting().getVersion();
            String administrator = mCustomData.getBasicSetting().getAdministrator();
            // Administrator status is a substring test of the administrator string against the
            // current user id: "u1,u2" contains "u1", so that user gets the menu.
            if (!TextUtils.isEmpty(administrator) && administrator.contains(SharedUtils.getUserId())) {
                initTitle(true);
            } else {
                initTitle(false);
            }
        } else {
            initTitle(false);
        }
        mContentData.clear();
        if (CollectionUtils.isNotEmpty(templateData.getFormData())) {
            mContentData.addAll(templateData.getFormData());
        }
        mContentAdapter.notifyDataSetChanged();
        if (mType == 1) {
            //编辑之前的内容
            if (TextUtils.isEmpty(mDataVersion) || TextUtils.isEmpty(version)) {
                return;
            }
            if (!TextUtils.equals(mDataVersion, version)) {
                return;
            }
            List<TemplateContentData> list = GsonUtils.toList(mDataBean, TemplateContentData.class);
            if (CollectionUtils.isNotEmpty(list)) {
                for (TemplateContentData customData : mContentData) {
                    for (TemplateContentData bean : list) {
                        // Rows and restored beans are paired by form id, and only non-empty
                        // content is copied over.
                        if (customData.getFormId() == bean.getFormId()) {
                            if (!TextUtils.isEmpty(bean.getTemplateContent())) {
                                customData.setTemplateContent(bean.getTemplateContent());
                                //设置文本选择
                                if (customData.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode()) {
                                    if (CollectionUtils.isNotEmpty(customData.getOptionsData())) {
                                        // Check box content is a JSON array of labels; each
                                        // matching option is marked checked so the dialog opens
                                        // with them ticked. When the array is empty, the row's
                                        // remaining restore step for this bean is skipped.
                                        List<String> contentList = GsonUtils.toList(bean.getTemplateContent(), String.class);
                                        if (CollectionUtils.isEmpty(contentList)) {
                                            continue;
                                        }
                                        for (TemplateContentData.ContentDetail detail : customData.getOptionsData()) {
                                            for (String content : contentList) {
                                                if (TextUtils.equals(detail.getLabel(), content)) {
                                                    detail.setChecked(true);
                                                }
                                            }
                                        }
                                    }
                                } else if (customData.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode() || customData.getTagIcon() == TemplateContentTypeEnum.FILE.getCode()) {
                                    if (!TextUtils.isEmpty(bean.getTemplateContent())) {
                                        // Image and file content is parsed back into the row's
                                        // file list, replacing whatever list it held.
                                        customData.setFileList(GsonUtils.toList(bean.getTemplateContent(), FileModel.class));
                                    }
                                }
                            }
                        }
                    }
                }
                mContentAdapter.notifyDataSetChanged();
                // The passed approvers and recipients are shown until requestProcessSuccess
                // refills both lists from the process reply.
                List<ApprovalProcessPersonBean> approveUserBeans = GsonUtils.toList(mApproval, ApprovalProcessPersonBean.class);
                if (CollectionUtils.isNotEmpty(approveUserBeans)) {
                    setApprovalData(approveUserBeans);
                }
                ApprovalProcessPersonBean copyBean = GsonUtils.toBean(mCopy, ApprovalProcessPersonBean.class);
                if (copyBean != null) {
                    setCopyData(copyBean);
                }
                requestFlowPath();
            }
        } else {
            //获取草稿的保存数据
            mPresenter.requestDraftData(mModuleId);
        }
    }

    @Override
    public void requestDraftDataSuccess(ApprovalCustomBean customBean) {
        //获取抄送人和审批人就行
        if (customBean != null) {
            setApprovalData(customBean.getCustomApprovers());
            setCopyData(customBean.getCustomCopyUsers());
        }
        for (TemplateContentData customData : mContentData) {
            // Rows without a form id cannot be matched with a draft value and are skipped.
            if (customData.getFormId() == 0) {
                continue;
            }
            if (customBean == null || CollectionUtils.isEmpty(customBean.getProcessFormValue())) {
                // With no draft values, the loop stops at the first row that has a form id, since
                // no row can match.
                break;
            }
            for (ApprovalCustomBean.FormValue formValue : customBean.getProcessFormValue()) {
                if (formValue.getFormDataId() == 0) {
                    continue;
                }
                if (customData.getFormId() == formValue.getFormDataId()) {
                    if (TextUtils.isEmpty(formValue.getFormValue())) {
                        continue;
                    }
                    customData.setTemplateContent(formValue.getFormValue());
                    // A single-choice value is a plain label, so the option whose label equals it
                    // is marked checked.
                    if (customData.getTagIcon() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode()) {
                        String content = formValue.getFormValue();
                        for (TemplateContentData.ContentDetail data : customData.getOptionsData()) {
                            if (TextUtils.isEmpty(data.getLabel())) {
                                continue;
                            }
                            if (TextUtils.equals(data.getLabel(), content)) {
                                data.setChecked(true);
                            }
                        }
                    } else if (customData.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode()) {
                        // A check box value is a JSON array of labels; empty labels on either side
                        // never match.
                        List<String> contentList = GsonUtils.toList(formValue.getFormValue(), String.class);
                        if (CollectionUtils.isEmpty(contentList)) {
                            continue;
                        }
                        for (TemplateContentData.ContentDetail data : customData.getOptionsData()) {
                            for (String content : contentList) {
                                if (TextUtils.isEmpty(data.getLabel()) || TextUtils.isEmpty(content)) {
                                    continue;
                                }
                                if (TextUtils.equals(data.getLabel(), content)) {
                                    data.setChecked(true);
                                }
                            }
                        }
                    } else if (customData.getTagIcon() == TemplateContentTypeEnum.IMAGE.getCode() || customData.getTagIcon() == TemplateContentTypeEnum.FILE.getCode()) {
                        // File rows get their list parsed from the JSON value, replacing any
                        // earlier list.
                        List<FileModel> fileList = GsonUtils.toList(formValue.getFormValue(), FileModel.class);
                        customData.setFileList(fileList);
                    }
                }
            }
        }
        mContentAdapter.notifyDataSetChanged();
        requestFlowPath();
    }

    @Override
    public void deleteModuleSuccess() {
        ToastUtils.show("删除模板成功");
        // Result code 1 tells the calling screen the template changed.
        setResult(1);
        finish();
    }

    @Override
    public void createApprovalSuccess(String code, int type) {
        // A submit opens the created approval's page by the returned code, refreshes the approval
        // list and closes; a draft save stays on this screen.
        if (type == 0) {
            ToastUtils.show("创建成功");
            PageRouterUtils.startPage(ApprovalCustomCreateActivity.this, "approval_custom", code, 8, false);
            OAUtils.notifyRefreshApproveList();
            finish();
        } else {
            ToastUtils.show("保存草稿成功");
        }
    }

    @Override
    public void requestProcessSuccess(ApprovalProcessBean processBean) {
        // These two bottom-view states are set before the null check, so even a null reply
        // switches the prompt on and the no-data hint off.
        mBottomView.setApprovalPrompt(true);
        mBottomView.setApprovalNoData(false);
        if (processBean == null) {
            return;
        }
        // An empty process node list means the user must pick approvers, so the flag goes false
        // and confirm will send the picked ones.
        if (CollectionUtils.isEmpty(processBean.getProcessVoList())) {
            mIsHaveApproval = false;
            mBottomView.setApprovalPrompt(false);
        } else {
            mIsHaveApproval = true;
            mBottomView.setApprovalPrompt(true);
        }
        mBottomView.setHaveApproval(mIsHaveApproval);
        // Copy users count only when the copy bean has at least one user.
        if (processBean.getCopy() != null && CollectionUtils.isNotEmpty(processBean.getCopy().getApproveUsers())) {
            mIsHaveCopy = true;
        } else {
            mIsHaveCopy = false;
        }
        mBottomView.setHaveCopy(mIsHaveCopy);
        //审批人和抄送人
        setApprovalData(processBean.getProcessVoList());
        setCopyData(processBean.getCopy());
    }

    @Override
    public void requestProcessFailure(HttpFailure failure) {
        // Only the two process codes below change state; any other failure leaves the flags and
        // the bottom view as they were.
        if (failure == null) {
            return;
        }
        // When no process is set, both flags and prompts are cleared, so confirm sends the
        // user-picked people.
        if (failure.getCode() == HttpFailure.APPROVAL_CUSTOM_PROCESS_NOT_SET) {
            mIsHaveApproval = false;
            mIsHaveCopy = false;
            mBottomView.setHaveApproval(false);
            mBottomView.setHaveCopy(false);
            mBottomView.setApprovalPrompt(false);
            mBottomView.setApprovalNoData(false);
        } else if (failure.getCode() == HttpFailure.APPROVAL_CUSTOM_PROCESS_NO_DATA) {
            // With the process defined but returning no data, both flags become true, so confirm
            // sends no user-picked approvers or recipients.
            mIsHaveApproval = true;
            mIsHaveCopy = true;
            mBottomView.setHaveApproval(true);
            mBottomView.setHaveCopy(true);
            mBottomView.setApprovalPrompt(true);
            //必填的数字、选择类字段都已填写（且至少有一个）时为true
            boolean content = false;
            // For example, with two required number fields, one filled and one empty, the loop
            // breaks on the empty one and content is false. If no such required field exists,
            // content stays false.
            for (TemplateContentData contentData : mContentData) {
                if (contentData.isRequired() &&
                        (contentData.getTagIcon() == TemplateContentTypeEnum.EDIT_TEXT_DOUBLE.getCode()
                                || contentData.getTagIcon() == TemplateContentTypeEnum.EDIT_TEXT_NUMBER.getCode()
                                || contentData.getTagIcon() == TemplateContentTypeEnum.SPINNER_SINGLE.getCode()
                                || contentData.getTagIcon() == TemplateContentTypeEnum.CHECK_BOX.getCode())) {
                    if (TextUtils.isEmpty(contentData.getTemplateContent())) {
                        content = false;
                        break;
                    } else {
                        content = true;
                    }
                }
            }
            mBottomView.setApprovalNoData(content);
            return;
        }
    }

    /**
     * Turns each process node into an ApprovalPersonListVO holding its users. Nodes without users
     * are dropped, and a null or empty list fills the view with nothing, clearing it.
     */
    private void setApprovalData(List<ApprovalProcessPersonBean> approvalProcessPerson) {
        UserInfoVO userInfoVO;
        List<ApprovalPersonListVO> approvalList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(approvalProcessPerson)) {
            ApprovalPersonListVO approvalPersonListVO;
            for (ApprovalProcessPersonBean customApprover : approvalProcessPerson) {
                approvalPersonListVO = new ApprovalPersonListVO();
                List<UserInfoBean> processUserBean = customApprover.getApproveUsers();
                if (CollectionUtils.isEmpty(processUserBean)) {
                    continue;
                }
                List<UserInfoVO> userInfoList = new ArrayList<>();
                for (UserInfoBean userInfo : processUserBean) {
                    userInfoVO = new UserInfoVO();
                    userInfoVO.setUserHeadUrl(userInfo.getUserHeadUrl());
                    userInfoVO.setUserId(userInfo.getUserId());
                    userInfoVO.setUserName(userInfo.getUserName());
                    userInfoList.add(userInfoVO);
                }
                approvalPersonListVO.setApprovesInfo(userInfoList);
                approvalList.add(approvalPersonListVO);
            }
        }
        mBottomView.fillApprovalData(approvalList);
    }

    /**
     * Copies each copy user's name, id and head image into UserInfoVO; a null bean or empty user
     * list clears the recipients shown.
     */
    private void setCopyData(ApprovalProcessPersonBean copyUsers) {
        UserInfoVO userInfoVO;
        List<UserInfoVO> copyList = new ArrayList<>();
        if (copyUsers != null && CollectionUtils.isNotEmpty(copyUsers.getApproveUsers())) {
            for (UserInfoBean bean : copyUsers.getApproveUsers()) {
                userInfoVO = new UserInfoVO();
                userInfoVO.setUserName(bean.getUserName());
                userInfoVO.setUserId(bean.getUserId());
                userInfoVO.setUserHeadUrl(bean.getUserHeadUrl());
                copyList.add(userInfoVO);
            }
        }
        mBottomView.fillCustomRecipientData(copyList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are handled; a cancelled template edit changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // After the template is edited, result 1 is passed on to this screen's caller. The
            // template is then reloaded, which rebuilds the fields and, when mType is not 1,
            // requests the draft again.
            setResult(1);
            mPresenter.requestModuleData(mModuleId);
        }
    }

    @Override
    public void requestModuleDataFailure() {

    }

    @Override
    protected String setTopBarTitle() {
        // The real title is set from the flow name once the template arrives.
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBottomView.destroyView();
        BaseUtils.deletePic(this);
        // Cancels the uploads started here, so their callbacks do not append to lists of a
        // destroyed screen.
        RetrofitManager.getInstance().cancel(getUploadTag());
        if (instance == this) {
            instance = null;
        }
    }
}
