/*
 * Shows a customer's creator above a list of cooperating members, and lets the user open a
 * member's chat profile with a tap or remove a member with a long press. The creator header comes
 * from the launching Intent, while the member list is requested through the presenter and appended
 * to mList when requestTeamMemberListSuccess is called back. A long press stores the row index in
 * mPosition and opens a confirm dialog that asks the presenter to delete that member.
 * deleteCooperationSuccess then drops the row and sets a result Intent with the remaining names.
 * initData writes into views found by initView and creates the adapter that initListener attaches
 * to, so these must run in that order.
 */
package com.brarerix.crm.consumer_manage.cooperation_person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.consumer_manage.CooperationPersonListBean;
import com.brarerix.mvp.BaseMVPActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class CooperationPersonActivity extends BaseMVPActivity<CooperationPersonContract.View, CooperationPersonPresenter> implements CooperationPersonContract.View {

    private int mSourceCode;
    /**
     * The name and head URL fill only the creator header; the consumer id is sent with both the
     * list request and the delete request.
     */
    private String mConsumerId, mCreateByName, mCreateByHeadUrl;
    private SimpleDraweeView mImgCreateHead;
    private TextView mTvCreatePersonName;
    private TextView mTvCreateLimit;
    private TextView mTvCreateRole;
    private RecyclerView mRvTeamMember;
    private TeamMemberAdapter mAdapter;
    /**
     * Handed to the adapter once by setNewData; later appends are shown by notifyDataSetChanged,
     * which relies on the adapter reading this same list.
     */
    private List<CooperationPersonListBean> mList = new ArrayList<>();
    /**
     * Index of the row last long-pressed, read both when the dialog opens and when the delete
     * response arrives, so it must still name the same row at that point.
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.consumer_activity_cooperation_person;
    }

    @Override
    protected void initView() {
        mImgCreateHead = findViewById(R.id.img_create_head);
        mTvCreatePersonName = findViewById(R.id.tv_create_person_name);
        mTvCreateLimit = findViewById(R.id.tv_create_limit);
        mTvCreateRole = findViewById(R.id.tv_create_role);
        mRvTeamMember = findViewById(R.id.rv_team_member);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Falls back to 1 when the launching Intent has no "source_code" extra.
        mSourceCode = intent.getIntExtra("source_code", 1);
        mConsumerId = intent.getStringExtra("consumer_id");
        mCreateByName = intent.getStringExtra("name");
        mCreateByHeadUrl = intent.getStringExtra("url");

        FrescoUtil.loadImage(mImgCreateHead, mCreateByHeadUrl);
        mTvCreatePersonName.setText(mCreateByName);
        // The creator's permission and role labels are fixed here as read-write and creator rather
        // than taken from any response.
        mTvCreateLimit.setText(String.format("权限: 读写"));
        mTvCreateRole.setText(String.format("角色: 创建人"));
        mAdapter = new TeamMemberAdapter();
        // The empty view is shown whenever the list has no rows, including while the first request
        // is still pending.
        mAdapter.setEmptyView(CRMUtils.getEmptyView(this, false, "暂无协作人员"));
        mRvTeamMember.setLayoutManager(new LinearLayoutManager(this));
        mRvTeamMember.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The request is sent only after the adapter is attached, so the success callback always
        // has an adapter to refresh.
        mPresenter.requestTeamMemberList(mConsumerId);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mPosition = position;

            showDeleteDialog();
            // Returning true consumes the long press, so the tap listener below does not also fire
            // for the same touch.
            return true;
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The member's user id is turned into text by string concatenation before it is passed
            // on.
            BaseUtils.jump2SingleChatUserInfoActivity(this, mAdapter.getData().get(position).getUserId() + "");
        });
    }

    @Override
    public void requestTeamMemberListSuccess(List<CooperationPersonListBean> data) {
        // A null result leaves the list as it is and skips the refresh; an empty list adds nothing
        // but still refreshes.
        if (data == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(data)) {
            mList.addAll(data);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void showDeleteDialog() {
        // The member is looked up before the dialog opens, and its user id goes into the request
        // body together with the customer id.
        CooperationPersonListBean bean = mAdapter.getData().get(mPosition);
        DialogUtils.showWarningDialog(this, "确定要删除该协作人员么?", "确定", "取消", () -> {
            Map<String, Object> params = new HashMap<>();
            params.put("customerId", mConsumerId);
            params.put("userId", bean.getUserId());
            mPresenter.deleteCooperation(params);
        });
    }

    @Override
    public void deleteCooperationSuccess() {
        ToastNewUtils.show("删除成功");
        // The row is removed by the stored index first, so the names below are built only from the
        // members that remain.
        mAdapter.remove(mPosition);

        // Return the remaining members' names as a comma-separated title
        StringBuilder names = new StringBuilder();
        for (CooperationPersonListBean bean : mAdapter.getData()) {
            // Members with no users object or with an empty name add nothing to the title.
            if (bean.getUsers() != null) {
                if (!TextUtils.isEmpty(bean.getUsers().getUserName())) {
                    names.append(bean.getUsers().getUserName()).append(",");
                }
            }
        }
        Intent intent = new Intent();
        String title = names.toString();
        // This drops the trailing comma: members "A" and "B" give "A,B," and then "A,B"; with no
        // names the title is an empty string.
        if (title.length() > 0) {
            intent.putExtra("title", title.substring(0, title.length() - 1));
        } else {
            intent.putExtra("title", "");
        }

        // setResult does not close the screen; each later delete overwrites the result, and the
        // caller gets the last one when the activity finishes.
        setResult(RESULT_OK, intent);
    }

    @Override
    protected String setTopBarTitle() {
        return "协作人员";
    }

    private class TeamMemberAdapter extends BaseQuickAdapter<CooperationPersonListBean, BaseViewHolder> {

        public TeamMemberAdapter() {
            super(R.layout.consumer_item_cooperation_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, CooperationPersonListBean item) {
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.img_head);
            FrescoUtil.loadImage(simpleDraweeView, item.getUsers() != null ? item.getUsers().getUserHeadUrl() : null);
            TextView tvPersonName = helper.getView(R.id.tv_person_name);
            TextView tvLimit = helper.getView(R.id.tv_limit);
            TextView tvRole = helper.getView(R.id.tv_role);
            View viewBottom = helper.getView(R.id.view_bottom);
            // Hides the divider under the last row only; with 3 rows, position 2 hides it and
            // positions 0 and 1 show it.
            if (mAdapter.getData().size() - 1 == helper.getAdapterPosition()) {
                viewBottom.setVisibility(View.GONE);
            } else {
                viewBottom.setVisibility(View.VISIBLE);
            }
            // A member with no users object gets a null head URL and a null name.
            CRMUtils.setText(tvPersonName, item.getUsers() != null ? item.getUsers().getUserName() : null);
            // A choice type of 1 shows read-only permission and any other value read-write;
            // likewise, a role type of 1 shows ordinary member and any other value joint follow-up
            // person.
            if (item.getCooperationChoiceType() == 1) {
                CRMUtils.setText(tvLimit, "权限: 只读");
            } else {
                CRMUtils.setText(tvLimit, "权限: 读写");
            }

            if (item.getCooperationRoleType() == 1) {
                CRMUtils.setText(tvRole, "角色: 普通成员");
            } else {
                CRMUtils.setText(tvRole, "角色: 联合跟进人");
            }
        }
    }
}
