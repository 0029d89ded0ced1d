/*
 * Lets the user fill in a report built from a server-side template, add pictures, files,
 * recipients and an optional location, then save it as a draft or send it. The template arrives in
 * the presenter's getTemplate callback, which fills the field rows and the fixed recipients. In
 * edit mode (Mode 1) it also loads the existing report passed in the intent. Until the template
 * arrives, reportTemplate stays null and the click handlers do nothing. Pictures, recipients and
 * attachments each sit in an adapter list that ends with an empty add entry, which these methods
 * keep in place. Saving or sending first uploads pictures through the presenter; its
 * uploadFilesByUri callback runs getAllData, which builds the DraftReportModel, uploads
 * attachments and then saves, sends or updates.
 */
package com.brarerix.oa.report.write.custom;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.baidusdk.BDLocationManager;
import com.brarerix.baidusdk.LocationListener;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.AddPictureAdapter;
import com.brarerix.oa.approval.ApprovalAttachmentAdapter;
import com.brarerix.oa.model.result.DraftReportModel;
import com.brarerix.oa.model.result.ReceiverBean;
import com.brarerix.oa.model.result.ReportTemplate;
import com.brarerix.oa.model.result.TemplateDataBean;
import com.brarerix.oa.model.result.approval.UserInfoVO;
import com.brarerix.oa.report.adapter.AddRecipientAdapter;
import com.brarerix.oa.report.adapter.WriteCustomReportAdapter;
import com.brarerix.oa.report.dialog.WriteCustomReportChooseDialog;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.brarerix.oa.report.template.edit_template.EditReportTemplateActivity;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the MVP view and as the click listener for every adapter, the top bar, the bottom menu
 * and the location service.
 */
public class WriteCustomReportActivity extends BaseMVPActivity<WriteCustomReportContract.View, WriteCustomReportPresenter>
        implements WriteCustomReportContract.View, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BottomDialog.OnListener,
        LocationListener {
    /**
     * Fixed report type id 4, written into every saved or sent model and passed to the draft query
     * and the detail screen.
     */
    private static final int reportTypeId = 4;//汇报的类型Id
    private WriteCustomReportAdapter writeCustomReportAdapter;
    private AddPictureAdapter picAdapter;
    private AddRecipientAdapter recipientAdapter;
    /**
     * Starts from the "permission" extra and is replaced by the presenter's getPermission answer;
     * decides whether the top-right action opens a menu or saves a draft directly.
     */
    private boolean hasPermission = false;//是否有模板编辑权限
    /**
     * Replaced by the presenter's draft in mode 0 or the intent's "bean" in mode 1; getAllData
     * fills and submits this same object.
     */
    private DraftReportModel draftReportModel = new DraftReportModel();
    /**
     * Also passed to AddRecipientAdapter; recipient taps are handled only when it is 0.
     */
    private int mode = 0;//写新汇报mode==0，编辑已有汇报mode==1
    /**
     * Starts with one empty ImageResultModel as the add tile and is the list handed to the picture
     * upload.
     */
    private List<ImageResultModel> imageList = new ArrayList<>();
    /**
     * Backing list of the recipient adapter; its last element is the empty add entry, so received
     * and chosen people are inserted before it.
     */
    private List<UserInfoVO> recipientList = new ArrayList<>();
    private Long templateId;
    private String title;
    private NoDoubleClickTextView mTvShowLocation;
    private ImageView mIvDeleteLocation;
    private TextView mTvLocation;
    /**
     * Built only by onLocation after an accepted fix, and sent only while the location row is
     * visible.
     */
    private DraftReportModel.SiteDTOBean siteDTO;
    private RelativeLayout mRlShowLocation;
    private RelativeLayout mRlShowLocationSend;
    /**
     * Set on the first accepted fix; blocks later updates and tells onDestroy that the listener is
     * already unregistered.
     */
    private boolean isLocationSuccess = false;
    private NoDoubleClickButton mBtnSubmit;
    /**
     * Rebuilt before each recipient tap so the person selector receives the ids already chosen.
     */
    private ArrayList<String> selectId = new ArrayList<>();//已选收件人的id
    /**
     * Upper bound on attachment entries; the delete handler and onActivityResult compare adapter
     * sizes with it.
     */
    private static final int ATTACHMENT_MAX = 20;
    private ApprovalAttachmentAdapter attachmentAdapter;
    private List<AttachmentFileModel> attachmentList = new ArrayList<>();
    /**
     * Null until getTemplate succeeds; onClick, onItemClick and onItemChildClick return early
     * while it is null.
     */
    private ReportTemplate reportTemplate;
    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_write_custom_report;
    }

    @Override
    protected String setTopBarTitle() {
        // Reads the screen's inputs from the intent: template id (0 if absent), edit permission,
        // mode and title. The permission request is sent here, and its answer comes back through
        // getPermission.
        Intent intent = getIntent();
        templateId = intent.getLongExtra("id", 0);
        mPresenter.getPermission(templateId);
        hasPermission = intent.getBooleanExtra("permission", false);
        mode = getIntent().getIntExtra("Mode", 0);
        title = intent.getStringExtra("title");
        return title;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Reflects the permission read from the intent; getPermission sets the text again once the
        // presenter answers.
        getTopbarView().rightText(hasPermission ? "更多" : "保存草稿", this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        RecyclerView rvPicture = findViewById(R.id.rv_picture);
        RecyclerView rvAnnex = findViewById(R.id.rv_annex);
        mTvShowLocation = findViewById(R.id.tv_show_location);
        mIvDeleteLocation = findViewById(R.id.iv_delete_location);
        mTvLocation = findViewById(R.id.tv_location);
        RecyclerView rvPeople = findViewById(R.id.rv_people);
        mBtnSubmit = findViewById(R.id.btn_submit);
        SpannableStringUtils.setTextEndRed((TextView) findViewById(R.id.tv_3));
        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        writeCustomReportAdapter = new WriteCustomReportAdapter(new ArrayList<>());
        recyclerView.setAdapter(writeCustomReportAdapter);
        //图片
        rvPicture.setLayoutManager(new GridLayoutManager(this, 5));
        rvPicture.setNestedScrollingEnabled(false);
        picAdapter = new AddPictureAdapter();
        rvPicture.setAdapter(picAdapter);
        // The empty model is the add tile; the picture grid holds at most nine pictures and drops
        // the tile when nine are present.
        imageList.add(new ImageResultModel());
        picAdapter.setNewData(imageList);
        //收件人
        recipientAdapter = new AddRecipientAdapter(mode);
        recipientAdapter.setOnItemChildClickListener(this);
        rvPeople.setLayoutManager(new GridLayoutManager(this, 6));
        rvPeople.setAdapter(recipientAdapter);
        // The trailing empty UserInfoVO is the add entry; tapping the last position opens the
        // person selector.
        recipientList.add(new UserInfoVO());
        recipientAdapter.setNewData(recipientList);
        //发送位置
        mRlShowLocation = findViewById(R.id.rl_show_location);
        mRlShowLocationSend = findViewById(R.id.rl_show_location_send);
        //附件
        attachmentAdapter = new ApprovalAttachmentAdapter();
        rvAnnex.setLayoutManager(new LinearLayoutManager(this));
        rvAnnex.setAdapter(attachmentAdapter);
        // The attachment list starts with one add entry (setAdd(true)), which later code keeps at
        // the end and removes when the list is full.
        AttachmentFileModel model = new AttachmentFileModel();
        model.setAdd(true);
        attachmentList.add(model);
        attachmentAdapter.setNewData(attachmentList);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        // The template request drives the rest of the setup through the getTemplate callback.
        mPresenter.getTemplate(templateId);
    }

    @Override
    protected void initListener() {
        writeCustomReportAdapter.setOnItemClickListener(this);
        writeCustomReportAdapter.setOnItemChildClickListener(this);
        picAdapter.setOnItemChildClickListener(this);
        mIvDeleteLocation.setOnClickListener(this);
        mTvShowLocation.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        attachmentAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a field row only moves focus onto the tapped view, and nothing happens before
        // the template has loaded.
        if (reportTemplate == null) {
            return;
        }
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (reportTemplate == null) {
            return;
        }
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Dispatches on which adapter raised the event: template fields, pictures, recipients or
        // attachments.
        if (adapter.equals(writeCustomReportAdapter)) {
            TemplateDataBean templateDataBean = writeCustomReportAdapter.getData().get(position);
            if (templateDataBean == null) {
                return;
            }
            int itemType = templateDataBean.getItemType();
            // Item type 4 opens the choice dialog with true and type 5 with false; both write the
            // picked chips back into the field and redraw the list. A field with no options opens
            // nothing.
            if (itemType == 4) {
                //单选
                List dataList = templateDataBean.getDataList();
                if (CollectionUtils.isNotEmpty(dataList)) {
                    new WriteCustomReportChooseDialog(this, dataList, templateDataBean.getChooseArrayList(), true,
                            chipBeans -> {
                                templateDataBean.setChooseArrayList(chipBeans);
                                writeCustomReportAdapter.notifyDataSetChanged();
                            }).show();
                }
            } else if (itemType == 5) {
                //多选
                List dataList = templateDataBean.getDataList();
                if (CollectionUtils.isNotEmpty(dataList)) {
                    new WriteCustomReportChooseDialog(this, dataList, templateDataBean.getChooseArrayList(), false,
                            chipBeans -> {
                                templateDataBean.setChooseArrayList(chipBeans);
                                writeCustomReportAdapter.notifyDataSetChanged();
                            }).show();
                }
            } else if (itemType == 6) {
                //时间类型
                Integer type = templateDataBean.getType();
                String time = "yyyy/MM/dd HH:mm";
                if (type == 5) {
                    //日期+时分
                    time = "yyyy/MM/dd HH:mm";
                } else if (type == 6) {
                    //日期
                    time = "yyyy/MM/dd";
                } else if (type == 7) {
                    //时分
                    time = "HH:mm";
                }
                //时间
                DateSelectUtils.selectDate(this, false, time,
                        date -> {
                            templateDataBean.setTemplateContent(date);
                            writeCustomReportAdapter.notifyDataSetChanged();
                        });
            }
        } else if (adapter.equals(picAdapter)) {
            //选择图片
            int id = view.getId();
            if (id == R.id.draweeView) {
                // Only the last position with no path is the add tile, so tapping a real picture
                // does nothing here.
                if (position == imageList.size() - 1 && TextUtils.isEmpty(imageList.get(position).getAbsolutePath())) {
                    // Counts the real pictures, not the tile; for example, 3 pictures plus the
                    // tile give 3, so up to 6 more may be picked.
                    int pictureSize = picAdapter.getData().size() - 1;
                    selectPictures(9 - pictureSize, false, list -> {
                        if (CollectionUtils.isEmpty(list)) {
                            return;
                        }
                        // If the pick fills the grid (3 + 6 = 9), the tile at index pictureSize is
                        // removed and the pictures are appended. Otherwise each picture is
                        // inserted just before the tile, which stays last.
                        if (list.size() + pictureSize >= 9) {
                            //先移除添加按钮
                            picAdapter.remove(pictureSize);
                            for (LocalMedia localMedia : list) {
                                ImageResultModel model = new ImageResultModel();
                                model.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                                model.setLocal(true);
                                //添加图片
                                picAdapter.addData(model);
                            }
                        } else {
                            for (LocalMedia localMedia : list) {
                                ImageResultModel model = new ImageResultModel();
                                model.setAbsolutePath(BaseUtils.getImgPath(localMedia));
                                model.setLocal(true);
                                //添加图片
                                int size = picAdapter.getData().size();
                                picAdapter.addData(size - 1, model);
                            }
                        }
                    });
                }
            } else if (id == R.id.img_delete) {
                //删除
                int size = 0;
                for (ImageResultModel resultModel : picAdapter.getData()) {
                    if (!TextUtils.isEmpty(resultModel.getAbsolutePath())) {
                        size++;
                    }
                }
                picAdapter.remove(position);
                if (size >= 9) {
                    picAdapter.addData(new ImageResultModel());
                }
            }
        } else if (adapter == recipientAdapter) {
            //发送人
            if (mode == 0) {
                // Recipients are editable only when writing a new report. selectId is rebuilt from
                // the non-empty user ids so the selector can mark the current recipients.
                selectId.clear();
                List<UserInfoVO> data = recipientAdapter.getData();
                for (UserInfoVO vo : data) {
                    String userId = vo.getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        selectId.add(userId);
                    }
                }
                if (view.getId() == R.id.draweeView) {
                    // The last position is the add entry and opens the person selector; any other
                    // avatar opens that user's chat profile.
                    if (position == recipientList.size() - 1) {
                        OAUtils.selectWriteReportSender(this, selectId);
                    } else {
                        BaseUtils.jump2SingleChatUserInfoActivity(this, data.get(position).getUserId());
                    }
                } else if (view.getId() == R.id.img_delete) {
                    recipientAdapter.remove(position);
                }
            }
        } else if (adapter == attachmentAdapter) {
            //附件
            if (view.getId() == R.id.img_add) {
                // The picked files come back in onActivityResult.
                SelectFile.selectFile(this);
            } else if (view.getId() == R.id.img_delete) {
                // When ATTACHMENT_MAX files fill the list and its last entry is not the add entry,
                // an add entry is appended before the tapped one is removed. Appending at the end
                // leaves position pointing at the tapped file.
                if (attachmentAdapter.getData().size() == ATTACHMENT_MAX
                        && !TextUtils.isEmpty(attachmentAdapter.getData().get(ATTACHMENT_MAX - 1).getAbsolutePath())) {
                    AttachmentFileModel attachmentFileModel = new AttachmentFileModel();
                    attachmentFileModel.setAdd(true);
                    attachmentAdapter.addData(attachmentFileModel);
                }
                attachmentAdapter.remove(position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (reportTemplate == null) {
            return;
        }
        int id = v.getId();
        // With permission, the top-right action shows a menu for template editing and draft
        // saving, handled in onSelected; without it, a draft is saved at once. Both paths use
        // isSend 0.
        if (id == R.id.tv_top_right) {
            if (hasPermission) {
                new BottomDialog.Builder(this, false)
                        .setList(new String[]{"编辑模板", "保存草稿"})
                        .setListener(this)
                        .show();
            } else {
                // Pictures go through the presenter first; its uploadFilesByUri callback then
                // calls getAllData with the uploaded list and the same isSend.
                if (!imageList.isEmpty()) {
                    //有图片先上传
                    mPresenter.uploadFilesByUri(imageList, 0);
                } else {
                    //只保存草稿
                    getAllData(null, 0);
                }
            }
        } else if (id == mIvDeleteLocation.getId()) {
            // Hiding the row also keeps siteDTO out of the model, because getAllData checks this
            // row's visibility.
            mRlShowLocation.setVisibility(View.GONE);
        } else if (id == mTvShowLocation.getId()) {
            mRlShowLocation.setVisibility(View.VISIBLE);
        } else if (id == mBtnSubmit.getId()) {
            // Submit uses isSend 1, which adds the required-field and recipient checks in
            // getAllData.
            if (CollectionUtils.isNotEmpty(imageList)) {
                //有图片先上传
                mPresenter.uploadFilesByUri(imageList, 1);
            } else {
                getAllData(null, 1);
            }
        }
    }

    /**
     * Collects the form into draftReportModel and ends with a draft save (isSend 0) or a send
     * (isSend 1). imgList is the uploaded picture list or null. Returns without action when there
     * are no template fields.
     */
    private void getAllData(List<ImageResultModel> imgList, int isSend) {
        if (draftReportModel == null) {
            return;
        }
        List<TemplateDataBean> data = writeCustomReportAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        if (isSend == 1) {
            //验证必填项是否填写
            for (TemplateDataBean templateDataBean : data) {
                // A field counts as required when getIsRequired is "0"; a send stops at the first
                // such field with empty content.
                if (TextUtils.equals(templateDataBean.getIsRequired(), "0")) {
                    if (TextUtils.isEmpty(templateDataBean.getTemplateContent())) {
                        ToastUtils.show("请检查是否有内容未填写");
                        return;
                    }
                }
            }
        }
        // siteDTO is included only while the location row is visible, and an empty picture list is
        // stored as null.
        draftReportModel.setSiteDTO(mRlShowLocation.getVisibility() == View.VISIBLE ? siteDTO : null);
        draftReportModel.setPictureList(CollectionUtils.isEmpty(imgList) ? null : imgList);
        List<ReceiverBean> allReceiverBeanList = new ArrayList<>();
        List<Long> allReceiverIdList = new ArrayList<>();
        List<String> allReceiverNameList = new ArrayList<>();
        List<UserInfoVO> data1 = recipientAdapter.getData();
        // Needs at least two entries, because the last one is the add entry and a single entry
        // means no recipient. Drafts may be saved without recipients, but sends may not.
        if (!CollectionUtils.isEmpty(data1) && data1.size() >= 2) {
            for (UserInfoVO vo : data1) {
                String userId = vo.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    // User ids are held as strings on UserInfoVO and parsed to Long for the
                    // receiver lists.
                    Long lReceiverId = Long.valueOf(userId);
                    allReceiverIdList.add(lReceiverId);
                    String userName = vo.getUserName();
                    allReceiverNameList.add(userName);
                    allReceiverBeanList.add(new ReceiverBean(lReceiverId, userName, vo.getUserHeadUrl()));
                }
            }
            draftReportModel.setReceiverList(allReceiverBeanList);
            draftReportModel.setReceiverIdList(allReceiverIdList);
            draftReportModel.setReceiverNameList(allReceiverNameList);
        } else {
            if (isSend == 1) {
                ToastUtils.show("请选择发给谁");
                return;
            }
        }
        List<DraftReportModel.TemplateDataBean> templateData = new ArrayList<>();
        List<DraftReportModel.ContentTemplateDTOSBean> contentTemplateDTOS = new ArrayList<>();
        List<DraftReportModel.TemplateDraftDTO> templateDraftDTOS = new ArrayList<>();
        // Each field gives up to three records. The first three fields (i < 3) also become
        // numbered summary entries, and every field gives a content DTO and a draft DTO numbered
        // from 1. For example, five fields give 3 summary entries and 5 of each of the others.
        for (int i = 0; i < data.size(); i++) {
            //摘要 headline
            TemplateDataBean templateDataBean = data.get(i);
            Long templateContentId = templateDataBean.getId();
            String templateContent = templateDataBean.getTemplateContent();
            // Stores getType, the value the date branch reads, not getItemType.
            Integer itemType = templateDataBean.getType();
            if (i < 3) {
                DraftReportModel.TemplateDataBean templateDataBean1 = new DraftReportModel.TemplateDataBean();
                templateDataBean1.setContentId(templateContentId);
                templateDataBean1.setSerialNumber(i + 1);
                templateDataBean1.setTemplateContent(templateContent);
                templateDataBean1.setType(itemType);
                templateDataBean1.setTemplateName(templateDataBean.getTemplateTitle());
                templateData.add(templateDataBean1);
            }
            DraftReportModel.ContentTemplateDTOSBean contentTemplateDTOSBean = new DraftReportModel.ContentTemplateDTOSBean();
            contentTemplateDTOSBean.setContentId(templateContentId);
            contentTemplateDTOSBean.setTemplate(templateContent);
            contentTemplateDTOSBean.setSelectIdList(templateDataBean.getChooseIdList());
            contentTemplateDTOS.add(contentTemplateDTOSBean);
            DraftReportModel.TemplateDraftDTO draftDTO = new DraftReportModel.TemplateDraftDTO();
            draftDTO.setId(templateContentId);
            draftDTO.setType(itemType);
            draftDTO.setName(templateDataBean.getTemplateTitle());
            draftDTO.setNumber(i + 1);
            draftDTO.setTemplate(templateContent);
            templateDraftDTOS.add(draftDTO);
        }
        draftReportModel.setContentTemplateDTOS(contentTemplateDTOS);//自定汇报模板内容
        draftReportModel.setTemplateData(templateData);
        draftReportModel.setTemplateId(String.valueOf(templateId));
        draftReportModel.setTemplateName(title);
        draftReportModel.setReportTypeId(reportTypeId);
        draftReportModel.setReportTypeName(title);
        draftReportModel.setCompanyId(SharedUtils.getCompanyId());
        draftReportModel.setDepartmentId(SharedUtils.getDepartmentId());
        // The adapter's data, add entry included, goes to OAUtils.uploadAttachment, and the rest
        // of the save runs in its callback.
        attachmentList = attachmentAdapter.getData();
        if (CollectionUtils.isEmpty(attachmentList)) {
            attachmentList = new ArrayList<>();
        }
        OAUtils.uploadAttachment(WriteCustomReportActivity.this, getNetTag(), 2, attachmentList, list -> {
            draftReportModel.setAttachmentList(CollectionUtils.isNotEmpty(list) ? list : null);
            // The list is rebuilt from the returned files with a fresh add entry at the end, so
            // the screen still shows the files after submitting.
            attachmentList.clear();
            attachmentList.addAll(list);
            AttachmentFileModel fileModel = new AttachmentFileModel();
            fileModel.setAdd(true);
            attachmentList.add(fileModel);
            attachmentAdapter.notifyDataSetChanged();
            // Drafts carry templateDraftDTOS with createTime cleared. Sends drop templateDraftDTOS
            // and copy receiverList into receiverDTOList. Mode 0 creates a report, and mode 1
            // updates it with the report id already in the model.
            if (isSend == 0) {
                draftReportModel.setCreateTime(null);
                draftReportModel.setTemplateDraftDTOS(templateDraftDTOS);
                mPresenter.saveDraftReport(draftReportModel);
            } else if (isSend == 1) {
                draftReportModel.setTemplateDraftDTOS(null);
                if (mode == 0) {
                    draftReportModel.setReceiverDTOList(draftReportModel.getReceiverList());
                    mPresenter.writeReport(draftReportModel);
                } else {
                    draftReportModel.setReportId(draftReportModel.getReportId());
                    draftReportModel.setReceiverDTOList(draftReportModel.getReceiverList());
                    mPresenter.updateReport(draftReportModel);
                }
            }
        });
    }

    @Override
    public void onSelected(Dialog dialog, int positon, String text) {
        dialog.dismiss();
        // Index 0 opens the template editor with the current template id; index 1 saves a draft
        // the same way the top-right action does without permission.
        if (positon == 0) {
            //编辑模板 将模板id传递过去
            Intent intent = new Intent();
            intent.putExtra("id", templateId);
            startActivity(intent, EditReportTemplateActivity.class);
        } else if (positon == 1) {
            if (!imageList.isEmpty()) {
                //有图片先上传
                mPresenter.uploadFilesByUri(imageList, 0);
            } else {
                //只保存草稿
                getAllData(null, 0);
            }
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void getTemplate(ReportTemplate response) {
        // Stores the template first, since the click handlers wait for it. It then adds the fixed
        // recipients and picks the location handling: ifSite 1 hides the send-location row; any
        // other value shows it and starts location updates.
        reportTemplate = response;
        if (reportTemplate == null) {
            ToastUtils.show("查询模板信息失败");
            return;
        }
        //设置固定收件人
        setReceiverList(response.getReportReceiverList());
        if (response.getIfSite() == 1) {
            //隐藏定位
            mRlShowLocationSend.setVisibility(View.GONE);
        } else {
            mRlShowLocationSend.setVisibility(View.VISIBLE);
            //百度定位
            BDLocationManager.getInstance().registerLocationListener(this);
        }
        // In edit mode the report comes from the "bean" extra. Each template field takes the
        // content of the draft entry whose contentId equals its id. Any exception in this block is
        // only printed, leaving whatever was set before it.
        if (mode == 1) {
            try {
                draftReportModel = (DraftReportModel) getIntent().getSerializableExtra("bean");
                //设置已有内容
                List<DraftReportModel.TemplateDataBean> templateData = draftReportModel.getTemplateData();
                List<TemplateDataBean> templateDataList = response.getTemplateData();
                if (templateData != null && templateData.size() != 0) {
                    for (TemplateDataBean bean : templateDataList) {
                        for (DraftReportModel.TemplateDataBean templateData1 : templateData) {
                            if (bean.getId().equals(templateData1.getContentId())) {
                                bean.setTemplateContent(templateData1.getTemplateContent());
                                break;
                            }
                        }
                    }
                }
                writeCustomReportAdapter.setNewData(templateDataList);
                setReceiverList(draftReportModel.getReceiverList());
                getReport(draftReportModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In new mode the fields are shown empty, and the stored draft for this template and
            // type 4 is requested; it arrives in getDraftReport.
            mPresenter.getDraftReport(templateId, reportTypeId);
            writeCustomReportAdapter.setNewData(response.getTemplateData());
        }
    }

    /**
     * Converts receivers to UserInfoVO and inserts them at the front, so the add entry stays last.
     * Entries with a null or zero id are skipped, and a null or empty list changes nothing.
     */
    public void setReceiverList(List<ReceiverBean> receiverBeanList) {
        if (CollectionUtils.isEmpty(receiverBeanList)) {
            return;
        }
        List<UserInfoVO> list = new ArrayList<>();
        for (ReceiverBean bean : receiverBeanList) {
            Long id = bean.getReceiverId();
            if (id != null && id != 0) {
                UserInfoVO infoVO = new UserInfoVO();
                infoVO.setUserId(String.valueOf(id));
                infoVO.setUserName(bean.getReceiverName());
                infoVO.setUserHeadUrl(bean.getReceiverHeadUrl());
                list.add(infoVO);
            }
        }
        recipientList.addAll(0, list);
        recipientAdapter.setNewData(recipientList);
    }

    /**
     * Restores pictures and attachments from a saved model and asks the presenter to rebuild the
     * field rows, which return through refreshAdapterData.
     */
    private void getReport(DraftReportModel model) {
        if (model == null) {
            return;
        }
        //根据数据类型重新处理UI
        mPresenter.refreshAdapterData(model, writeCustomReportAdapter);
        //图片
        List<ImageResultModel> pictureList = model.getPictureList();
        if (CollectionUtils.isNotEmpty(pictureList)) {
            // Fewer than 9 saved pictures go in at index 0, ahead of the tile. With 9 or more, the
            // entry at index 0, which is the tile while no pictures have been added, is removed
            // and the pictures are appended, leaving no tile.
            if (pictureList.size() < 9) {
                picAdapter.addData(0, pictureList);
            } else {
                picAdapter.remove(0);
                picAdapter.addData(pictureList);
            }
        }
        //附件
        List<AttachmentFileModel> attachmentList = model.getAttachmentList();
        if (CollectionUtils.isNotEmpty(attachmentList)) {
            // Saved attachments go in front of the current entries, which keeps the add entry
            // last.
            this.attachmentList.addAll(0, model.getAttachmentList());
        }
        attachmentAdapter.setNewData(this.attachmentList);
    }

    @Override
    public void getDraftReport(DraftReportModel response) {
        // The presenter's draft replaces draftReportModel, so a later save or send works on that
        // draft.
        draftReportModel = response;
        getReport(response);
    }

    @Override
    public void getPermission(boolean response) {
        // Overrides the intent's permission value and refreshes the top-right text to match.
        hasPermission = response;
        getTopbarView().rightText(hasPermission ? "更多" : "保存草稿", this);
    }

    @Override
    public void writeReport(Long reportId) {
        //发送成功跳转
        Intent intent = new Intent(this, ReadReportDetailNewActivity.class);
        // After a successful send, the detail screen opens for the new report id at position 0,
        // and this screen closes.
        intent.putExtra("reportId", String.valueOf(reportId));
        intent.putExtra("reportTypeId", reportTypeId);
        intent.putExtra("position", 0);
        intent.putExtra("permission", hasPermission);
        startActivity(intent);
        finish();
    }

    /**
     * On a successful update in edit mode, the caller receives RESULT_OK and the screen closes.
     */
    @Override
    public void updateReport() {
        //修改成功回调
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void uploadFilesByUri(List<ImageResultModel> list, int isSend) {
        // Presenter callback after the picture upload; continues the save or send with the
        // uploaded pictures.
        getAllData(list, isSend);
    }

    @Override
    public void refreshAdapterData(List<TemplateDataBean> data) {
        // Receives the rows rebuilt by the presenter for getReport.
        writeCustomReportAdapter.setNewData(data);
    }

    @Override
    public void onLocation(String errCode, BDLocation location) {
        //百度获取信息
        String address = location.getAddrStr();
        String enablelocDesc = location.getLocationDescribe();  //获取位置描述信息
        // Keeps only the first fix that has no error code, a model, and both an address and a
        // description; the listener is then unregistered so the shown address stays fixed. Other
        // callbacks log the error code and clear the text.
        if (TextUtils.isEmpty(errCode) && !isLocationSuccess && draftReportModel != null
                && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(enablelocDesc)) {
            mTvLocation.setText(address);
            siteDTO = new DraftReportModel.SiteDTOBean();
            siteDTO.setAttendanceSite(address);
            siteDTO.setAttendanceSiteMini(enablelocDesc);
            isLocationSuccess = true;
            //注销百度定位
            BDLocationManager.getInstance().unregisterLocationListener(this);
        } else {
            KLog.e(errCode);
            mTvLocation.setText("");
        }
    }

    @Override
    public void getReceiverList(List<ReceiverBean> response) {

    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        if (mode == null) {
            return;
        }
        // A person selection with request code 3 adds recipients. Each chosen person whose id is
        // empty or already in recipientList is dropped, and n is stepped back after each removal
        // so the next element is not skipped.
        if (mode.getEventBusType() == EventBusType.SELECT_PERSON) {
            if (mode.getRequestCode() == 3) {
                //汇报发送人
                ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                int size = recipientList.size();
                for (int x = 0; x < size; x++) {
                    String userId = recipientList.get(x).getUserId();
                    if (!TextUtils.isEmpty(userId)) {
                        for (int n = 0; n < list.size(); n++) {
                            String id = String.valueOf(list.get(n).getUserId());
                            if (TextUtils.isEmpty(id)) {
                                list.remove(n);
                                --n;
                                continue;
                            }
                            if (TextUtils.equals(id, userId)) {
                                list.remove(n);
                                --n;
                            }
                        }
                    }
                }
                //添加选择结果
                recipientList.addAll(recipientList.size() - 1, OAUtils.getPersonList(list));
                // The remaining people were inserted before the trailing add entry; for example,
                // with A, B and the add entry, choosing B and C adds only C, at index 2.
                recipientAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked files are merged into the attachment list only when the picker returned RESULT_OK
        // and at least one file.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<AttachmentFileModel> list = SelectFile.onActivityResultAttachment(this
                , requestCode, data, new ArrayList<>());
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<AttachmentFileModel> attachList = attachmentAdapter.getData();
        boolean isAdd = false;
        // isAdd becomes true when any entry lacks a path, which means the add entry is present.
        for (AttachmentFileModel model : attachList) {
            if (TextUtils.isEmpty(model.getAbsolutePath())) {
                isAdd = true;
            }
        }
        int size = attachList.size() + list.size();
        if (isAdd) {
            // The size counts the add entry. For example, 15 files plus the entry plus 5 new makes
            // 21: the entry is removed and the files are appended, giving exactly 20 files. With
            // 12 files plus the entry plus 5 new (18), the files go in front. Larger totals only
            // show the limit message.
            if (size == ATTACHMENT_MAX + 1) {
                attachmentAdapter.remove(attachList.size() - 1);
                attachmentAdapter.addData(list);
            } else if (size <= ATTACHMENT_MAX) {
                attachmentAdapter.addData(0, list);
            } else {
                ToastUtils.show("最多可添加" + ATTACHMENT_MAX + "个附件");
            }
        } else {
            // Without an add entry, new files go in front if the total stays within 20; otherwise
            // the limit message shows.
            if (size <= ATTACHMENT_MAX) {
                attachmentAdapter.addData(0, list);
            } else {
                ToastUtils.show("最多可添加" + ATTACHMENT_MAX + "个附件");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if onLocation has not already done so after an accepted fix.
        if (!isLocationSuccess) {
            //注销百度定位
            BDLocationManager.getInstance().unregisterLocationListener(this);
        }
    }
}
