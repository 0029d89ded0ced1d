/*
 * Collects a field sign-in (time, place, visited customer or free-text object, remark, pictures,
 * attachments and recipients) and submits it. Each of the three lists starts with a trailing empty
 * entry that its adapter draws as an add button, and onItemChildClick tells the lists apart by
 * adapter identity. Default recipients come from the presenter and picked ones from an EventBus
 * event; a picked customer arrives through onActivityResult. On submit, pictures and then
 * attachments are uploaded in sequence, the results fill a DTO for the presenter, and on success
 * the screen navigates according to its source code.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_create;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.DetailAddrModel;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.sign_in_field.SignInFieldCreateDTO;
import com.brarerix.oa.sign_in_field.sign_in_field.SignInFieldActivity;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 外勤签到新建页面
 */
public class SignInFieldCreateActivity extends BaseMVPActivity<SignInFieldCreateContract.View, SignInFieldCreatePresenter> implements SignInFieldCreateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private NoDoubleClickButton mBtnNext;

    private TextView mTvSignTime;
    private TextView mTvSignPlace;
    private ImageView mImgSelectCustomer;
    private ImageView mImgDeleteCustomer;
    private EditText mEtVisibleObj;
    private TextView mTvVisibleObj;
    private EditText mEtRemark;

    private AddPictureAdapter mImageAdapter;
    private RecyclerView mRvImage;
    private List<FileModel> mImageList = new ArrayList<>();

    private AddAttachmentAdapter mAttachmentAdapter;
    private RecyclerView mRvAttachment;
    private List<FileModel> mAttachmentList = new ArrayList<>();

    private AddPersonAdapter mPersonAdapter;
    private RecyclerView mRvPerson;
    private List<QueryTeamOrgEmpTreeResult> mPersonList = new ArrayList<>();
    private List<AttachmentFileModel> mImageNetList = new ArrayList<>();//上传图片列表
    /**
     * Place passed in under "poi_info"; its address fills the place text and its coordinates go
     * into the DTO.
     */
    private DetailAddrModel mSignPlaceModel;
    /**
     * Non-empty only when a customer was picked or passed in; commit uses this to choose between
     * the customer text and the free-text edit.
     */
    private String mCustomerId;
    /**
     * 3 means the screen was opened for a fixed customer and 4 is the default; it also decides
     * where commitSuccess navigates.
     */
    private int mSourceCode;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_sign_in_field_activity_create;
    }

    @Override
    protected void initView() {
        OAUtils.rxLocationPermissions(this);
        mBtnNext = findViewById(R.id.btn_next);
        mTvSignTime = findViewById(R.id.tv_sign_time);
        mTvSignPlace = findViewById(R.id.tv_sign_place);
        mImgSelectCustomer = findViewById(R.id.img_select_customer);
        mImgDeleteCustomer = findViewById(R.id.img_delete_customer);
        mEtVisibleObj = findViewById(R.id.et_visible_obj);
        mTvVisibleObj = findViewById(R.id.tv_visible_obj);
        mEtRemark = findViewById(R.id.et_remark);

        mRvImage = findViewById(R.id.rv_image);
        mRvAttachment = findViewById(R.id.rv_attachment);
        mRvPerson = findViewById(R.id.rv_person);
    }

    @Override
    protected void initData() {
        // Registering here lets getReceiver get person-selection events.
        EventBus.getDefault().register(this);
        OAUtils.fixEditTextScrollBug(mEtRemark);
        BaseUtils.rxPermissions(this);

        // Without the extra, the screen behaves as source 4.
        mSourceCode = getIntent().getIntExtra("source_code", 4);
        if (mSourceCode == 3) {
            mCustomerId = getIntent().getStringExtra("id");
            String name = getIntent().getStringExtra("name");
            // For source 3 the customer is fixed: showInput(false) shows the delete icon, so the
            // next line must come after it to hide that icon again.
            showInput(false);

            mImgDeleteCustomer.setVisibility(View.GONE);

            mTvVisibleObj.setText(name);
            // Disabling both the text and the select icon stops either one from opening the
            // customer picker.
            mTvVisibleObj.setEnabled(false);

            mImgSelectCustomer.setEnabled(false);
        } else {
            showInput(true);
        }

        //自动填入当前时间
        mTvSignTime.setText(DateSelectUtils.getCurrDate("HH:mm"));

        //自动填入当前位置
        mSignPlaceModel = (DetailAddrModel) getIntent().getSerializableExtra("poi_info");
        // getAddress is called on the passed model directly, so this screen expects the "poi_info"
        // extra to be present.
        mTvSignPlace.setText(mSignPlaceModel.getAddress());

        initBase();


        // The default recipients come back in queryPushPeople and are put ahead of the add entry
        // that initBase has already created.
        mPresenter.queryPushPeople();
    }

    /**
     * Each list gets one empty model first, which the adapters draw as the add button. This is why
     * the checks in onClick treat a size of 1 as "nothing chosen".
     */
    private void initBase() {
        //图片适配器
        mImageAdapter = new AddPictureAdapter();
        mImageAdapter.setOnItemChildClickListener(this);
        mRvImage.setLayoutManager(new GridLayoutManager(this, 5));
        mRvImage.setAdapter(mImageAdapter);
        mImageList.add(new FileModel());
        mImageAdapter.setNewData(mImageList);

        //附件适配器
        mAttachmentAdapter = new AddAttachmentAdapter();
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mRvAttachment.setLayoutManager(new LinearLayoutManager(this));
        mRvAttachment.setAdapter(mAttachmentAdapter);
        mAttachmentList.add(new FileModel());
        mAttachmentAdapter.setNewData(mAttachmentList);

        //人员适配器
        mPersonAdapter = new AddPersonAdapter();
        mPersonAdapter.setOnItemChildClickListener(this);
        mRvPerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvPerson.setAdapter(mPersonAdapter);
        mPersonList.add(new QueryTeamOrgEmpTreeResult());
        mPersonAdapter.setNewData(mPersonList);
    }

    @Override
    protected void initListener() {
        mImgSelectCustomer.setOnClickListener(this);
        mImgDeleteCustomer.setOnClickListener(this);
        mTvVisibleObj.setOnClickListener(this);
        mImageAdapter.setOnItemChildClickListener(this);
        mAttachmentAdapter.setOnItemChildClickListener(this);
        mPersonAdapter.setOnItemChildClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The customer text and the select icon both open the customer picker with request code 1,
        // which onActivityResult handles.
        if (id == mImgSelectCustomer.getId() || id == mTvVisibleObj.getId()) {
            try {
                Intent intent = new Intent();
                intent.putExtra("source_code", 1);
                intent.putExtra("from_other_module", true);
                startActivityForResult(intent, ModuleSelect.selectCustomer(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == mImgDeleteCustomer.getId()) {
            // Deleting the customer goes back to free-text mode and clears mCustomerId.
            showInput(true);
        } else if (id == mBtnNext.getId()) {
            // The add entry counts, so one picture plus the add entry (size 2) passes. Nine
            // pictures with no add entry also pass.
            if (mImageAdapter.getData().size() <= 1) {
                ToastUtils.show("请选择图片");
                return;
            }
            // Recipients filled in from queryPushPeople already satisfy this check without any
            // user action.
            if (mPersonAdapter.getData().size() <= 1) {
                ToastUtils.show("请选择发给谁");
                return;
            }

            commit();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Focus is cleared from the remark before any list tap is handled.
        mEtRemark.clearFocus();
        if (adapter == mImageAdapter) {
            // A tap opens the picker only on the last entry with an empty path. When nine real
            // pictures fill the grid, the last entry has a path, so tapping it does nothing.
            if (view.getId() == R.id.draweeView && position == mImageList.size() - 1 && TextUtils.isEmpty(mImageList.get(position).getAbsolutePath())) {
                addPictures();
            } else if (view.getId() == R.id.img_delete) {
                // After a removal, if the last remaining entry has a path, the list was full with
                // no add entry, so one is appended again. Example: 9 pictures, delete one, leaving
                // 8 ending in a path, then add an entry, giving 9 items.
                mImageAdapter.remove(position);
                int count = mImageAdapter.getData().size();
                FileModel fileModel = mImageAdapter.getData().get(count - 1);
                if (!TextUtils.isEmpty(fileModel.getAbsolutePath())) {
                    mImageAdapter.addData(new FileModel());
                }
            }
        } else if (adapter == mAttachmentAdapter) {
            if (view.getId() == R.id.img_add) {
                // The size counts the add entry, so 10 means nine files are already attached.
                if (mAttachmentAdapter.getData().size() >= 10) {
                    ToastUtils.show("附件限制上传9个");
                    return;
                }

                selectAttachment(result -> {
                    // The picker results are written to JSON and read back as FileModel, so fields
                    // carry over by matching JSON names.
                    String json = GsonUtils.toString(result);
                    List<FileModel> attachments = GsonUtils.toList(json, FileModel.class);
                    //添加到倒数第二个
                    mAttachmentAdapter.addData(mAttachmentAdapter.getData().size() - 1, attachments);
                });

            } else if (view.getId() == R.id.img_delete) {
                // The attachment add entry never shows a delete icon, so it survives any removal
                // here.
                mAttachmentAdapter.remove(position);
            }
        } else if (adapter == mPersonAdapter) {
            if (view.getId() == R.id.draweeView) {
                // Only the trailing add entry opens the person picker; tapping an existing avatar
                // does nothing.
                if (position == mPersonList.size() - 1) {
                    //选择接收人
                    OAUtils.selectApproveAndRecipient(this, "选择人员", SharedUtils.getCompanyId(), 3, new ArrayList<>(), 0);
                }
            } else if (view.getId() == R.id.img_delete) {
                mPersonAdapter.remove(position);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 1 comes from the customer picker. The screen switches to read-only customer
        // mode, and the id kept here later sends the name from the text view.
        if (requestCode == 1) {
            showInput(false);
            mCustomerId = data.getStringExtra("consumer_id");
            String name = data.getStringExtra("consumer_name");
            mTvVisibleObj.setText(name);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the adapter update below needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReceiver(EventBusMode mode) {
        if (mode.getEventBusType() != EventBusType.SELECT_PERSON) {
            return;
        }

        ArrayList<QueryTeamOrgEmpTreeResult> list = (ArrayList<QueryTeamOrgEmpTreeResult>) mode.getMode();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }


        // Only events with request code 0 are merged into the recipients.
        if (mode.getRequestCode() == 0) {
            //去除重复添加
            int size = mPersonList.size();
            boolean hasSame = false;
            for (int i = 0; i < size; i++) {
                QueryTeamOrgEmpTreeResult result = mPersonList.get(i);
                String userId = "" + result.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    continue;
                }


                for (int j = 0; j < list.size(); j++) {
                    QueryTeamOrgEmpTreeResult childResult = list.get(j);
                    String childUserId = childResult.getUserId() == null ? "" : String.valueOf(childResult.getUserId());

                    if (TextUtils.isEmpty(childUserId)) {
                        //剔除无效人员
                        list.remove(j);
                        // Stepping j back keeps the loop on the element that moved into slot j
                        // after the removal.
                        j--;
                        continue;
                    }

                    if (TextUtils.equals(childUserId, userId)) {
                        list.remove(j);
                        j--;
                        hasSame = true;
                    }
                }
            }


            if (hasSame) {
                ToastUtils.show("不能重复选择人员");
            }

            // Inserting before the last index keeps the add entry last.
            mPersonList.addAll(mPersonList.size() - 1, list);

            mPersonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示输入区
     *
     * @param show
     */
    private void showInput(boolean show) {
        // true gives free-text mode and clears the customer id and both texts. false gives
        // read-only customer mode, clears only the edit text, and leaves mCustomerId and the
        // customer name for the caller to set.
        if (show) {
            mEtVisibleObj.setVisibility(View.VISIBLE);
            mTvVisibleObj.setVisibility(View.GONE);
            mImgSelectCustomer.setVisibility(View.VISIBLE);
            mImgDeleteCustomer.setVisibility(View.GONE);

            mCustomerId = "";
            mEtVisibleObj.setText("");
            mTvVisibleObj.setText("");
        } else {
            mTvVisibleObj.setVisibility(View.VISIBLE);
            mEtVisibleObj.setVisibility(View.GONE);

            mImgDeleteCustomer.setVisibility(View.VISIBLE);
            mImgSelectCustomer.setVisibility(View.GONE);

            mEtVisibleObj.setText("");
        }
    }

    /**
     * 添加图片
     */
    private void addPictures() {
        // start is the number of real pictures, because the add entry is the last item. Example: 3
        // pictures plus the add entry gives start 3 and maxPic 6.
        int start = mImageAdapter.getData().size() - 1;
        final int maxPic = 9 - start;
        selectPictures(maxPic, false, result -> {
            if (CollectionUtils.isEmpty(result)) {
                return;
            }

            // When the picks bring the total to 9 or more, the add entry at index start is removed
            // and the picks are appended, so a full grid has no add button. Example: start 3 with
            // 6 picks removes index 3 and appends 6, giving 9 pictures.
            if (result.size() + start >= 9) {
                mImageAdapter.remove(start);
                for (LocalMedia media : result) {
                    FileModel model = new FileModel();
                    model.setAbsolutePath(BaseUtils.getImgPath(media));

                    mImageAdapter.addData(model);
                }
            } else {
                for (LocalMedia media : result) {
                    FileModel model = new FileModel();
                    model.setAbsolutePath(BaseUtils.getImgPath(media));

                    // The size is read again for each pick, so every picture goes just before the
                    // add entry and the pick order is kept.
                    int count = mImageAdapter.getData().size();
                    mImageAdapter.addData(count - 1, model);
                }
            }
        });
    }


    /**
     * 提交
     */
    private void commit() {
        // Attachments are uploaded only inside the picture callback, and the DTO is built inside
        // the attachment callback, so both upload results exist before the DTO is built. The
        // adapter data lists, add entries included, are passed as they are.
        BaseUtils.uploadFileList(this, getNetTag(), "DOCUMENT", mImageAdapter.getData(), imageResult ->
                BaseUtils.uploadFileList(SignInFieldCreateActivity.this, getNetTag(), "DOCUMENT", mAttachmentAdapter.getData(), fileResult -> {

                    SignInFieldCreateDTO dto = new SignInFieldCreateDTO();
                    // Company and user ids are parsed only when stored as non-empty text.
                    if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
                        dto.setCompanyId(Long.parseLong(SharedUtils.getCompanyId()));
                    }

                    if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
                        dto.setCreateBy(Long.parseLong(SharedUtils.getUserId()));
                    }

                    if (!TextUtils.isEmpty(mTvSignTime.getText().toString())) {
                        // The screen shows only HH:mm, so today's date is put in front, for
                        // example "09:30" becomes "<today> 09:30", and then parsed with
                        // "yyyy/MM/dd HH:mm" into a timestamp.
                        dto.setLegworkDate(DateSelectUtils.timeToStamp(DateSelectUtils.getCurrDate("yyyy/MM/dd") + " " + mTvSignTime.getText().toString(), "yyyy/MM/dd HH:mm"));
                    }

                    if (mSignPlaceModel != null) {
                        dto.setLatitude(String.valueOf(mSignPlaceModel.getLatitude()));
                        dto.setLongitude(String.valueOf(mSignPlaceModel.getLongitude()));
                    }

                    dto.setLegworkSite(mTvSignPlace.getText().toString());

                    // A non-empty customer id means a picked customer, sent as the text view's
                    // name plus the id. Otherwise the free-text edit is sent with no id.
                    if (!TextUtils.isEmpty(mCustomerId)) {
                        dto.setCallOnObject(mTvVisibleObj.getText().toString().trim());
                        dto.setCallOnObjectId(mCustomerId);
                    } else {
                        dto.setCallOnObject(mEtVisibleObj.getText().toString().trim());
                    }

                    dto.setLegworkRemark(mEtRemark.getText().toString().trim());

                    dto.setLegworkImg(imageResult);
                    dto.setLegworkFile(fileResult);

                    // Size 1 would be the add entry alone. Entries with a null or 0 id, like the
                    // add entry, are skipped. Example: ids 12, 0, 34 give "12,34," and then
                    // "12,34" once the trailing comma is trimmed.
                    if (mPersonList.size() > 1) {
                        StringBuilder sb = new StringBuilder();
                        for (QueryTeamOrgEmpTreeResult result : mPersonList) {
                            if (result.getUserId() == null || result.getUserId() == 0L) {
                                continue;
                            }

                            sb.append(result.getUserId());
                            sb.append(",");
                        }

                        String receiverIds = sb.toString();
                        // If every entry was skipped, the text is empty and no push user is set.
                        if (!TextUtils.isEmpty(receiverIds)) {
                            receiverIds = receiverIds.substring(0, receiverIds.length() - 1);
                            dto.setPushUser(receiverIds);
                        }
                    }

                    // The presenter sends the DTO; on success it reports back through
                    // commitSuccess with the new record id.
                    mPresenter.commit(dto);
                }));
    }

    @Override
    public void commitSuccess(String id) {
        try {
            Intent intent = new Intent();
            intent.putExtra("title", "外勤签到新建成功");
            // CLEAR_TOP with SINGLE_TOP returns to an instance of the target already on the stack
            // instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Source 4 returns to the sign-in list. Source 3 opens the customer detail with the
            // new id and the place text. Any other source code navigates nowhere.
            if (mSourceCode == 4) {
                startActivity(intent, SignInFieldActivity.class);
            } else if (mSourceCode == 3) {
                intent.putExtra("id", id);
                intent.putExtra("address", mTvSignPlace.getText().toString());
                startActivity(intent, ModuleSelect.selectCustomerDetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryPushPeople(boolean success, List<PushUserModel> teamInfo) {
        // The success flag is not checked; only a non-empty list changes anything. The new people
        // are put at index 0 so the add entry stays last, and the refresh is skipped if the
        // adapter hasn't been created.
        if (teamInfo != null && teamInfo.size() > 0) {
            List<QueryTeamOrgEmpTreeResult> list = new ArrayList<>();
            for (PushUserModel userModel : teamInfo) {
                QueryTeamOrgEmpTreeResult result = new QueryTeamOrgEmpTreeResult();
                result.setUserName(userModel.getUserName());
                result.setUserHeadUrl(userModel.getUserHeadUrl());
                result.setUserId(userModel.getUserId());

                list.add(result);
            }

            mPersonList.addAll(0, list);
            if (mPersonAdapter != null) {
                mPersonAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseUtils.deletePic(this);
    }

    @Override
    protected String setTopBarTitle() {
        return "外勤签到";
    }

}
