/*
 * Shows the chosen people or departments as a six-column grid and, when editing is allowed, lets
 * the user remove entries or pick new ones through organization pickers. The starting list comes
 * from the shared SelectPersonOrDepartmentTon holder when source_code is 1, otherwise from a JSON
 * list extra. In edit mode a placeholder bean is appended at the end, and tapping an item with no
 * id opens the picker chosen by the type extra; each picker result rebuilds mList in place and
 * appends a new placeholder. Leaving through the top-left icon or the back key strips the last
 * item and returns the list as JSON with RESULT_OK.
 */
package com.brarerix.base.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.R;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectPersonOrDepartmentActivity extends BaseMVPActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private PersonAdapter mAdapter;
    private RecyclerView mRvPerson;
    /**
     * Handed to the adapter through setNewData; the picker callbacks change this list and only
     * notify the adapter, and sendList serializes it after removing through the adapter, so both
     * must keep referring to the same list.
     */
    private List<PersonOrDepartmentBean> mList = new ArrayList<>();
    /**
     * Picker mode from the type extra: 0 departments and people, 1 members of a single team, 2
     * members across teams, 3 members of the team in mTeamId, 4 single team without the admin
     * tile; any other value makes tapping the add tile do nothing.
     */
    private int mType;
    private String mTeamId;
    private boolean isCanEdit;
    private int sourceCode;
    @Override
    public void getBundle() {
        super.getBundle();
        mType = getIntent().getIntExtra("type", 0);
        mTeamId = getIntent().getStringExtra("teamId");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_person_or_department;
    }

    @Override
    protected void initView() {
        mRvPerson = (RecyclerView) findViewById(R.id.rv_person);
    }

    @Override
    protected void initData() {
        sourceCode = getIntent().getIntExtra("source_code", 0);
        String titleName = getIntent().getStringExtra("title");
        isCanEdit = getIntent().getBooleanExtra("is_can_edit", false);
        if (TextUtils.isEmpty(titleName)) {
            titleName = "选择人员";
        }
        getTopbarView().title(titleName);
        if (sourceCode==1){
            // Takes the list left in the shared holder and then nulls it there, so it is handed
            // over once and a later screen with source_code 1 does not see old data; if the holder
            // is empty the grid starts empty.
            SelectPersonOrDepartmentTon ton = SelectPersonOrDepartmentTon.getInstance();
            mList.clear();
            if (CollectionUtils.isNotEmpty(ton.getAllPersonOrDepartment())){
                mList.addAll(ton.getAllPersonOrDepartment());
                ton.setAllPersonOrDepartment(null);
            }

        }else{
            // Otherwise the list arrives as JSON in the list extra, the same form sendList
            // returns.
            mList = GsonUtils.toList(getIntent().getStringExtra("list"), PersonOrDepartmentBean.class);
        }
        mAdapter = new PersonAdapter(isCanEdit);
        mRvPerson.setLayoutManager(new GridLayoutManager(this, 6));
        mRvPerson.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The placeholder added here is the last item that sendList later removes.
        if (isCanEdit) {
            mAdapter.addData(new PersonOrDepartmentBean());
        }
    }

    @Override
    protected void initListener() {
        getTopbarView().leftIcon(view -> {
            // sendList runs before finish() so the result is set before the activity closes.
            sendList();
            finish();
        });
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter wires the delete icon only for items with a non-empty id in edit mode and
        // hides it otherwise.
        if (view.getId() == R.id.img_delete) {
            mAdapter.remove(position);
        } else if (view.getId() == R.id.img_head) {
            // A null id opens the picker chosen by mType; a non-null id opens the chat profile
            // only for people (type 2), while departments and the admin tile, whose id is an empty
            // string, do nothing.
            if (mAdapter.getData().get(position).getId() != null) {
                if (mAdapter.getData().get(position).getType() == 2) {
                    BaseUtils.jump2SingleChatUserInfoActivity(getContext(), String.valueOf(mAdapter.getData().get(position).getId()));
                } else {
                    return;
                }
            } else {
                if (mType == 0) {
                    selectDeptAndPerson();
                } else if (mType == 1) {
                    //单团队多人
                    selectPerson();
                } else if (mType == 2) {
                    //多团队多人
                    selectManyTeamPerson();
                }else if (mType == 3) {
                    //指定团队多人
                    selectTeamPerson();
                }else if (mType == 4) {
                    //单团队多人（不含管理员）
                    selectPersonNoAdmin();
                }
            }
        }
    }

    /**
     * 跳转选择部门和人员界面
     */
    private void selectDeptAndPerson() {
        // Pre-selection keys for the picker: the admin tile (type 4) and any bean without a
        // keyIndex are skipped, departments (type 1) and people (type 2) go to separate lists, and
        // other types are dropped.
        ArrayList deptList = new ArrayList<>();
        ArrayList memberList = new ArrayList<>();
        for (PersonOrDepartmentBean bean : mList) {
            if (bean.getType() == 4) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getKeyIndex())) {
                continue;
            }
            if (bean.getType() == 1) {
                deptList.add(bean.getKeyIndex());
            } else if (bean.getType() == 2) {
                memberList.add(bean.getKeyIndex());
            }
        }
        // The result replaces the whole list in order: admin tile first, then departments, then
        // people, then a fresh placeholder at the end.
        JumpToOrganizationManage.selectSingleTeamDeptAndPerson(this, deptList, memberList, (allDeptList, allCurrentSelectMemberList) -> {
            mList.clear();
            mList.add(new PersonOrDepartmentBean("", "管理员", "", 4));
            if (CollectionUtils.isNotEmpty(allDeptList)) {
                for (SingleTeamOrganization data : allDeptList) {
                    // Numeric ids are stored as strings, e.g. organization id 12 becomes "12";
                    // department beans also carry the member count from getSum.
                    PersonOrDepartmentBean bean = new PersonOrDepartmentBean(String.valueOf(data.getOrganizationId()), data.getOrganizationName(), data.getTeamLogo(), 1);
                    bean.setKeyIndex(data.getKeyIndex());
                    bean.setNum(data.getSum());
                    mList.add(bean);
                }
            }
            if (CollectionUtils.isNotEmpty(allCurrentSelectMemberList)) {
                for (OrganizationMember data : allCurrentSelectMemberList) {
                    PersonOrDepartmentBean bean = new PersonOrDepartmentBean(String.valueOf(data.getUserId()), data.getUserName(), data.getUserHeadUrl(), 2);
                    bean.setKeyIndex(data.getKeyIndex());
                    mList.add(bean);
                }
            }
            mList.add(new PersonOrDepartmentBean());
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 跳转选择人员界面
     */
    private void selectPerson() {
        ArrayList list = new ArrayList<>();
        for (PersonOrDepartmentBean bean : mList) {
            if (bean.getType() == 4) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getKeyIndex())) {
                continue;
            }
            list.add(bean.getKeyIndex());
        }
        JumpToOrganizationManage.selectSingleTeamManyMember(this, list, (allMemberList) -> {
            mList.clear();
            // Modes 0 and 1 put the admin tile first; modes 2, 3 and 4 rebuild without it.
            mList.add(new PersonOrDepartmentBean("", "管理员", "", 4));
            if (CollectionUtils.isNotEmpty(allMemberList)) {
                for (OrganizationMember data : allMemberList) {
                    PersonOrDepartmentBean bean = new PersonOrDepartmentBean(String.valueOf(data.getUserId()), data.getUserName(), data.getUserHeadUrl(), 2);
                    bean.setKeyIndex(data.getKeyIndex());
                    mList.add(bean);
                }
            }
            mList.add(new PersonOrDepartmentBean());
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 跳转选择团队多人界面
     */
    private void selectTeamPerson() {
        ArrayList list = new ArrayList<>();
        for (PersonOrDepartmentBean bean : mList) {
            if (bean.getType() == 4) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getKeyIndex())) {
                continue;
            }
            list.add(bean.getKeyIndex());
        }
        // An empty mTeamId passes a null team id, and a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        Long id=null;
        if (!TextUtils.isEmpty(mTeamId)) {
            id = Long.parseLong(mTeamId);
        }
        JumpToOrganizationManage.selectSingleTeamManyMember(this, id,list, (allMemberList) -> {
            mList.clear();
            if (CollectionUtils.isNotEmpty(allMemberList)) {
                for (OrganizationMember data : allMemberList) {
                    PersonOrDepartmentBean bean = new PersonOrDepartmentBean(String.valueOf(data.getUserId()), data.getUserName(), data.getUserHeadUrl(), 2);
                    bean.setKeyIndex(data.getKeyIndex());
                    mList.add(bean);
                }
            }
            mList.add(new PersonOrDepartmentBean());
            mAdapter.notifyDataSetChanged();
        });
    }



    /**
     * 跳转选择多团队多人界面
     */
    private void selectManyTeamPerson() {
        ArrayList memberList = new ArrayList<>();
        for (PersonOrDepartmentBean bean : mList) {
            if (bean.getType() == 4) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getKeyIndex())) {
                continue;
            }
            memberList.add(bean.getKeyIndex());
        }
        JumpToOrganizationManage.selectManyTeamManyMember(this, null,memberList, (allCurrentSelectMemberList) -> {
            mList.clear();
            if (CollectionUtils.isNotEmpty(allCurrentSelectMemberList)) {
                for (OrganizationMember data : allCurrentSelectMemberList) {
                    PersonOrDepartmentBean bean = new PersonOrDepartmentBean(String.valueOf(data.getUserId()), data.getUserName(), data.getUserHeadUrl(), 2);
                    bean.setKeyIndex(data.getKeyIndex());
                    // Department and team ids keep null as null instead of becoming the string
                    // "null" that String.valueOf would give.
                    bean.setDepId(data.getDepartmentIdMaster() == null ? null : String.valueOf(data.getDepartmentIdMaster()));
                    bean.setTeamId(data.getTeamId() == null ? null : String.valueOf(data.getTeamId()));
                    mList.add(bean);
                }
            }
            mList.add(new PersonOrDepartmentBean());
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 跳转选择人员界面（不含管理员）
     */
    private void selectPersonNoAdmin() {


        ArrayList list = new ArrayList<>();
        for (PersonOrDepartmentBean bean : mList) {
            if (bean.getType() == 4) {
                continue;
            }
            if (TextUtils.isEmpty(bean.getKeyIndex())) {
                continue;
            }
            list.add(bean.getKeyIndex());
        }
        // Same picker call as selectPerson; the only difference is that the rebuilt list gets no
        // admin tile.
        JumpToOrganizationManage.selectSingleTeamManyMember(this,list, (allMemberList) -> {
            mList.clear();
            if (CollectionUtils.isNotEmpty(allMemberList)) {
                for (OrganizationMember data : allMemberList) {
                    PersonOrDepartmentBean bean = new PersonOrDepartmentBean(String.valueOf(data.getUserId()), data.getUserName(), data.getUserHeadUrl(), 2);
                    bean.setKeyIndex(data.getKeyIndex());
                    mList.add(bean);
                }
            }
            mList.add(new PersonOrDepartmentBean());
            mAdapter.notifyDataSetChanged();
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            sendList();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendList() {
        // Without edit rights no result is set, so the caller gets the platform default
        // RESULT_CANCELED and no list.
        if (isCanEdit) {
            // Removes the placeholder, taken to be the last item, through the adapter so the grid
            // and mList stay in step before the list is serialized.
            mAdapter.remove(mList.size() - 1);
            Intent intent = new Intent();
            intent.putExtra("list", GsonUtils.toString(mList));
            setResult(RESULT_OK, intent);
        }
    }



    @Override
    protected String setTopBarTitle() {
        return "选择成员";
    }


    /**
     * Binds one grid cell; because views are recycled, the logo text visibility and the delete
     * icon visibility are set on every path.
     */
    private static class PersonAdapter extends BaseQuickAdapter<PersonOrDepartmentBean, BaseViewHolder> {
        private boolean isCanEdit;

        PersonAdapter(boolean isCanEdit) {
            super(R.layout.item_person_or_department_more);
            this.isCanEdit = isCanEdit;
        }

        @Override
        protected void convert(BaseViewHolder holder, PersonOrDepartmentBean item) {
            SimpleDraweeView imgHead = holder.getView(R.id.img_head);
            holder.addOnClickListener(R.id.img_head);
            holder.setGone(R.id.tv_logo, false);
            // Items with a non-empty id are real entries; items with an empty id are either the
            // admin tile (type 4) or the add placeholder.
            if (!TextUtils.isEmpty(item.getId())) {
                if (isCanEdit) {
                    holder.setGone(R.id.img_delete, true);
                    holder.addOnClickListener(R.id.img_delete);
                } else {
                    holder.setGone(R.id.img_delete, false);
                }
                // Departments show a text badge of at most the first two characters of the name,
                // e.g. a four-character name shows its first two; shorter names show whole, and a
                // null or empty name gives an empty badge.
                if (item.getType() == 1) {
                    holder.setGone(R.id.tv_logo, true);
                    holder.setBackgroundRes(R.id.tv_logo, R.drawable.shape_bg_328cff_5);
                    if (!TextUtils.isEmpty(item.getName())) {
                        if (item.getName().length() > 2) {
                            holder.setText(R.id.tv_logo, item.getName().substring(0, 2));
                        } else {
                            holder.setText(R.id.tv_logo, item.getName());
                        }
                    } else {
                        holder.setText(R.id.tv_logo, "");
                    }
                } else {
                    // People and type 3 entries load the icon URL when present, otherwise a
                    // default user or company picture.
                    if (!TextUtils.isEmpty(item.getIconUrl())) {
                        FrescoUtil.loadImage(imgHead,item.getIconUrl());
                    } else if (item.getType() == 2) {
                        imgHead.setImageResource(R.drawable.ic_default_user_logo);
                    } else if (item.getType() == 3) {
                        imgHead.setImageResource(R.drawable.ic_company_logo);
                    }
                }
            } else {
                holder.setGone(R.id.img_delete, false);
                if (item.getType()==4){
                    imgHead.setImageResource(R.drawable.ic_default_admin_logo);
                }else{
                    imgHead.setImageResource(R.drawable.ic_add_image);
                }
            }

            holder.setText(R.id.tv_name, item.getName());
        }
    }


}
