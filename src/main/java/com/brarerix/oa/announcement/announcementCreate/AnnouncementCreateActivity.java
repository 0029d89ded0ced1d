/*
 * A form for writing and publishing an announcement, with a title, classification, content, a grid
 * of visible members and up to twenty attachments. Classifications are fetched through the
 * presenter and come back via setClassifyList. Visible members arrive from an organization picker
 * callback, an EventBus event or an activity result, and each of these replaces resultList. The
 * attachment list starts as a single add tile, and new files go in ahead of it until the limit.
 * Publishing validates the form and uploads the attachments, and the request is sent only in the
 * upload callback; goMain then closes the screen with RESULT_OK.
 */
package com.brarerix.oa.announcement.announcementCreate;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SpannableStringUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.model.request.AddAnnouncementRequest;
import com.brarerix.oa.approval.ApprovalAttachmentAdapter;
import com.brarerix.oa.meeting.model.SelectionModel;
import com.brarerix.oa.model.result.AnnouncementClassifyResult;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc 新建公告
 */
public class AnnouncementCreateActivity extends BaseMVPActivity<AnnouncementCreateContract.View, AnnouncementCreatePresenter> implements AnnouncementCreateContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private NoDoubleClickTextView classify;
    private EditText title, content;
    private TextView classifyId, mTvContentLength;
    /**
     * The selected visible members behind the grid; the EventBus path appends an empty bean as the
     * last entry.
     */
    private List<PersonOrDepartmentBean> resultList = new ArrayList<>();
    private PersonMoreAdapter receiverSelectAdapter;
    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Classification choices, rebuilt from the server result on each setClassifyList call.
     */
    private ArrayList<SelectionModel> remindList = new ArrayList<>();
    /**
     * Reused across publish attempts; addAnnouncement overwrites every field it sets each time.
     */
    private AddAnnouncementRequest addAnnouncementRequest = new AddAnnouncementRequest();
    private List<String> noticeUserList = new ArrayList<>();
    //附件
    private List<AttachmentFileModel> attachmentList = new ArrayList<>();
    private ApprovalAttachmentAdapter attachmentAdapter;
    /**
     * Cap on real attachments; the add tile is not counted, so a full list holds twenty files and
     * no tile.
     */
    private static final int ATTACHMENT_MAX = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_announcement_create;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_announcement_create);
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive the member selection sent with request code 2.
        EventBus.getDefault().register(this);
        // The right-hand text routes clicks to onClick, which matches it by R.id.tv_top_right and
        // publishes.
        getTopbarView()
                .title(getString(R.string.oa_announcement_create))
                .rightText(getString(R.string.oa_announcement_announce), this);
        title = findViewById(R.id.oa_activity_announcement_create_title);
        classify = findViewById(R.id.oa_activity_announcement_create_classify);
        content = findViewById(R.id.oa_activity_schedule_create_content);
        classifyId = findViewById(R.id.oa_activity_announcement_create_classifyId);
        //打*号
        SpannableStringUtils.setTextEndRed(findViewById(R.id.oa_activity_announcement_create_tv_title));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.oa_activity_announcement_create_tv_classify));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.oa_activity_announcement_create_tv_content));
        SpannableStringUtils.setTextEndRed(findViewById(R.id.oa_activity_announcement_create_tv_visible));
        //附件
        RecyclerView recyclerView_appendix = findViewById(R.id.oa_activity_announcement_create_recyclerView_appendix);
        attachmentAdapter = new ApprovalAttachmentAdapter();
        recyclerView_appendix.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_appendix.setAdapter(attachmentAdapter);
        // The add tile has no file path, and the attachment code tells it apart from real files by
        // that empty absolute path.
        AttachmentFileModel model = new AttachmentFileModel();
        model.setAdd(true);
        attachmentList.add(model);
        attachmentAdapter.setNewData(attachmentList);
        //选择可见人
        initVisibleRecyclerView();
        OAUtils.fixEditTextScrollBug(content);
        OAUtils.fixEditTextScrollBug(title);

        mTvContentLength = findViewById(R.id.tv_content_length);
    }

    private void addAnnouncement() {
        noticeUserList.clear();
        // The checks run in the order title, classification, content, members; the first failure
        // shows a toast and stops. Title and content count as empty when they hold only
        // whitespace.
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.oa_announcement_title_write));
            return;
        }
        // classifyId holds the chosen classification id as text, is handed to the presenter's
        // showClassifyList, and is parsed as a long below.
        if (TextUtils.isEmpty(classifyId.getText())) {
            ToastUtils.show("请选择所属分类");
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.oa_announcement_content_write));
            return;
        }
        if (resultList.size() == 0) {
            ToastUtils.show(getString(R.string.oa_announcement_visible_select));
            return;
        }
        // Title and content are stored untrimmed, even though the checks above trimmed them.
        addAnnouncementRequest.setNoticeTitle(title.getText().toString());
        addAnnouncementRequest.setNoticeClassifyId(Long.parseLong(classifyId.getText().toString()));
        addAnnouncementRequest.setNoticeContent(content.getText().toString());
        addAnnouncementRequest.setSourceType(1);
        // The loop stops one short and leaves the last entry of resultList out of the id list; for
        // [A, B, empty bean] only A and B are sent.
        for (int i = 0; i < resultList.size() - 1; i++) {
            noticeUserList.add(resultList.get(i).getId());
        }
        addAnnouncementRequest.setVisibleUserIdList(noticeUserList);
        // attachmentList now refers to the adapter's own list, so the clear and re-add in the
        // callback change what the adapter shows.
        attachmentList = attachmentAdapter.getData();
        if (CollectionUtils.isEmpty(attachmentList)) {
            attachmentList = new ArrayList<>();
        }
        // The request is sent only after the upload callback delivers the uploaded models; the
        // list is then rebuilt as those models plus a trailing add tile.
        OAUtils.uploadAttachment(this, getNetTag(), 5, attachmentList, models -> {
            addAnnouncementRequest.setAttachmentList(models);
            attachmentList.clear();
            attachmentList.addAll(models);
            AttachmentFileModel model = new AttachmentFileModel();
            model.setAdd(true);
            attachmentList.add(model);
            attachmentAdapter.notifyDataSetChanged();
            mPresenter.addAnnouncement(addAnnouncementRequest);
        });
    }

    private void initVisibleRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.oa_activity_announcement_create_recyclerView_visible);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        receiverSelectAdapter = new PersonMoreAdapter(true, 5, false);
        recyclerView.setAdapter(receiverSelectAdapter);
        receiverSelectAdapter.setOnItemClickListener(this);
        receiverSelectAdapter.setOnItemChildClickListener(this);
        // Starts the grid from the still-empty resultList.
        BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, resultList);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        classify.setOnClickListener(this);
        setEditTextChangeListener(title, 40);
        OAUtils.changeTextWithInput(content, mTvContentLength, 10000);
        attachmentAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Only warns: the toast shows when the length equals count exactly, for example on the 40th
     * title character, and nothing cuts the text. afterTextChanged reads this method's count, not
     * the onTextChanged parameter of the same name.
     */
    private void setEditTextChangeListener(EditText editText, int count) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == count) {
                    ToastUtils.show("最多输入" + count + "个字");
                }
            }
        });
    }

    @Override
    public void getEventBusData(EventBusMode event) {
        super.getEventBusData(event);
        if (event != null) {
            if (event.getRequestCode() == 2) {
                // The empty bean is added first and the selection is inserted at index 0, so [A,
                // B] becomes [A, B, empty bean] with the placeholder last.
                List<PersonOrDepartmentBean> selectMembers = (List<PersonOrDepartmentBean>) event.getMode();
                resultList.clear();
                resultList.add(new PersonOrDepartmentBean());
                resultList.addAll(0, selectMembers);
                receiverSelectAdapter.setNewData(resultList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == classify.getId()) {
            closeKeyboard();
            // The reply arrives through setClassifyList.
            mPresenter.getClassify(SharedUtils.getCompanyId());
        } else if (i == R.id.tv_top_right) {
            addAnnouncement();
        }
    }

    @Override
    public void setClassifyList(List<AnnouncementClassifyResult> list) {
        remindList.clear();
        // Each result becomes an unselected SelectionModel whose id is the numeric id turned into
        // text.
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getNoticeClassifyName();
            String id = String.valueOf(list.get(i).getId());
            SelectionModel model = new SelectionModel(name, id, false);
            remindList.add(model);
        }
        mPresenter.showClassifyList(classify, classifyId, remindList);
    }

    @Override
    public void goMain() {
        // Tells the launching screen that an announcement was published.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PersonOrDepartmentBean personOrDepartmentBean = receiverSelectAdapter.getData().get(position);
        // An empty bean is the add tile. It opens the organization picker with the key indexes of
        // the current entries, and the callback replaces resultList with the picked members as
        // type-2 beans. A missing company id is passed as null instead of parsing an empty string.
        if (personOrDepartmentBean.isEmpty()) {
            ArrayList kes = new ArrayList<>();
            for (PersonOrDepartmentBean data : resultList) {
                kes.add(data.getKeyIndex());
            }
            JumpToOrganizationManage.selectSingleTeamManyMember(this, TextUtils.isEmpty(SharedUtils.getCompanyId()) ? null : Long.valueOf(SharedUtils.getCompanyId()), kes, selectSiteStaff -> {
                resultList.clear();
                if (CollectionUtils.isNotEmpty(selectSiteStaff)) {
                    for (OrganizationMember member : selectSiteStaff) {
                        PersonOrDepartmentBean personOrDepartmentBean1 = new PersonOrDepartmentBean(String.valueOf(member.getUserId()), member.getUserName(), member.getUserHeadUrl(), 2);
                        personOrDepartmentBean1.setKeyIndex(member.getKeyIndex());
                        resultList.add(personOrDepartmentBean1);
                    }
                }
                BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, resultList);
            });
        } else if (personOrDepartmentBean.isMore()) {
            // The final argument 1 matches the request code for which onActivityResult reads the
            // list extra.
            BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择对谁可见", 4, true, resultList, 1);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == attachmentAdapter) {
            if (view.getId() == R.id.img_add) {
                SelectFile.selectFile(this);
            } else if (view.getId() == R.id.img_delete) {
                List<AttachmentFileModel> fileModels = attachmentAdapter.getData();
                // With twenty real files there is no add tile, so one is appended before the
                // removal; deleting one of 20 files leaves 19 files plus the tile.
                if (fileModels.size() == ATTACHMENT_MAX
                        && !TextUtils.isEmpty(fileModels.get(fileModels.size() - 1).getAbsolutePath())) {
                    AttachmentFileModel model = new AttachmentFileModel();
                    model.setAdd(true);
                    attachmentAdapter.addData(model);
                }
                attachmentAdapter.remove(position);
            }
        } else if (adapter == receiverSelectAdapter) {
            // The tapped position is used as an index into resultList itself.
            resultList.remove(position);
            BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, resultList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // Replaces the whole selection with the JSON list returned under the list key.
            resultList = GsonUtils.toList(data.getStringExtra("list"), PersonOrDepartmentBean.class);
            BaseUtils.setPersonMoreAdapter(receiverSelectAdapter, resultList);
        }
        // Every OK result, including request code 1, is also offered to SelectFile, and an empty
        // file result ends here.
        List<AttachmentFileModel> getFile = SelectFile.onActivityResultAttachment(this, requestCode, data, new ArrayList<>());
        if (CollectionUtils.isEmpty(getFile)) {
            return;
        }
        List<AttachmentFileModel> oldData = attachmentAdapter.getData();
        boolean have = false;
        // have becomes true if any entry lacks a file path, which means the add tile is present.
        for (AttachmentFileModel fileModel : oldData) {
            if (TextUtils.isEmpty(fileModel.getAbsolutePath())) {
                have = true;
            }
        }
        int total = oldData.size() + getFile.size();
        if (have) {
            // With the tile present, 16 entries plus 5 new files total 21, so the tile is dropped
            // and the files appended, giving exactly 20. With 3 files plus the tile, adding 2
            // gives 6, and the files go in front so the tile stays last. Any total above 21 is
            // refused with a toast and nothing is added.
            if (total == ATTACHMENT_MAX + 1) {
                attachmentAdapter.remove(oldData.size() - 1);
                attachmentAdapter.addData(getFile);
            } else if (total <= ATTACHMENT_MAX) {
                attachmentAdapter.addData(0, getFile);
            } else {
                ToastUtils.show("最多可添加" + ATTACHMENT_MAX + "个附件");
            }
        } else {
            // Without a tile every entry is a real file, so the plain cap applies.
            if (total <= ATTACHMENT_MAX) {
                attachmentAdapter.addData(0, getFile);
            } else {
                ToastUtils.show("最多可添加" + ATTACHMENT_MAX + "个附件");
            }
        }
    }
}
