/*
 * Screen that sends an expedite (reminder) message about one matter, with a receiver grid and a
 * copy-recipient grid. After the views and adapters are set up, the presenter fetches the matter's
 * untreated users and those prefill the receiver grid. Each grid changes through the organization
 * picker (add cell), a full-list screen (more cell, result code 0 or 1), or removing an entry
 * (child click). The message can be typed or filled from a common-language dialog, whose manage
 * screen (code 2) reopens it with reloaded phrases. Confirm validates the input, builds a
 * MatterExpediteDTO and posts it; success closes the screen.
 */
package com.belmetec.esp.blow_whistle.expedite;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.common_language.SelectCommonLanguageDialog;
import com.belmetec.esp.blow_whistle.common_language.common_language_manage.CommonLanguageManageActivity;
import com.belmetec.esp.blow_whistle.model.CrossTeamUserBean;
import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.request.MatterExpediteDTO;
import com.belmetec.esp.blow_whistle.model.result.UserItemRoleBean;
import com.belmetec.esp.utils.EspUtils;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.BaseBottomButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * description:事项-发送催办消息
 */
public class MatterExpediteActivity extends BaseMVPActivity<MatterExpediteContract.View, MatterExpeditePresenter>
        implements MatterExpediteContract.View {

    /**
     * Matter id from the intent extra "id". It is the query key for untreated users and is sent as
     * the DTO's itemId.
     */
    private String mId;

    /**
     * Role bean from the intent extra "bean", passed unchanged into the DTO's userRole.
     */
    private UserItemRoleBean mUserRoleBean;


    private TextView mTvCommonLanguage;
    EditText mEtMessage;
    private BaseAddFileView mFileView;
    private RecyclerView mRvReceivePerson;
    private PersonMoreAdapter mReceiveAdapter;
    /**
     * Backing list for the receiver grid; the adapter is refreshed from it after every change.
     * onActivityResult replaces this reference, so do not hold on to an older copy.
     */
    private List<PersonOrDepartmentBean> mReceiveList = new ArrayList<>();
    private RecyclerView mRvCopyPerson;
    private PersonMoreAdapter mCopyAdapter;
    /**
     * Backing list for the copy-recipient grid, handled the same way as mReceiveList.
     */
    private List<PersonOrDepartmentBean> mCopyList = new ArrayList<>();
    private BaseBottomButton mBtnConfirm;


    /**
     * mId must be read here before initData runs the untreated-user query with it.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mUserRoleBean = (UserItemRoleBean) intent.getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_matter_expedite;
    }

    /**
     * These lookups must happen before initAdapter and initListener, which use the views.
     */
    @Override
    protected void initView() {
        mTvCommonLanguage = findViewById(R.id.tv_common_language);
        mEtMessage = findViewById(R.id.et_message);
        mFileView = findViewById(R.id.add_file_view);
        mRvReceivePerson = findViewById(R.id.recycler_view_person);
        mRvCopyPerson = findViewById(R.id.recycler_view_copy);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // Adapters are created before the query, so its success callback always has a receiver
        // adapter to fill.
        initAdapter();
        queryItemUntreatedUserList();
    }

    private void initAdapter() {
        // Both grids use 6 columns. setPersonMoreAdapter fills an adapter from a list, and the
        // click handlers below show its data can hold add (isEmpty) and more (isMore) cells
        // besides people.
        BaseUtils.initGridLayoutManager(this, mRvReceivePerson, 6);
        mReceiveAdapter = new PersonMoreAdapter(false, 5);
        mRvReceivePerson.setAdapter(mReceiveAdapter);
        BaseUtils.setPersonMoreAdapter(mReceiveAdapter, mReceiveList);

        BaseUtils.initGridLayoutManager(this, mRvCopyPerson, 6);
        mCopyAdapter = new PersonMoreAdapter(true, 5);
        mRvCopyPerson.setAdapter(mCopyAdapter);
        BaseUtils.setPersonMoreAdapter(mCopyAdapter, mCopyList);
    }

    @Override
    protected void initListener() {
        mTvCommonLanguage.setOnClickListener((v) -> showSelectCommonLanguageDialog());
        // Only the add and more cells react to a plain tap; a tap on a person cell does nothing.
        mReceiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean bean = mReceiveAdapter.getData().get(position);
            if (bean.isEmpty()) {
                // Key indexes of the current receivers are passed so the picker opens with them
                // selected.
                ArrayList<String> list = new ArrayList<>();
                for (PersonOrDepartmentBean person : mReceiveList) {
                    list.add(person.getKeyIndex());
                }
                JumpToOrganizationManage.selectManyTeamManyMember(MatterExpediteActivity.this,
                        null,list,
                        (organizationMembers ->{
                            // The picker result replaces the whole list, so people left unselected
                            // are dropped; a null or empty result leaves the list empty.
                            mReceiveList.clear();
                            if (CollectionUtils.isNotEmpty(organizationMembers)){
                                for (OrganizationMember item:organizationMembers){
                                    PersonOrDepartmentBean personOrDepartmentBean
                                            = new PersonOrDepartmentBean(
                                            String.valueOf(item.getUserId()),
                                            item.getUserName(),
                                            item.getUserHeadUrl(),
                                            2);
                                    personOrDepartmentBean.setKeyIndex(item.getKeyIndex());
                                    // Null ids stay null. String.valueOf on a null Integer would
                                    // give the text "null" instead.
                                    personOrDepartmentBean.setDepId(item.getDepartmentIdMaster() == null?null:String.valueOf(item.getDepartmentIdMaster()));
                                    personOrDepartmentBean.setTeamId(item.getTeamId() == null?null:String.valueOf(item.getTeamId()));
                                    mReceiveList.add(personOrDepartmentBean);
                                }
                            }
                            BaseUtils.setPersonMoreAdapter(mReceiveAdapter,mReceiveList);
                        })
                );
            } else if (bean.isMore()) {
                // Opens the full receiver list under request code 0; the edited list comes back in
                // onActivityResult.
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择接收人", false, mReceiveList, 0);
            }
        });
        mReceiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The tapped position is used directly as an index into mReceiveList. This depends on
            // person cells sitting at the same indexes in the adapter data as in the list.
            mReceiveList.remove(position);
            BaseUtils.setPersonMoreAdapter(mReceiveAdapter, mReceiveList);
        });

        // Copy-recipient grid handling mirrors the receiver grid, but uses mCopyList and request
        // code 1.
        mCopyAdapter.setOnItemClickListener((adapter, view, position) -> {
            PersonOrDepartmentBean bean = mCopyAdapter.getData().get(position);
            if (bean.isEmpty()) {
                //抄送人
                ArrayList<String> list = new ArrayList<>();
                for (PersonOrDepartmentBean person : mCopyList) {
                    list.add(person.getKeyIndex());
                }
                JumpToOrganizationManage.selectManyTeamManyMember(MatterExpediteActivity.this,
                        null,list,
                        (organizationMembers ->{
                            mCopyList.clear();
                            if (CollectionUtils.isNotEmpty(organizationMembers)){
                                for (OrganizationMember item:organizationMembers){
                                    PersonOrDepartmentBean personOrDepartmentBean
                                            = new PersonOrDepartmentBean(
                                            String.valueOf(item.getUserId()),
                                            item.getUserName(),
                                            item.getUserHeadUrl(),
                                            2);
                                    personOrDepartmentBean.setKeyIndex(item.getKeyIndex());
                                    personOrDepartmentBean.setDepId(item.getDepartmentIdMaster() == null?null:String.valueOf(item.getDepartmentIdMaster()));
                                    personOrDepartmentBean.setTeamId(item.getTeamId() == null?null:String.valueOf(item.getTeamId()));
                                    mCopyList.add(personOrDepartmentBean);
                                }
                            }
                            BaseUtils.setPersonMoreAdapter(mCopyAdapter,mCopyList);
                        })
                );
            } else if (bean.isMore()) {
                BaseUtils.jumpToAllPersonOrDepartmentActivity(this, "选择抄送人", true, mCopyList, 1);
            }
        });
        mCopyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mCopyList.remove(position);
            BaseUtils.setPersonMoreAdapter(mCopyAdapter, mCopyList);
        });

        // The bottom button submits through commit.
        mBtnConfirm.setBtnOnClickListener(this::commit);
    }


    /**
     * Created on first use and reused afterwards; each opening pushes a freshly fetched phrase
     * list into it.
     */
    private SelectCommonLanguageDialog mSelectCommonLanguageDialog;

    /**
     * 显示选择常用语弹框
     */
    private void showSelectCommonLanguageDialog() {
        // Phrases are fetched from the network on every opening, under this screen's net tag.
        EspUtils.queryCommonLanguageList(getNetTag(), laws -> {
            if (mSelectCommonLanguageDialog == null) {
                mSelectCommonLanguageDialog = new SelectCommonLanguageDialog(MatterExpediteActivity.this,
                        new SelectCommonLanguageDialog.OnItemSelectListener() {
                            @Override
                            public void onSelect(String language) {
                                // A chosen phrase replaces the whole message, and the cursor moves
                                // to its end.
                                mEtMessage.setText(language);
                                mEtMessage.setSelection(mEtMessage.length());
                            }

                            @Override
                            public void onClickManage() {
                                // Request code 2 returns to onActivityResult, which calls this
                                // method again to reload the phrases.
                                startActivityForResult(CommonLanguageManageActivity.class, 2);
                            }
                        });
            }
            mSelectCommonLanguageDialog.setNewData(laws);
            // The dialog may still be open when this runs again after the manage screen, so it is
            // only shown when not already visible.
            if (!mSelectCommonLanguageDialog.isShowing()) {
                mSelectCommonLanguageDialog.show();
            }
        });

    }

    private void queryItemUntreatedUserList() {
        mPresenter.queryItemUntreatedUserList(mId);
    }


    @Override
    public void queryItemUntreatedUserListSuccess(List<ProblemMatterDetailBean.DetailUserBean> beanList) {
        // A null or empty reply keeps whatever receivers are already listed; otherwise the reply
        // replaces them.
        if (CollectionUtils.isEmpty(beanList)) {
            return;
        }
        mReceiveList.clear();
        for (ProblemMatterDetailBean.DetailUserBean bean : beanList) {
            PersonOrDepartmentBean personOrDepartmentBean = new PersonOrDepartmentBean(
                    bean.getUserId(),
                    bean.getUserName(),
                    bean.getUserHeadUrl());
            personOrDepartmentBean.setDepId(bean.getOrgId());
            personOrDepartmentBean.setTeamId(bean.getTeamId());
            mReceiveList.add(personOrDepartmentBean);
        }
        BaseUtils.setPersonMoreAdapter(mReceiveAdapter, mReceiveList);
    }

    /**
     * Needs a non-blank message and at least one receiver or copy recipient. The message is sent
     * trimmed.
     */
    private void commit() {
        if (TextUtils.isEmpty(mEtMessage.getText().toString().trim())) {
            ToastUtils.show("请填写催办说明");
            return;
        }
        if (CollectionUtils.isEmpty(mReceiveList) && CollectionUtils.isEmpty(mCopyList)) {
            ToastUtils.show("请选择抄送人");
            return;
        }
        MatterExpediteDTO dto = new MatterExpediteDTO();
        dto.setItemId(mId);
        dto.setUserRole(mUserRoleBean);
        dto.setRemark(mEtMessage.getText().toString().trim());
        // Picture and attachment lists are set only when non-empty; otherwise those DTO fields
        // keep their defaults.
        if (CollectionUtils.isNotEmpty(mFileView.getImageList())){
            dto.setPictureList(mFileView.getImageList());
        }
        if (CollectionUtils.isNotEmpty(mFileView.getAttachmentList())){
            dto.setAttachmentList(mFileView.getAttachmentList());
        }
        // The receivers go as receiveList and the copy recipients as recipientsList.
        dto.setReceiveList(toCrossTeamUsers(mReceiveList));
        dto.setRecipientsList(toCrossTeamUsers(mCopyList));
        // On success the presenter calls requestExpediteSuccess, which closes the screen.
        mPresenter.requestExpedite(dto);
    }

    /**
     * Maps the id, name, department and team of each entry across.
     */
    private List<CrossTeamUserBean> toCrossTeamUsers(List<PersonOrDepartmentBean> list) {
        // An empty input yields an empty list, never null. So with no copy recipients,
        // recipientsList is sent as [].
        List<CrossTeamUserBean> users = new ArrayList<>();
        for (PersonOrDepartmentBean personOrDepartmentBean:list){
            CrossTeamUserBean crossTeamUserBean = new CrossTeamUserBean();
            crossTeamUserBean.setUserId(personOrDepartmentBean.getId());
            crossTeamUserBean.setUserName(personOrDepartmentBean.getName());
            crossTeamUserBean.setOrgId(personOrDepartmentBean.getDepId());
            crossTeamUserBean.setTeamId(personOrDepartmentBean.getTeamId());
            users.add(crossTeamUserBean);
        }
        return users;
    }

    @Override
    public void requestExpediteSuccess() {
        ToastUtils.show("催办成功");
        // Closes the screen without setting a result for the caller.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both lists as they were. The manage screen must also return
        // RESULT_OK for the dialog to reload.
        if (resultCode != RESULT_OK) {
            return;
        }

        // "list" holds the JSON of the edited person list from the full-list screen. It is read
        // only after the result code check.
        String listJson = data.getStringExtra("list");
        if (requestCode == 0) {
            // The parsed list becomes the new backing list and is pushed into the adapter.
            mReceiveList = GsonUtils.toList(listJson, PersonOrDepartmentBean.class);
            BaseUtils.setPersonMoreAdapter(mReceiveAdapter, mReceiveList);
        } else if (requestCode == 1) {
            mCopyList = GsonUtils.toList(listJson, PersonOrDepartmentBean.class);
            BaseUtils.setPersonMoreAdapter(mCopyAdapter, mCopyList);
        } else if (requestCode == 2) {
            //常用用语管理
            showSelectCommonLanguageDialog();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "发送催办消息";
    }
}
