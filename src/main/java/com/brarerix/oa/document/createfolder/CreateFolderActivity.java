/*
 * Lets the user name a new folder or rename an existing one, and assign users and departments to
 * it at one of three levels: edit, download or preview. Intent extras pick the mode; create mode
 * starts the edit group with the current user, and edit mode loads saved permissions through the
 * presenter. Choosing a level, swiping a row away or merging a member selection each rebuilds the
 * rows with refreshAdapter and then setTitleKeys, in that order, because the title positions come
 * from group sizes that refreshAdapter stores in fields. The top-bar confirm sends the name and
 * rows to the presenter, whose success callbacks return a result and close.
 */
package com.brarerix.oa.document.createfolder;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.pdf.CatalogList;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.request.documents.CompileSubmit;
import com.brarerix.oa.model.request.documents.CreateFolderPermission;
import com.brarerix.oa.model.result.documents.CompilePermission;
import com.brarerix.oa.model.result.documents.CreateFolder;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CreateFolderActivity extends BaseMVPActivity<CreateFolderContract.View, CreateFolderPresenter> implements CreateFolderContract.View,View.OnClickListener{

    private TextView addTeamWorker;
    private EditText inputFolderName;
    private SwipeRecyclerView swipeRecyclerView;
    private String strTitle;
    /**
     * True for a new folder and false for editing; read from the "flag" extra, which defaults to
     * true when it is absent.
     */
    private boolean isCreate;
    //新建文件夹的上级id
    private String catalogId;
    //新建文件夹的层级体系
    private String hierarchy;
    //编辑文件夹
    private CatalogList catalogList;
    //列表中对应的位置
    private int position;

    private List<CreateFolder> folderList = new ArrayList<>();
    /**
     * Maps an adapter position to the section title drawn above it; the decoration is given this
     * same map instance, and setTitleKeys refills it.
     */
    private Map<Integer, String> keys =new HashMap<>();
    /**
     * Outputs of refreshAdapter: the combined row list and its three groups, whose sizes
     * setTitleKeys reads.
     */
    private List<CreateFolderPermission> tempAdapterList, editList, downLoadList, previewList;
    private CreateFolderAdapter createFolderAdapter;
    private FloatingItemDecoration floatingItemDecoration;
    /**
     * Section title texts, loaded once in initView.
     */
    private String compileHint, downloadHint, previewHint;

    /**
     * Backing list given to the adapter when it is created, and reused as the list that member
     * selections are merged into; each merge clears it first.
     */
    private List<CreateFolderPermission> currentList = new ArrayList<>();

    @Override
    protected String setTopBarTitle() {
        return strTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_create_folder;
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            strTitle = intent.getStringExtra("title");
            //判断是添加还是编辑
            isCreate = intent.getBooleanExtra("flag", true);
            catalogId = intent.getStringExtra("p_id");
            hierarchy = intent.getStringExtra("hierarchy_id");
            // Only edit mode carries the catalog entry being edited and its list position;
            // position becomes -1 if that extra is missing.
            if (!isCreate) {
                catalogList = (CatalogList) intent.getSerializableExtra("bean");
                position = intent.getIntExtra("position", -1);
            }
        }
    }

    @Override
    protected void initView() {
        // Registration lets getEventBusData receive member selections.
        EventBus.getDefault().register(this);
        compileHint = getString(R.string.oa_folder_title_compile_hint);
        downloadHint = getString(R.string.oa_folder_title_download_hint);
        previewHint = getString(R.string.oa_folder_title_preview_hint);
        // The lambda reads inputFolderName only when tapped, by which time the findViewById below
        // has assigned it.
        getTopbarView().rightText(getString(R.string.oa_confirm), view -> {
            if (TextUtils.isEmpty(inputFolderName.getText())){
                ToastUtils.show("请输入文件夹名字");
                return;
            }
            // Create sends the parent id and hierarchy with the new name; edit sends the existing
            // id, the hierarchy, the old name and the new name. Both send the adapter rows as they
            // stand, blank placeholder rows included.
            if (isCreate) {
                //新建
                mPresenter.submit(hierarchy, catalogId, inputFolderName.getText().toString(),
                        createFolderAdapter.getData());
            }else {
                mPresenter.compileSubmit(catalogList.getId(), hierarchy, catalogList.getName(),
                        inputFolderName.getText().toString(), createFolderAdapter.getData());
            }
        });
        inputFolderName = findViewById(R.id.oa_activity_create_folder_input_folderName);
        addTeamWorker = findViewById(R.id.oa_activity_create_folder_add_teamWorker);
        swipeRecyclerView = findViewById(R.id.oa_activity_create_folder_swipeRecyclerView);

        // The character class covers path separators, wildcards, angle brackets, the pipe, and the
        // full-width colon, quote marks and question mark.
        BaseUtils.setEditTextInhibitInputSpeChat(inputFolderName,
                "[|:\\\\<>/?*：”“？]", 100);
        // In edit mode the field starts with the current name and the cursor placed after its last
        // character.
        if (!isCreate) {
            inputFolderName.setText(catalogList.getName());
            inputFolderName.setSelection(catalogList.getName().length());
        }

        BaseUtils.initRecyclerView(getContext(), swipeRecyclerView);
        floatingItemDecoration = new FloatingItemDecoration(this);
        // The decoration keeps the keys map itself, so later changes made by setTitleKeys reach
        // it; section titles are 50dp tall, converted to pixels.
        floatingItemDecoration.setKeys(keys);
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics()));
        swipeRecyclerView.addItemDecoration(floatingItemDecoration);
        // The adapter starts over currentList, but setNewData later swaps in the list that
        // refreshAdapter builds.
        createFolderAdapter = new CreateFolderAdapter(R.layout.item_create_folder_layout, currentList);
        swipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        swipeRecyclerView.setHasFixedSize(true);
        swipeRecyclerView.setAdapter(createFolderAdapter);
    }

    @Override
    protected void initData() {
        // Create mode groups the still-empty currentList, which gives three rows: the current user
        // under edit and one blank placeholder each under download and preview, with titles at
        // positions 0, 1 and 2. Edit mode waits for getPermissionSuccess instead.
        if (isCreate) {
            tempAdapterList = refreshAdapter(currentList);
            setTitleKeys();
            createFolderAdapter.setNewData(tempAdapterList);
        }else {
            mPresenter.getPermission(catalogList.getId());
        }
    }

    @Override
    protected void initListener() {
        addTeamWorker.setOnClickListener(this);
        // type 0, 1 and 2 choose edit, download and preview for the row at position.
        createFolderAdapter.setOnSpinnerItemClickListener((position, type) -> {
                List<CreateFolderPermission> data = createFolderAdapter.getData();
                List<CreateFolderPermission> list = new ArrayList<>();
                // Only real rows are kept; placeholders have neither a user nor a department id,
                // and refreshAdapter re-creates them wherever a group ends up empty.
                for (CreateFolderPermission folder : data) {
                    if (TextUtils.isEmpty(folder.getUserId())
                            && TextUtils.isEmpty(folder.getDeptId())) {
                        continue;
                    }else {
                        list.add(folder);
                    }
                }
                // The row is changed in place, so the same object inside list carries its new
                // level. Levels are exclusive, and choosing the level a row already has changes
                // nothing.
                CreateFolderPermission permission = createFolderAdapter.getData().get(position);
                switch (type) {

                    case 0:
                        if (permission.getIsEdit() == 0) {
                            permission.setIsEdit(1);
                            permission.setIsDownload(0);
                            permission.setIsPreview(0);
                        }
                        break;
                    case 1:
                        if (permission.getIsDownload() == 0) {
                            permission.setIsDownload(1);
                            permission.setIsEdit(0);
                            permission.setIsPreview(0);
                        }
                        break;
                    case 2:
                        if (permission.getIsPreview() == 0) {
                            permission.setIsPreview(1);
                            permission.setIsEdit(0);
                            permission.setIsDownload(0);
                        }
                        break;
                }
            // In create mode the first kept row is the current-user entry that refreshAdapter puts
            // at the head of the edit group; dropping it stops the rebuild from adding it twice.
            if (isCreate) {
                list.remove(0);
            }

                // Regrouping moves the changed row into the section for its new level.
                tempAdapterList = refreshAdapter(list);
            setTitleKeys();
                createFolderAdapter.setNewData(tempAdapterList);
        });
        createFolderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping an avatar opens that user's info screen; department rows have no user id, so
            // the tap does nothing for them.
            if (view.getId() == R.id.item_create_folder_layout_userLogo) {
                CreateFolderPermission folder = (CreateFolderPermission) adapter.getData().get(position);
                if (folder == null)
                    return;
                if (!TextUtils.isEmpty(folder.getUserId())) {
                    BaseUtils.jump2SingleChatUserInfoActivity(this,
                            folder.getUserId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // selectId is rebuilt from the current rows on each tap: the department id for department
        // rows and the user id for other rows, skipping any row whose user id is empty. The
        // presenter's addTeamWorker then receives it.
        if (v.getId() == addTeamWorker.getId()) {
            selectId.clear();
            for (CreateFolderPermission folder : createFolderAdapter.getData()) {
                if (folder.isDept()) {
                    selectId.add(folder.getDeptId());
                }else {
                    if (!TextUtils.isEmpty(folder.getUserId())){
                        selectId.add(folder.getUserId());
                    }
                }
            }
            mPresenter.addTeamWorker(selectId);
        }
    }

    /**
     * 传入團隊成員組織信息
     */
    private void setTeamWorkerData() {
        // Key indexes of the listed departments and people are collected separately and passed to
        // the team organization selector.
        ArrayList<String> personKeys = new ArrayList<>();
        ArrayList<String> deptKeys = new ArrayList<>();
        for (CreateFolderPermission folder : createFolderAdapter.getData()) {
            if (folder.isDept()) {
                deptKeys.add(folder.getKeyIndex());
            }else {
                personKeys.add(folder.getKeyIndex());
            }
        }
        JumpToOrganizationManage.selectSingleTeamDeptAndPerson(this, deptKeys,
                personKeys, (deptList, personList) -> {
                    // The callback turns the chosen members, then departments, into
                    // QueryTeamOrgEmpTreeResult entries and merges them using the same steps as
                    // getEventBusData, also copying each key index onto new rows.
                    List<QueryTeamOrgEmpTreeResult> organManageList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(personList)) {
                        for (OrganizationMember member : personList) {
                            QueryTeamOrgEmpTreeResult treeResult = new QueryTeamOrgEmpTreeResult();
                            treeResult.setKeyIndex(member.getKeyIndex());
                            treeResult.setUserId(member.getUserId());
                            treeResult.setUserName(member.getUserName());
                            treeResult.setUserHeadUrl(member.getUserHeadUrl());
                            organManageList.add(treeResult);
                        }
                    }
                    if (CollectionUtils.isNotEmpty(deptList)) {
                        for (SingleTeamOrganization organization : deptList) {
                            QueryTeamOrgEmpTreeResult treeResult = new QueryTeamOrgEmpTreeResult();
                            treeResult.setKeyIndex(organization.getKeyIndex());
                            treeResult.setOrganizationId(organization.getOrganizationId());
                            treeResult.setOrganizationName(organization.getOrganizationName());
                            organManageList.add(treeResult);
                        }
                    }
                    // An empty choice leaves the rows unchanged.
                    if (CollectionUtils.isEmpty(organManageList))
                        return;
                    currentList.clear();

                    List<CreateFolderPermission> tempList = new ArrayList<>();
                    for (CreateFolderPermission permission : createFolderAdapter.getData()) {
                        if (isCreate && TextUtils.isEmpty(permission.getUserId())
                                && TextUtils.isEmpty(permission.getDeptId()))
                            continue;
                        if (!TextUtils.isEmpty(permission.getDeptId())) {
                                tempList.add(permission);
                        } else {
                            if (!isCreate)
                                tempList.add(permission);
                            else {
                                if (!TextUtils.equals(permission.getUserId(), SharedUtils.getUserId())) {
                                    tempList.add(permission);
                                }
                            }
                        }
                    }
                    for (QueryTeamOrgEmpTreeResult treeResult : organManageList) {
                        Long deptId = treeResult.getOrganizationId();
                        Long userId = treeResult.getUserId();
                        if (isCreate && TextUtils.equals(String.valueOf(treeResult.getUserId()), SharedUtils.getUserId()))
                            continue;
                        if (CollectionUtils.isEmpty(tempList)) {
                            CreateFolderPermission permission = new CreateFolderPermission();
                            permission.setKeyIndex(treeResult.getKeyIndex());
                            if (treeResult.getOrganizationId() != null) {
                                permission.setDept(true);
                                permission.setDeptId(String.valueOf(deptId));
                                permission.setName(treeResult.getOrganizationName());
                                permission.setIsEdit(1);
                            } else {
                                permission.setUserId(String.valueOf(userId));
                                permission.setName(treeResult.getUserName());
                                permission.setUserLogoPath(treeResult.getUserHeadUrl());
                                permission.setIsEdit(1);
                            }
                            currentList.add(permission);
                        } else {
                            CreateFolderPermission folder = null;
                            for (CreateFolderPermission permission : tempList) {
                                if (deptId != null && TextUtils.equals(String.valueOf(deptId), permission.getDeptId())) {
                                    folder = permission;
                                }
                                else if (userId != null && TextUtils.equals(String.valueOf(userId), permission.getUserId())){
                                    folder = permission;
                                }
                            }
                            if (folder == null && deptId != null) {
                                folder = new CreateFolderPermission();
                                folder.setDept(true);
                                folder.setDeptId(String.valueOf(deptId));
                                folder.setName(treeResult.getOrganizationName());
                                folder.setIsEdit(1);
                                folder.setKeyIndex(treeResult.getKeyIndex());
                            } else if (folder == null && userId != null) {
                                folder = new CreateFolderPermission();
                                folder.setUserId(String.valueOf(userId));
                                folder.setName(treeResult.getUserName());
                                folder.setUserLogoPath(treeResult.getUserHeadUrl());
                                folder.setIsEdit(1);
                                folder.setKeyIndex(treeResult.getKeyIndex());
                            }
                            currentList.add(folder);
                        }
                    }
                    if (!isCreate) {
                        boolean isExisit = false;
                        for (CreateFolderPermission permission : currentList) {
                            CreateFolderPermission currentPermission =
                                    createFolderAdapter.getData().get(0);
                            if (TextUtils.equals(permission.getUserId(),
                                    currentPermission.getUserId())) {
                                isExisit = true;
                                break;
                            }
                        }
                        if (!isExisit) {
                            currentList.add(0, createFolderAdapter.getData().get(0));
                        }
                    }
                    tempAdapterList = refreshAdapter(currentList);
                    setTitleKeys();
                    createFolderAdapter.setNewData(tempAdapterList);
        });
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        switch (eventBusMode.getEventBusType()) {
            case SELECT_PERSON:
                List<QueryTeamOrgEmpTreeResult> selectedList = (ArrayList) eventBusMode.getMode();
                if (CollectionUtils.isEmpty(selectedList))
                    return;
                // Only selections tagged with request code 11 are merged; any other code, or an
                // empty selection, leaves the rows as they are.
                if (eventBusMode.getRequestCode() == 11) {
                    // currentList is rebuilt purely from the selection, so listed members that are
                    // not selected again drop out.
                    currentList.clear();

                    // tempList holds existing rows only to look up their current level.
                    // Placeholders are left out, and so is the current user's own row in create
                    // mode.
                    List<CreateFolderPermission> tempList = new ArrayList<>();
                    for (CreateFolderPermission permission : createFolderAdapter.getData()) {
                        if (isCreate && TextUtils.isEmpty(permission.getUserId())
                                && TextUtils.isEmpty(permission.getDeptId()))
                            continue;
                        if (!TextUtils.isEmpty(permission.getDeptId())) {
                            tempList.add(permission);
                        } else {
                            if (!isCreate)
                                tempList.add(permission);
                            else {
                                if (!TextUtils.equals(permission.getUserId(), SharedUtils.getUserId())) {
                                    tempList.add(permission);
                                }
                            }
                        }
                    }
                    for (QueryTeamOrgEmpTreeResult treeResult : selectedList) {
                        Long deptId = treeResult.getOrganizationId();
                        Long userId = treeResult.getUserId();
                        // In create mode the current user is never added from the selection,
                        // because refreshAdapter inserts that entry itself.
                        if (isCreate && TextUtils.equals(String.valueOf(treeResult.getUserId()), SharedUtils.getUserId()))
                            continue;
                        // With no existing rows to match, each selected member or department
                        // becomes a new row at edit level.
                        if (CollectionUtils.isEmpty(tempList)) {
                            CreateFolderPermission permission = new CreateFolderPermission();
                            if (treeResult.getOrganizationId() != null) {
                                permission.setDept(true);
                                permission.setDeptId(String.valueOf(deptId));
                                permission.setName(treeResult.getOrganizationName());
                                permission.setIsEdit(1);
                            } else {
                                permission.setUserId(String.valueOf(userId));
                                permission.setName(treeResult.getUserName());
                                permission.setUserLogoPath(treeResult.getUserHeadUrl());
                                permission.setIsEdit(1);
                            }
                            currentList.add(permission);
                        } else {
                            CreateFolderPermission folder = null;
                            // An existing row with the same department id or user id is reused so
                            // it keeps its level; if several rows match, the last one wins.
                            for (CreateFolderPermission permission : tempList) {
                                if (deptId != null && TextUtils.equals(String.valueOf(deptId), permission.getDeptId())) {
                                    folder = permission;
                                }
                                else if (userId != null && TextUtils.equals(String.valueOf(userId), permission.getUserId())){
                                    folder = permission;
                                }
                            }
                            // A selection with no matching row becomes a new row at edit level.
                            if (folder == null && deptId != null) {
                                folder = new CreateFolderPermission();
                                folder.setDept(true);
                                folder.setDeptId(String.valueOf(deptId));
                                folder.setName(treeResult.getOrganizationName());
                                folder.setIsEdit(1);
                            } else if (folder == null && userId != null) {
                                folder = new CreateFolderPermission();
                                folder.setUserId(String.valueOf(userId));
                                folder.setName(treeResult.getUserName());
                                folder.setUserLogoPath(treeResult.getUserHeadUrl());
                                folder.setIsEdit(1);
                            }
                            currentList.add(folder);
                        }
                    }

                    // In edit mode the adapter's first row is put back at the front unless a
                    // selected row has the same user id, so the entry that heads the edit group
                    // stays even if it is not chosen again.
                    if (!isCreate) {
                        boolean isExisit = false;
                        for (CreateFolderPermission permission : currentList) {
                            CreateFolderPermission currentPermission =
                                    createFolderAdapter.getData().get(0);
                            if (TextUtils.equals(permission.getUserId(),
                                    currentPermission.getUserId())) {
                                isExisit = true;
                                break;
                            }
                        }
                        if (!isExisit) {
                            currentList.add(0, createFolderAdapter.getData().get(0));
                        }
                    }
                    // Regroup and refresh, as every other change does.
                    tempAdapterList = refreshAdapter(currentList);
                    setTitleKeys();
                    createFolderAdapter.setNewData(tempAdapterList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置各权限分组标题的位置
     */
    private void setTitleKeys() {
        // Example: 2 edit rows, 1 download placeholder and 1 preview row give titles at positions
        // 0, 2 and 3. If the edit group is empty, the download title takes position 0 and replaces
        // the edit title there.
        keys.clear();
        keys.put(0, compileHint);
        keys.put(editList.size(), downloadHint);
        keys.put(downLoadList.size() + editList.size(), previewHint);
        if (floatingItemDecoration != null) {
            floatingItemDecoration.setKeys(keys);
        }
    }

    //整理数据
    public List<CreateFolderPermission> refreshAdapter(List<CreateFolderPermission> list){
        // Replaces the group fields with new lists and sorts each row into one group by its flags,
        // changing the passed rows in place.
        tempAdapterList = new ArrayList<>();
        editList = new ArrayList<>();
        downLoadList = new ArrayList<>();
        previewList = new ArrayList<>();
        for (CreateFolderPermission permission : list) {
            // In edit mode a row with all three flags set stays under edit with its flags
            // untouched. Otherwise the first flag that is set, checked in the order edit,
            // download, preview, picks the group and the other two flags are cleared. For example,
            // flags 0, 1, 1 put the row under download and reset preview to 0. Rows with no flag
            // set are left out.
            if (!isCreate) {
                if (permission.getIsEdit() != 0 && permission.getIsDownload() != 0 && permission.getIsPreview() != 0) {
                    editList.add(permission);
                }else {
                    if (permission.getIsEdit() != 0) {
                        permission.setIsPreview(0);
                        permission.setIsDownload(0);
                        editList.add(permission);
                    } else if (permission.getIsDownload() != 0) {
                        permission.setIsEdit(0);
                        permission.setIsPreview(0);
                        downLoadList.add(permission);
                    } else if (permission.getIsPreview() != 0) {
                        permission.setIsEdit(0);
                        permission.setIsDownload(0);
                        previewList.add(permission);
                    }
                }
            }else {
                // Create mode uses the same priority but has no all-three case, so edit always
                // wins and clears the other two flags.
                if (permission.getIsEdit() != 0) {
                    permission.setIsPreview(0);
                    permission.setIsDownload(0);
                    editList.add(permission);
                } else if (permission.getIsDownload() != 0) {
                    permission.setIsEdit(0);
                    permission.setIsPreview(0);
                    downLoadList.add(permission);
                } else if (permission.getIsPreview() != 0) {
                    permission.setIsEdit(0);
                    permission.setIsDownload(0);
                    previewList.add(permission);
                }
            }
        }
        // Create mode always heads the edit group with the presenter's getUserInfo entry, which is
        // why callers strip the first row before they regroup.
        if (isCreate) {
            editList.add(0, mPresenter.getUserInfo());
        }
        // An empty download or preview group gets one blank row so that its section and title
        // still show.
        if (CollectionUtils.isEmpty(downLoadList)) {
            downLoadList.add(new CreateFolderPermission());
        }
        if (CollectionUtils.isEmpty(previewList)) {
            previewList.add(new CreateFolderPermission());
        }
        // The final order is edit, download, preview, which matches the positions setTitleKeys
        // computes.
        tempAdapterList.addAll(editList);
        tempAdapterList.addAll(downLoadList);
        tempAdapterList.addAll(previewList);
        return tempAdapterList;
    }

    /**
     * Id buffer reused by onClick and cleared on each tap.
     */
    private ArrayList<String> selectId = new ArrayList<>();

    /**
     * viewType is used as an index into the adapter rows. viewType 0 gets no menu, and neither do
     * rows that lack both a user id and a department id; every other row gets a single delete item
     * on the right.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        switch (viewType) {
            case 0:
                break;
            default:
                if (TextUtils.isEmpty(createFolderAdapter.getData()
                        .get(viewType).getUserId())
                        && TextUtils.isEmpty(createFolderAdapter.getData()
                        .get(viewType).getDeptId())) {
                    return;
                }
                SwipeMenuItem removeItem = new SwipeMenuItem(getContext());
                removeItem.setImage(R.drawable.ic_shanchu)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackground(R.drawable.shape_inform_swipe_menu_del_bg);
                swipeRightMenu.addMenuItem(removeItem);
                break;
        }
    };

    private OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) -> {
        // The delete item is the only menu item, so position 0 removes the swiped row directly
        // from the adapter's list; create mode also drops the current-user head row, which
        // refreshAdapter then adds back.
        switch (menuBridge.getPosition()) {
            case 0:
                List<CreateFolderPermission> list = createFolderAdapter.getData();
                list.remove(position);
                if (isCreate) {
                    list.remove(0);
                }
                List<CreateFolderPermission> rightList = refreshAdapter(list);
                setTitleKeys();
                createFolderAdapter.setNewData(rightList);
                break;
            default:
                break;
        }
        // The menu closes whichever item was tapped.
        menuBridge.closeMenu();
    };

    @Override
    public void submitSuccess() {
        // After a folder is created, the caller gets only RESULT_OK, with no data.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void compileSubmitSuccess(CompileSubmit submit) {
        // Returns the edited entry under "bean" with its new name, together with the "position" it
        // arrived with, so the caller can update that list item.
        Intent intent = new Intent();
        catalogList.setName(submit.getNewName());
        intent.putExtra("bean", catalogList);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getPermissionSuccess(List<CompilePermission> list) {
        // Each saved permission becomes a row: a blank department id marks a user row with its id,
        // avatar and name, and anything else becomes a department row. Flags are copied as given,
        // and refreshAdapter then places each row into one group.
        tempAdapterList = new ArrayList<>();
        for (CompilePermission permission : list) {
            CreateFolderPermission folder = new CreateFolderPermission();
            folder.setIsEdit(permission.getIsEdit());
            folder.setIsDownload(permission.getIsDownload());
            folder.setIsPreview(permission.getIsPreview());

            if (TextUtils.isEmpty(permission.getDeptId())) {
                folder.setUserId(permission.getUserId());
                folder.setUserLogoPath(permission.getUserHead());
                folder.setName(permission.getUserName());
            }else {
                folder.setDept(true);
                folder.setDeptId(permission.getDeptId());
                folder.setName(permission.getDeptName());
            }
            tempAdapterList.add(folder);
        }
        tempAdapterList = refreshAdapter(tempAdapterList);
        setTitleKeys();
        createFolderAdapter.setNewData(tempAdapterList);
    }
}
