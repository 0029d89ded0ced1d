/*
 * Creates or edits a daily work update made of a title, a required description, images and
 * attachments, and a grid of leaders to report to. With an "id" extra it runs in edit mode: it
 * takes any leaders left in the SelectPersonOrDepartmentTon singleton and asks the presenter for
 * the detail, which getDetailSuccess writes into the form. The confirm button runs validate, then
 * commit, which builds a DailyDynamicCreateDTO for the presenter; insertSuccess returns RESULT_OK
 * and closes the screen. Leaders are changed through an organization picker, a remove control, or
 * a full-list screen whose result arrives in onActivityResult. Leaving always goes through a
 * confirm dialog.
 */
package com.belmetec.esp.daily_dynamic.create;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.hutool.json.JSONUtil;

import com.belmetec.esp.R;
import com.belmetec.esp.daily_dynamic.model.request.DailyDynamicCreateDTO;
import com.belmetec.esp.daily_dynamic.model.result.DailyDynamicDetailVO;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.ui.SelectPersonOrDepartmentTon;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DailyDynamicCreateActivity extends BaseMVPActivity<DailyDynamicCreateContract.View, DailyDynamicCreatePresenter> implements DailyDynamicCreateContract.View {
    private BaseBottomButton mBtnConfirm;
    private EditText mTvDynamicTitle;
    private EditText mEtRemark;
    private BaseAddFileView mAddFileView;
    private RecyclerView mRvLeader;
    private PersonMoreAdapter mLeaderAdapter;
    /**
     * Backing list for the leader grid. Every change is followed by setPersonMoreAdapter so the
     * grid shows it. onActivityResult replaces this reference rather than clearing it.
     */
    private ArrayList<PersonOrDepartmentBean> mLeaderList = new ArrayList<>();
    private String mDynamicId;//修改时使用
    /**
     * Set only by a non-null detail response; commit copies its id from here, so a save made
     * before the detail arrives carries no id.
     */
    private DailyDynamicDetailVO mDetailResult;


    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_daily_dynamic_create;
    }

    @Override
    protected void initView() {
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mTvDynamicTitle = findViewById(R.id.tv_dynamic_title);
        mEtRemark = findViewById(R.id.et_remark);
        mAddFileView = findViewById(R.id.add_file_view);
        mRvLeader = findViewById(R.id.rv_leader);
        BaseUtils.fixEditTextScrollBug(mEtRemark);
    }

    @Override
    protected void initData() {
        mDynamicId = getIntent().getStringExtra("id");
        // Default title is today's date in yyyy/MM/dd form followed by a fixed suffix; in edit
        // mode setDetailInfo overwrites it.
        mTvDynamicTitle.setText(DateSelectUtils.getCurrDate("yyyy/MM/dd") + "动态");
        initAdapter();
        if (!TextUtils.isEmpty(mDynamicId)) {//编辑
            getTopbarView().title("编辑工作动态");
            SelectPersonOrDepartmentTon instance = SelectPersonOrDepartmentTon.getInstance();
            //将工作成员 放入列表中 作为回显
            mLeaderList.clear();
            // Leaders handed over through the singleton are copied, and the slot is reset to null
            // so the same data is not picked up again; setDetailInfo later appends the detail's
            // leaders to this list.
            if (CollectionUtils.isNotEmpty(instance.getAllPersonOrDepartment())) {
                mLeaderList.addAll(instance.getAllPersonOrDepartment());
                instance.setAllPersonOrDepartment(null);
                BaseUtils.setPersonMoreAdapter(mLeaderAdapter, mLeaderList);
            }
            mPresenter.requestDetail(mDynamicId);
        } else {//新增
            getTopbarView().title("新建工作动态");
        }
    }

    private void initAdapter() {
        // The leader grid has six columns.
        BaseUtils.initGridLayoutManager(this, mRvLeader, 6);
        mLeaderAdapter = new PersonMoreAdapter(true, 5, false);
        mRvLeader.setAdapter(mLeaderAdapter);

        // Fills the adapter through setPersonMoreAdapter, the same call used after every later
        // list change.
        BaseUtils.setPersonMoreAdapter(mLeaderAdapter, mLeaderList);
    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(view -> showWarningDialog());
        mBtnConfirm.setBtnOnClickListener(this::validate);
        // Only the special cells react here: an empty cell opens the organization picker and a
        // "more" cell opens the full list, while ordinary person cells do nothing.
        mLeaderAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean bean = mLeaderAdapter.getData().get(position);
            if (bean.isEmpty()) {
                //多人选择
                ArrayList keyIndexList = new ArrayList<>();
                for (PersonOrDepartmentBean personOrDepartmentBean : mLeaderList) {
                    keyIndexList.add(personOrDepartmentBean.getKeyIndex());
                }
                JumpToOrganizationManage.selectSingleTeamManyMember(this,
                        TextUtils.isEmpty(SharedUtils.getCompanyId()) ? null : Long.valueOf(Long.parseLong(SharedUtils.getCompanyId())), keyIndexList, organizationMembers -> {
                    // The picker's result replaces the whole selection; a null or empty result
                    // leaves the list empty.
                    mLeaderList.clear();
                    if (CollectionUtils.isNotEmpty(organizationMembers)) {
                        for (OrganizationMember member : organizationMembers) {
                            PersonOrDepartmentBean bean2 = new PersonOrDepartmentBean(String.valueOf(member.getUserId()), member.getUserName(), member.getUserHeadUrl(), 2);
                            bean2.setKeyIndex(member.getKeyIndex());
                            mLeaderList.add(bean2);
                        }
                    }
                    BaseUtils.setPersonMoreAdapter(mLeaderAdapter, mLeaderList);

                });
            } else if (bean.isMore()) {
                //全部人员
                SelectPersonOrDepartmentTon.getInstance().setAllPersonOrDepartment(mLeaderList);
                // The full-list screen reads the current selection from the singleton and returns
                // its edited list under request code 1, which onActivityResult handles.
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择报送领导", 4, true, 1);
            }

        });
        mLeaderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked adapter position is used directly as the index into mLeaderList.
            mLeaderList.remove(position);
            BaseUtils.setPersonMoreAdapter(mLeaderAdapter, mLeaderList);
        });
    }

    /**
     * A title or description that is blank after trimming stops the submission with a toast;
     * commit runs only when both have text.
     */
    private void validate() {
        if (TextUtils.isEmpty(mTvDynamicTitle.getText().toString().trim())) {
            ToastUtils.show("请输入动态标题");
            return;
        }
        if (TextUtils.isEmpty(mEtRemark.getText().toString().trim())) {
            ToastUtils.show("请输入动态描述");
            return;
        }
        commit();
    }

    private void commit() {
        DailyDynamicCreateDTO dto = new DailyDynamicCreateDTO();
        // Only an edited record carries an id. A new one is sent without it, and both go through
        // the same insert call.
        if (mDetailResult != null) {
            dto.setId(mDetailResult.getId());
        }

        dto.setTitle(mTvDynamicTitle.getText().toString().trim());
        dto.setContent(mEtRemark.getText().toString().trim());

        List<FileModel> imageList = mAddFileView.getImageList();
        List<FileModel> attachmentList = mAddFileView.getAttachmentList();
        // Images and attachments are sent as JSON strings, and each field is left unset when its
        // list is null or empty.
        if (CollectionUtils.isNotEmpty(imageList)) {
            dto.setImage(JSONUtil.toJsonStr(imageList));
        }
        if (CollectionUtils.isNotEmpty(attachmentList)) {
            dto.setFile(JSONUtil.toJsonStr(attachmentList));
        }

        List<String> list = new ArrayList<>();
        for (PersonOrDepartmentBean bean : mLeaderList) {
            list.add(bean.getId());
        }

        mPresenter.insert(dto);
    }

    @Override
    public void insertSuccess() {
        // The message depends on whether an id came in the intent, not on whether the detail
        // loaded.
        if (!TextUtils.isEmpty(mDynamicId)) {
            ToastNewUtils.show("编辑成功");
        } else {
            ToastNewUtils.show("新增成功");
        }
        // RESULT_OK tells the calling screen that something was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getDetailSuccess(DailyDynamicDetailVO result) {
        // A null payload leaves the form unchanged and mDetailResult unset.
        if (result == null) return;
        mDetailResult = result;
        setDetailInfo();
    }

    private void setDetailInfo() {
        mTvDynamicTitle.setText(mDetailResult.getTitle());
        mEtRemark.setText(mDetailResult.getContent());
        String image = mDetailResult.getImage();
        // The stored image and file fields are JSON arrays of FileModel, the same shape that
        // commit writes with JSONUtil.
        if (!TextUtils.isEmpty(image)) {
            List<FileModel> list = GsonUtils.toList(image, FileModel.class);
            mAddFileView.setImageList(list);
        }
        String file = mDetailResult.getFile();
        if (!TextUtils.isEmpty(file)) {
            List<FileModel> list = GsonUtils.toList(file, FileModel.class);
            mAddFileView.setAttachmentList(list);
        }

        if (CollectionUtils.isNotEmpty(mDetailResult.getSubmitLeaderList())) {
            for (DailyDynamicDetailVO.PersonBean bean : mDetailResult.getSubmitLeaderList()) {
                // Each leader's user id also serves as its key index, the value later passed to
                // the picker for preselection.
                PersonOrDepartmentBean bean1 = new PersonOrDepartmentBean(String.valueOf(bean.getUserId()), bean.getUserName(), bean.getUserHeadUrl(), 2);
                bean1.setKeyIndex(bean.getUserId());
                mLeaderList.add(bean1);
            }
        }
        BaseUtils.setPersonMoreAdapter(mLeaderAdapter, mLeaderList);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, and any request code other than 1, are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1://全部员工 选报送领导
                // The list comes back as a JSON string under "list", and the field then points at
                // the parsed list instead of the old one.
                List<PersonOrDepartmentBean> list = GsonUtils.toList(data.getStringExtra("list"), PersonOrDepartmentBean.class);
                mLeaderList = (ArrayList<PersonOrDepartmentBean>) list;
                BaseUtils.setPersonMoreAdapter(mLeaderAdapter, list);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity closes only through the dialog's leave
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showWarningDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void showWarningDialog() {
        // The stay button's action is empty, so it only dismisses the dialog. Only the leave
        // button finishes the activity, and it drops any unsaved input.
        DialogUtils.showWarningDialog(this, "提交内容尚未保存，您确定要离开吗?", "继续填写", () -> {
        }, "确认离开", (WarnDialog.OnSureClickListener) () -> finish());
    }

    @Override
    protected String setTopBarTitle() {
        // Default title; initData replaces it with the create or edit title.
        return "新建工作动态";
    }
}
