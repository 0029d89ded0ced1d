/*
 * Collects a group name and an uploaded logo, then asks the presenter to create the group with the
 * chosen member and department id lists. It opens the group chat once the server returns the new
 * group's id. initData fills the lists from the shared WeakDataHolder under "list" and
 * "dept_list", and people passed in the intent replace them. The logo goes pick photo, then
 * upload, then the returned path is stored in mGroupLogoUrl. The complete action will not submit
 * until both the trimmed name and that path are non-empty.
 */
package com.brarerix.oa.chat.activity.creategroup;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.WeakDataHolder;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.groupchat.GroupChatActivity;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Screen for naming a new group and choosing its logo. The member and department lists come from
 * the selection screen through WeakDataHolder, or the people from an organisation picker in the
 * intent.
 */
public class CreateGroupActivity extends BaseMVPActivity<CreateGroupContract.View, CreateGroupPresenter> implements CreateGroupContract.View, View.OnClickListener {
    private SimpleDraweeView groupLogo;
    private EditText groupName;

    /**
     * Sent as the member id list; it stays null when neither the holder nor the intent supplies
     * one, and the presenter then leaves that request field unset.
     */
    private List<String> mSelectMemberList;
    private List<String> mSelectDeptList;
    /**
     * Set only after an upload returns a path; until then the complete action stops with a toast.
     */
    private String mGroupLogoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_create_group;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_create_group);
    }

    @Override
    protected void initView() {
        groupLogo = findViewById(R.id.oa_activity_create_group_inputGroupLogo);
        groupName = findViewById(R.id.oa_activity_create_group_inputGroupName);
    }

    @Override
    protected void initData() {
        Object listTemp = WeakDataHolder.getInstance().getData("list");
        if (null != listTemp) {
            mSelectMemberList = (List<String>) listTemp;
        }
        Object listTemp1 = WeakDataHolder.getInstance().getData("dept_list");
        if (null != listTemp1) {
            mSelectDeptList = (List<String>) listTemp1;
        }
        // The organisation pickers hand the people over in the intent's "list" instead; then only
        // their user ids are sent, and whatever the holder still keeps from earlier is not.
        ArrayList<Parcelable> picked = getIntent().getParcelableArrayListExtra("list");
        if (null != picked) {
            mSelectMemberList = new ArrayList<>();
            mSelectDeptList = null;
            for (Parcelable person : picked) {
                // Only these two types yield an id; any other parcelable, or a null id, is
                // skipped, so the list can be shorter than picked or empty.
                Long userId = person instanceof QueryTeamOrgEmpTreeResult ? ((QueryTeamOrgEmpTreeResult) person).getUserId()
                        : person instanceof OrganizationMember ? ((OrganizationMember) person).getUserId() : null;
                if (null != userId) {
                    mSelectMemberList.add(String.valueOf(userId));
                }
            }
        }
    }

    @Override
    protected void initListener() {
        getTopbarView()
                .rightText(getString(R.string.complete), view -> {
                    // The name is trimmed, so input of only spaces counts as empty.
                    if (TextUtils.isEmpty(getGroupName())) {
                        ToastUtils.show(getString(R.string.oa_input_group_name_empty));
                        return;
                    }
                    if (TextUtils.isEmpty(mGroupLogoUrl)) {
                        ToastUtils.show("请选择群头像");
                        return;
                    }
                    // The lists are passed as held; the presenter drops null or empty ones from
                    // the request.
                    mPresenter.createGroup(getGroupName(), mGroupLogoUrl, mSelectMemberList, mSelectDeptList);
                });

        groupLogo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == groupLogo.getId()) {
            selectSinglePhoto(true, imgPaths -> {
                // An empty result, such as a cancelled pick, returns without uploading.
                if (CollectionUtils.isEmpty(imgPaths)) {
                    return;
                }
                List<FileModel> fileModels = new ArrayList<>();
                FileModel fileModel = new FileModel();
                // Only the first picked path is used, since a single photo was requested.
                fileModel.setAbsolutePath(BaseUtils.getImgPath(imgPaths.get(0)));
                fileModels.add(fileModel);
                // The upload runs asynchronously; mGroupLogoUrl changes only when the callback
                // gets a non-empty list, so a failed upload keeps any earlier logo.
                BaseUtils.uploadFileList(this, getNetTag(), "AVATAR", fileModels, data -> {
                    if (CollectionUtils.isNotEmpty(data)) {
                        mGroupLogoUrl = data.get(0).getAbsolutePath();
                        FrescoUtil.loadImage(groupLogo, mGroupLogoUrl);
                    }
                });
            });
        }
    }

    @Override
    public void createGroupSuccess(Long groupId) {
        Intent intent = new Intent();
        intent.putExtra("path", mGroupLogoUrl);
        // The Long id travels as a string extra, and the title re-reads the field, giving the
        // trimmed name as it is at success time.
        intent.putExtra("id", String.valueOf(groupId));
        intent.putExtra("title", getGroupName());
        intent.putExtra("group_type", 1001);
        startActivity(intent, GroupChatActivity.class);
    }

    private String getGroupName() {
        return groupName.getText().toString().trim();
    }
}
