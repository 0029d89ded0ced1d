/*
 * Builds a meeting summary from free-text entries, up to nine images, up to twenty attachments, a
 * choice between notifying everyone or chosen people, and a set of checked topic titles. On start
 * it loads either the summary passed in for editing or a stored draft from the presenter, and
 * fills the same lists the adapters show. Saving uploads the images first, then the attachments,
 * and only then sends the request through the presenter. The request is a draft save, a submit or
 * an edit. After success the screen either returns a result to its caller or passes the saved
 * content and uploaded files to task creation, then finishes.
 */
package com.brarerix.oa.meeting.addmeetingsummary;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.meetingCommonality.AddAccessoryAdapter;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.model.request.meetingRequest.MeetingSummary;
import com.brarerix.oa.model.request.meetingRequest.MeetingTopic;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.upLoadFile.SelectFile;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class AddMeetingSummaryActivity extends BaseMVPActivity<AddMeetingSummaryContract.View, AddMeetingSummaryPresenter> implements AddMeetingSummaryContract.View, View.OnClickListener {
    private ImageView addAccessory;//添加附件
    private RecyclerView contentRecycler;
    /**
     * Compared in onClick against a cap of ten linked tasks.
     */
    private int taskSize;//已创建任务数量
    private Long meetingId;
    /**
     * Always holds at least one entry, because initView seeds a blank topic for the first text
     * field.
     */
    private List<MeetingTopic> contentList = new ArrayList<>();
    private ContentAdapter contentAdapter;
    private LinearLayout addContentLayout;//添加会议纪要内容按钮
    private RecyclerView imgRecyclerView;//图片
    /**
     * The last element is an empty add tile while fewer than nine images are chosen. addPictures
     * and the delete handler keep that layout.
     */
    private List<ImageResultModel> imgList = new ArrayList<>();
    private ImgAdapter imgAdapter;
    /**
     * Upload results are kept so submitSuccess can hand them to task creation.
     */
    private ArrayList<ImageResultModel> upLoadImgList = new ArrayList<>();
    private RecyclerView accessoryRecyclerView;//附件
    private List<AttachmentFileModel> accessoryList = new ArrayList<>();
    private ArrayList<AttachmentFileModel> upLoadAccessoryList = new ArrayList<>();
    private AddAccessoryAdapter addAccessoryAdapter;
    private RadioGroup radioGroup;
    private RecyclerView personRecyclerView;
    /**
     * The last element is an empty member that acts as the add tile. Loaded receivers are inserted
     * in front of it.
     */
    private List<OrganizationMember> personList = new ArrayList<>();
    private PersonAdapter personAdapter;
    private NoDoubleClickTextView changeTask, submit;
    private RadioButton allPerson, customPerson;
    private String title;
    private String meetingName;
    private boolean isChange;//如果为true，则为再次编辑
    private int position;
    private NestedScrollView scrollView;
    private MeetingSummary meetingSummary;
    private List<String> summaryContent = new ArrayList<>();
    private List<String> receiverIds;//通知人员的Id
    /**
     * 53301 is the value set when the all-person radio is checked, and 53302 when the custom one
     * is. submitOrSave sends receiver ids only for 53302.
     */
    private int informType = 53301;
    private RecyclerView mettingSummaryRv;
    private MeetingSummaryAdapter summaryAdapter;
    private Long meetingSummaryId;
    /**
     * Set only by the create-task button. It decides which path submitSuccess takes.
     */
    private boolean isTask = false;
    private int requestCode = 5;
    /**
     * Topic titles passed by the caller. transformList turns each into a checkable row.
     */
    private ArrayList<String> topicList = new ArrayList<>();

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            taskSize = intent.getIntExtra("num", 0);
            // When no id extra is present, -1 is used.
            meetingId = intent.getLongExtra("id", -1);
            title = intent.getStringExtra("title");
            meetingName = intent.getStringExtra("name");
            isChange = intent.getBooleanExtra("flag", false);
            // getStringArrayListExtra returns null when the extra is absent, so an empty list
            // stands in to keep transformList safe.
            topicList = intent.getStringArrayListExtra("list");
            if (topicList == null) {
                topicList = new ArrayList<>();
            }
            if (isChange) {
                position = intent.getIntExtra("position", -1);
                meetingSummary = (MeetingSummary) intent.getSerializableExtra("bean");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_add_meeting_summary;
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        // Draft saving (type 0) is offered only when creating, not when editing.
        if (!isChange) getTopbarView().rightText("保存草稿", v -> submitOrSave(0));
        EventBus.getDefault().register(this);
        addAccessory = findViewById(R.id.oa_activity_add_meeting_summary_add_accessory);
        contentRecycler = findViewById(R.id.oa_activity_add_meeting_summary_contentRecycler);
        addContentLayout = findViewById(R.id.oa_activity_add_meeting_summary_addContentLayout);
        imgRecyclerView = findViewById(R.id.oa_activity_add_meeting_summary_imgRecyclerView);
        accessoryRecyclerView = findViewById(R.id.oa_activity_add_meeting_summary_accessoryRecyclerView);
        radioGroup = findViewById(R.id.oa_activity_add_meeting_summary_select_radioGroup);
        personRecyclerView = findViewById(R.id.oa_activity_add_meeting_summary_select_personRecyclerView);
        changeTask = findViewById(R.id.oa_activity_add_meeting_summary_changeTask);
        submit = findViewById(R.id.oa_activity_add_meeting_summary_submit);
        allPerson = findViewById(R.id.oa_activity_add_meeting_summary_select_all_person);
        customPerson = findViewById(R.id.oa_activity_add_meeting_summary_select_custom_person);
        scrollView = findViewById(R.id.oa_activity_add_meeting_summary_BounceScrollView);
        mettingSummaryRv = findViewById(R.id.rv_meeting_summary);

        BaseUtils.initRecyclerView(getContext(), contentRecycler);
        imgRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        BaseUtils.initRecyclerView(getContext(), accessoryRecyclerView);
        MeetingUtils.initJoinMeetingMemberRecycler(getContext(), personRecyclerView);
        BaseUtils.initRecyclerView(getContext(), mettingSummaryRv);

        // Each of these three lists is seeded with one blank element: a first text entry, an image
        // add tile and a person add tile.
        contentList.add(new MeetingTopic());
        contentAdapter = new ContentAdapter(R.layout.item_add_meeting_summary_content, contentList);
        contentRecycler.setAdapter(contentAdapter);

        imgList.add(new ImageResultModel());
        imgAdapter = new ImgAdapter(R.layout.item_add_meeting_summary_img, imgList);
        imgRecyclerView.setAdapter(imgAdapter);

        BaseUtils.initRecyclerView(getContext(), accessoryRecyclerView);
        addAccessoryAdapter = new AddAccessoryAdapter(R.layout.item_add_accessory, accessoryList);
        accessoryRecyclerView.setAdapter(addAccessoryAdapter);

        personList.add(new OrganizationMember());
        personAdapter = new PersonAdapter(personList);
        personRecyclerView.setAdapter(personAdapter);

        summaryAdapter = new MeetingSummaryAdapter(transformList());
        mettingSummaryRv.setAdapter(summaryAdapter);
    }


    /**
     * Every topic starts checked, so all titles are sent unless the user unticks some.
     */
    private List<MettingSummaryModel> transformList() {
        List<MettingSummaryModel> list = new ArrayList<>();
        for (int i = 0; i < topicList.size(); i++) {
            list.add(new MettingSummaryModel(topicList.get(i), true));
        }
        return list;
    }

    @Override
    protected void initData() {
        if (isChange) {
            // In edit mode the summary passed in is shown directly. Otherwise the presenter
            // fetches the draft for this meeting and reports it back through getDraftSuccess.
            getDraftSuccess(meetingSummary);
        } else {
            mPresenter.getDraft(meetingId);
        }
    }

    @Override
    protected void initListener() {
        addAccessory.setOnClickListener(this);
        addContentLayout.setOnClickListener(this);
        changeTask.setOnClickListener(this);
        submit.setOnClickListener(this);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.item_add_meeting_summary_content_del) {
                contentList.remove(position);
                contentAdapter.notifyDataSetChanged();
                // Adding entries stops at 20, so dropping below that brings the add button back.
                if (contentList.size() < 20 && addContentLayout.getVisibility() != View.VISIBLE) {
                    addContentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Only the last image whose path is empty counts as the add tile. Tapping a real image
            // does nothing.
            if (id == R.id.item_add_meeting_summary_img_icon && position == imgList.size() - 1 && TextUtils.isEmpty(imgList.get(position).getAbsolutePath())) {
                addPictures();
            } else if (id == R.id.item_add_meeting_summary_img_del) {
                // Real images are counted before the removal. Nine of them means addPictures
                // already dropped the add tile, so one is appended again. For example, deleting
                // one of nine leaves eight images plus the tile.
                int count = 0;
                for (ImageResultModel model : imgList) {
                    if (!TextUtils.isEmpty(model.getAbsolutePath())) {
                        count++;
                    }
                }
                imgAdapter.remove(position);
                if (count >= 9) {
                    imgAdapter.addData(new ImageResultModel());
                }
            }
        });

        addAccessoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.item_add_accessory_del) {
                addAccessoryAdapter.remove(position);
                // Mirrors the 20-attachment cap enforced in onActivityResult and getDraftSuccess.
                if (accessoryList.size() < 20 && addAccessory.getVisibility() != View.VISIBLE) {
                    addAccessory.setVisibility(View.VISIBLE);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            if (checkId == allPerson.getId()) {
                // Checking the button again inside its own listener keeps the group state in line.
                // Showing everyone hides the person list, and the custom choice shows it.
                informType = 53301;
                allPerson.setChecked(true);
                hideOrShowPersonRecyclerView(true);
            } else if (checkId == customPerson.getId()) {
                informType = 53302;
                customPerson.setChecked(true);
                hideOrShowPersonRecyclerView(false);
            }
        });

        summaryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MettingSummaryModel mettingSummaryModel = summaryAdapter.getData().get(position);
                // Toggles whether this topic title is included in the summaryTitle list built by
                // submitOrSave.
                mettingSummaryModel.setChecked(!mettingSummaryModel.isChecked());
                summaryAdapter.notifyDataSetChanged();
            }
        });

        personAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<OrganizationMember> data = personAdapter.getData();
            // The trailing add tile and position 5 both open the member picker.
            if (position == data.size() - 1 || position == 5) {
                try {
                    ArrayList<String> selectedPersonList = new ArrayList<>();
                    // The key index of every member except the trailing tile is passed as the
                    // current selection.
                    for (int i = 0; i < data.size() - 1; i++) {
                        selectedPersonList.add(String.valueOf(personList.get(i).getKeyIndex()));
                    }
                    JumpToOrganizationManage.selectRelevanceTeamManyPerson(this, selectedPersonList, false, organizationMembers -> {
                        // The picker's result replaces the whole list, and a fresh add tile is
                        // appended so the tile stays last.
                        personList.clear();
                        personList.addAll(organizationMembers);
                        personList.add(new OrganizationMember());
                        personAdapter.setNewData(personList);
                        receiverIds = new ArrayList<>();
                        organizationMembers.forEach(organizationMember -> {
                            receiverIds.add(organizationMember.getKeyIndex());
                        });
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == addContentLayout.getId()) {
            contentList.add(new MeetingTopic());
            contentAdapter.notifyDataSetChanged();
            // Scrolls down by about one entry's height so the new text field comes into view.
            scrollView.scrollBy(0, DensityUtil.dp2px(115));
            if (contentList.size() == 20) {
                addContentLayout.setVisibility(View.GONE);
            }
        } else if (id == addAccessory.getId()) {
            SelectFile.selectFile(this);
        } else if (id == changeTask.getId()) {
            // A taskSize of 10 or more means the cap of ten linked tasks is already reached.
            if (taskSize > 9) {
                ToastUtils.show("一个会议最多可关联10条任务");
                return;
            }
            // The summary is submitted first, as a new summary or an edit. submitSuccess then
            // opens task creation because isTask is set.
            isTask = true;
            if (isChange) {
                submitOrSave(2);
            } else {
                submitOrSave(1);
            }
        } else if (id == submit.getId()) {
            if (isChange) {
                submitOrSave(2);
            } else {
                submitOrSave(1);
            }
        }
    }

    private void addPictures() {
        // This assumes the add tile is last, so size is the number of real images. With three
        // images plus the tile, size is 3 and the picker allows 6 more.
        int size = imgAdapter.getData().size() - 1;
        selectPictures(9 - size, false, result -> {
            if (CollectionUtils.isEmpty(result)) return;
            // Reaching nine removes the add tile at index size and appends the picks. Otherwise
            // each pick is inserted just before the tile. For example, picking 6 with 3 present
            // gives 9 and no tile, while picking 2 puts them at indexes 3 and 4.
            if (result.size() + size >= 9) {
                imgAdapter.remove(size);
                for (LocalMedia media : result) {
                    ImageResultModel model = new ImageResultModel();
                    model.setAbsolutePath(BaseUtils.getImgPath(media));
                    model.setLocal(true);
                    imgAdapter.addData(model);
                }
            } else {
                for (LocalMedia media : result) {
                    ImageResultModel model = new ImageResultModel();
                    model.setAbsolutePath(BaseUtils.getImgPath(media));
                    model.setLocal(true);
                    int position = imgAdapter.getData().size() - 1;
                    imgAdapter.addData(position, model);
                }
            }
        });
    }

    /**
     * Passing true hides the list and false shows it. The visibility is changed only when it
     * differs.
     */
    private void hideOrShowPersonRecyclerView(boolean hide) {
        if (hide) {
            if (personRecyclerView.getVisibility() == View.VISIBLE) {
                personRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (personRecyclerView.getVisibility() != View.VISIBLE) {
                personRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void submitOrSave(final int type) {//0保存草稿   1提交  2再次编辑
        //内容,图片,文件
        MeetingSummary data = new MeetingSummary();
        if (type == 2) {
            // Only an edit carries the existing summary id. The id comes from getDraftSuccess.
            data.setMeetingSummaryId(meetingSummaryId);
        }
        data.setMeetingId(meetingId);
        data.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
        data.setInformType(informType);
        // Rebuilt on every call so submitSuccess numbers exactly the entries that were last sent.
        // Blank entries are skipped.
        summaryContent = new ArrayList<>();
        for (MeetingTopic mt : contentAdapter.getData()) {
            if (!TextUtils.isEmpty(mt.getContent())) {
                summaryContent.add(mt.getContent());
            }
        }

        // Drafts may be empty, but a submit or an edit needs at least one non-blank entry.
        if (type != 0 && CollectionUtils.isEmpty(summaryContent)) {
            ToastUtils.show("请填写会议纪要内容");
            return;
        }
        if (informType == 53302) {
            List<OrganizationMember> personInfo = personAdapter.getData();

            // A size of 1 means only the add tile is present, so no one has been chosen.
            if (type != 0 && personInfo.size() == 1) {
                ToastUtils.show("请选择通知人员");
                return;
            }
            List<String> ids = new ArrayList<>();
            for (OrganizationMember member : personInfo) {
                // Only members with a userId contribute their key index to the receivers.
                if (member.getUserId() != null) {
                    ids.add(member.getKeyIndex());
                }
            }
            data.setReceiverKeyIndexs(ids);
        }
        if (CollectionUtils.isNotEmpty(summaryContent)) {
            data.setSummaryContent(summaryContent);
        }
        ArrayList<String> title = new ArrayList<>();
        List<MettingSummaryModel> datas = summaryAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isChecked()) {
                // Numbers come from each topic's place in the full list, not its place among the
                // checked ones. With topics A, B and C and only B and C checked, the titles are
                // "2.B" and "3.C".
                title.add((i + 1) + ("." + datas.get(i).getTtile()));
            }
        }
        data.setSummaryTitle(title);
        List<ImageResultModel> imgResultModels = imgAdapter.getData();
        if (CollectionUtils.isNotEmpty(imgResultModels)) {
            // The uploads are chained through callbacks, so the request is sent only after every
            // upload it depends on has returned. Each branch ends in submit.
            OAUtils.uploadImage(getContext(), getNetTag(), imgResultModels, list -> {
                upLoadImgList.clear();
                upLoadImgList.addAll(list);
                data.setImagesInfo(list);
                if (CollectionUtils.isNotEmpty(accessoryList)) {//如果有文档再进行文档的上传
                    OAUtils.uploadAttachment(getContext(), getNetTag(), 1, accessoryList, list1 -> {
                        data.setAttachmentInfo(list1);
                        upLoadAccessoryList.clear();
                        upLoadAccessoryList.addAll(list1);
                        submit(type, data);
                    });
                } else {
                    submit(type, data);
                }
            });
        } else if (CollectionUtils.isNotEmpty(accessoryList)) {//没有图片，但有附件
            OAUtils.uploadAttachment(getContext(), getNetTag(), 1, accessoryList, list -> {
                data.setAttachmentInfo(list);
                upLoadAccessoryList.clear();
                upLoadAccessoryList.addAll(list);
                submit(type, data);
            });
        } else {//没有图片重没有附件
            submit(type, data);
        }
    }

    /**
     * Sends type 0 to save, type 2 to change, and any other type to submit.
     */
    private void submit(int type, MeetingSummary data) {
        if (type == 0) {
            mPresenter.save(data);
        } else if (type == 2) {
            mPresenter.change(data);
        } else {
            mPresenter.submit(data);
        }
    }

    @Override
    public void submitSuccess() {
        Intent resultIntent = new Intent();
        // A plain save or edit reports type 1 and the meeting id to the caller. Only a new summary
        // posts CREATE_MEETING_SUMMARY.
        if (!isTask) {
            if (isChange) {
                ToastUtils.show("修改成功");
            } else {
                EventBusMode mode = new EventBusMode<>(EventBusType.CREATE_MEETING_SUMMARY);
                EventBus.getDefault().post(mode);
                ToastUtils.show("创建成功");
            }
            resultIntent.putExtra("type", 1);
            resultIntent.putExtra("id", meetingId);
            setResult(RESULT_OK, resultIntent);
        } else {
            EventBusMode mode = new EventBusMode<>(EventBusType.CREATE_MEETING_TASK);
            EventBus.getDefault().post(mode);
            // Joins the sent entries as "1、a 2、b ", with a trailing space after each entry.
            String content = "";
            int i = 0;
            for (String s : summaryContent) {
                i++;
                content = content + i + "、" + s + " ";
            }
            resultIntent.putParcelableArrayListExtra("list", upLoadAccessoryList);
            resultIntent.putParcelableArrayListExtra("image_list", upLoadImgList);
            resultIntent.putExtra("content", content);
            resultIntent.putExtra("flag", false);
            resultIntent.putExtra("id", meetingId);
            resultIntent.putExtra("source_code", 3);
            resultIntent.putExtra("name", meetingName);
            try {
                // Launches the task-creation screen chosen through ModuleSelect, passing the
                // meeting id, its name, the numbered content and the uploaded files. The screen
                // finishes afterwards in both branches.
                startActivity(resultIntent, ModuleSelect.selectPlatCreateTask());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void getDraftSuccess(MeetingSummary meetingSummary) {
        // A null result leaves the seeded blank entry, image tile and person tile untouched.
        if (meetingSummary == null) return;
        meetingSummaryId = meetingSummary.getMeetingSummaryId();
        List<String> summaryContent = meetingSummary.getSummaryContent();
        // Existing text replaces the blank seed only when the summary has content.
        if (CollectionUtils.isNotEmpty(summaryContent)) {
            contentList.clear();
            for (String s : summaryContent) {
                MeetingTopic topic = new MeetingTopic();
                topic.setContent(s);
                contentList.add(topic);
            }
            contentAdapter.setNewData(contentList);
        }
        List<ImageResultModel> imagesInfo = meetingSummary.getImagesInfo();
        if (CollectionUtils.isNotEmpty(imagesInfo)) {
            imgList.clear();
            imgList.addAll(imagesInfo);
            // In edit mode with fewer than 9 images, an empty add tile is appended. For a draft,
            // the images are shown without one.
            if (isChange && imgList.size() < 9) {
                imgList.add(new ImageResultModel());
            }
            imgAdapter.setNewData(imgList);
        }
        List<AttachmentFileModel> attachmentInfo = meetingSummary.getAttachmentInfo();
        if (CollectionUtils.isNotEmpty(attachmentInfo)) {
            // The field is pointed at the loaded list, which is also the adapter's data. That
            // keeps the size checks on accessoryList in step with the adapter's removals.
            accessoryList = attachmentInfo;
            addAccessoryAdapter.setNewData(accessoryList);
            // More than 19 means the 20-attachment cap is reached.
            if (accessoryList.size() > 19) {
                addAccessory.setVisibility(View.GONE);
            }
        }
        informType = meetingSummary.getInformType();
        if (informType == 53302) {
            // Checking the radio here also fires its listener, which sets informType and shows the
            // person list again.
            customPerson.setChecked(true);
            hideOrShowPersonRecyclerView(false);
            List<MeetingSummary.ConvenerPersonInfo> receiverInfo;
            // An edit reads the viewReceiverUserInfo list, while a draft reads receiverInfo.
            if (isChange) {
                receiverInfo = meetingSummary.getViewReceiverUserInfo();
            } else {
                receiverInfo = meetingSummary.getReceiverInfo();
            }
            if (CollectionUtils.isNotEmpty(receiverInfo)) {
                List<OrganizationMember> organizationMembers = new ArrayList<>();
                for (MeetingSummary.ConvenerPersonInfo convenerPersonInfo : receiverInfo) {
                    OrganizationMember organizationMember = new OrganizationMember();
                    organizationMember.setUserId(convenerPersonInfo.getUserId());
                    organizationMember.setUserName(convenerPersonInfo.getUserName());
                    organizationMember.setUserHeadUrl(convenerPersonInfo.getUserHeadUrl());
                    organizationMember.setKeyIndex(convenerPersonInfo.getKeyIndex());
                    organizationMembers.add(organizationMember);
                }
                // The members are inserted at index 0 so the add tile stays last.
                personList.addAll(0, organizationMembers);
                personAdapter.setNewData(personList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Result code 1 is answered with type 2 and the meeting id before the screen closes.
            if (requestCode == 1) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("type", 2);
                resultIntent.putExtra("id", meetingId);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else if (requestCode == 99) {
                AttachmentFileModel attachmentFileModel = SelectFile.onActivityResultAttachment(getContext(), requestCode, data);
                if (attachmentFileModel != null) {
                    addAccessoryAdapter.addData(attachmentFileModel);
                    if (accessoryList.size() == 20) {
                        addAccessory.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
