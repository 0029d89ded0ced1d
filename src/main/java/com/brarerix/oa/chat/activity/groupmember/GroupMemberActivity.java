/*
 * Shows a group's members in one of five modes set by the launching intent: browse and open a
 * member's profile (0), multi-select members to remove (1), multi-select new managers up to a cap
 * (2), pick one new owner (3), or pick one member and return it as the result (4). getBundle reads
 * the mode first. initView then builds the matching bottom bar or top-bar action and the adapter,
 * and initListener wires taps that toggle row flags and keep selectMemberList in step. Each load,
 * refresh or search edit asks the presenter for page 1, and refreshAdapter merges the current
 * selection into the returned rows. Confirmations go through a warning dialog to the presenter,
 * whose success callbacks post an EventBus event or set a result, then finish.
 */
package com.brarerix.oa.chat.activity.groupmember;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.chat.activity.selectgroupmember.SelectGroupMemberActivity;
import com.brarerix.oa.model.request.group.CreateGroupMember;
import com.brarerix.oa.model.result.GroupMemberPageVO;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class GroupMemberActivity extends BaseMVPActivity<GroupMemberContract.View, GroupMemberPresenter> implements
        GroupMemberContract.View, View.OnClickListener, TextWatcher {

    private EditText search;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private String title;
    private String groupId;
    private TextView delSelect;
    private ImageView delIcon;
    private ImageView closeInput;
    private NoDoubleClickTextView sureDel;
    private RelativeLayout delLayout;
    //群成员adapter
    private GroupMemberAdapter memberAdapter;
    private List<GroupMemberInfo> groupMemberList = new ArrayList<>();
    /**
     * Current selection, shared by the item click handler, the confirm buttons, refreshAdapter and
     * onActivityResult. It is null until the first toggle, rebuilt on every mode 3 tap, and
     * replaced outright when SelectGroupMemberActivity returns.
     */
    private ArrayList<GroupMemberInfo> selectMemberList;
    //全部群成员请求条数
    private int allMemberPageSize = 20;
    //选中群成员请求条数
    private int selectMemberPageSize = 3000;
    /**
     * Only ever set to 1, because load-more is disabled in initView, so every request fetches the
     * first page.
     */
    private int pageNum = 1;
    /**
     * Value of the "page_mode" extra, defaulting to 0. The adapter receives the same value, and
     * each click and bind branch switches on it.
     */
    private int typeMode;
    /**
     * Value of the "type" extra, read only in modes 1 and 2 and otherwise left at 0. In mode 1, a
     * value of 1 protects permission-1 rows, a value of 2 also protects permission-2 rows, and any
     * other value makes no row selectable.
     */
    private int manageType;
    //设置的最大管理员数量
    private int manageMaxNum;
    //搜索的内容
    private String searchContent;

    /**
     * Must run before initView, because the bottom bar and the adapter are built from typeMode,
     * manageType and manageMaxNum.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            typeMode = intent.getIntExtra("page_mode", 0);
            groupId = intent.getStringExtra("id");
            if (typeMode == 1 || typeMode == 2) {
                manageType = intent.getIntExtra("type", -1);
                if (typeMode == 2) {
                    // A missing "num" extra arrives as -1 and falls back to a cap of 5, so sureDel
                    // is first formatted with 0 and 5.
                    manageMaxNum = intent.getIntExtra("num", -1);
                    if (manageMaxNum == -1) {
                        manageMaxNum = 5;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_member;
    }

    @Override
    protected String setTopBarTitle() {
        return title;
    }

    @Override
    protected void initView() {
        search = findViewById(R.id.oa_activity_group_member_search);
        recyclerView = findViewById(R.id.oa_activity_group_member_recyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_group_member_smartRefreshLayout);
        delSelect = findViewById(R.id.oa_activity_group_member_del_select);
        delIcon = findViewById(R.id.oa_activity_group_member_del_select_icon);
        sureDel = findViewById(R.id.oa_activity_group_member_sureDel);
        delLayout = findViewById(R.id.oa_activity_group_member_del_layout);
        closeInput = findViewById(R.id.oa_activity_group_member_close);
        // With load-more off, a single request of up to selectMemberPageSize rows fills the whole
        // list.
        smartRefreshLayout.setEnableLoadMore(false);
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // Modes 0 and 4 hide the bottom bar. Modes 1 and 2 show it with the neutral select label,
        // and mode 3 hides it and adds a top-bar action instead.
        if (typeMode != 0 && typeMode != 4) {
            //删除群聊人员
            if (typeMode == 1) {
                delLayout.setVisibility(View.VISIBLE);
                delIcon.setVisibility(View.GONE);
                delSelect.setTextColor(getResources().getColor(R.color.color909399));
                delSelect.setText(getString(R.string.oa_group_select));
            } else if (typeMode == 2) {
                //设置多个管理员
                delLayout.setVisibility(View.VISIBLE);
                delIcon.setVisibility(View.GONE);
                delSelect.setTextColor(getResources().getColor(R.color.color909399));
                delSelect.setText(getString(R.string.oa_group_select));
                sureDel.setText(getString(R.string.oa_set_manage_sure, 0, manageMaxNum));
            } else if (typeMode == 3) {
                //转让群主
                delLayout.setVisibility(View.GONE);
                // The complete action reads the choice from the adapter rows, not from
                // selectMemberList, and takes the first flagged row. An empty list does nothing,
                // and a list with no flagged row shows a toast.
                getTopbarView().rightText(getString(R.string.complete), view -> {
                    List<GroupMemberInfo> data = memberAdapter.getData();
                    if (CollectionUtils.isEmpty(data)) {
                        return;
                    }
                    String memberId = null;
                    String memberNickname = null;
                    for (GroupMemberInfo info : data) {
                        if (info.isSelect()) {
                            memberId = info.getMemberId();
                            memberNickname = info.getMemberNickname();
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(memberId)) {
                        ToastUtils.show("请选择要转交的人");
                        return;
                    }
                    transferGroupOwner(memberId, memberNickname);
                });
            }
        } else {
            delLayout.setVisibility(View.GONE);
        }
        // typeMode and manageType are fixed here for the adapter's lifetime. Later loads swap the
        // rows through setNewData.
        memberAdapter = new GroupMemberAdapter(R.layout.oa_item_group_member, groupMemberList, typeMode, manageType);
        memberAdapter.setEmptyView(R.layout.empty_group, smartRefreshLayout);
        recyclerView.setAdapter(memberAdapter);
    }

    private void transferGroupOwner(String memberId, String memberNickname) {
        String content = getString(R.string.oa_transfer_group_owner_hint, memberNickname);
        SpannableString string = new SpannableString(content);
        // The highlight starts at index 4 and spans the nickname's length, so it covers the
        // nickname only when the formatted hint places it at that offset. The presenter call runs
        // only if the dialog is confirmed.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#328CFF")), 4, 4 + memberNickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogUtils.showWarningDialog(getContext(), string, getString(R.string.sure), getString(R.string.cancel), () -> mPresenter.transferGroupOwner(groupId, memberId));
    }

    @Override
    protected void initData() {
        getHttpData();
    }

    //参数：groupId，页码，条数，搜索条件
    private void getHttpData() {
        // Both branches make the same call, so every mode requests up to selectMemberPageSize rows
        // with the current page and search text.
        if (typeMode == 0) {
            //全部群聊人员
            mPresenter.getGroupMember(groupId, pageNum, selectMemberPageSize, searchContent, smartRefreshLayout);
        } else {
            mPresenter.getGroupMember(groupId, pageNum, selectMemberPageSize, searchContent, smartRefreshLayout);
        }
    }

    /**
     * initListener dereferences memberAdapter and the views, so initView must have run first.
     */
    @Override
    protected void initListener() {
        delSelect.setOnClickListener(this);
        closeInput.setOnClickListener(this);
        sureDel.setOnClickListener(this);
        search.addTextChangedListener(this);
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<GroupMemberInfo> data = memberAdapter.getData();
            GroupMemberInfo bean = data.get(position);
            int managerPermission = bean.getManagerPermission();
            switch (typeMode) {
                //全部群成员
                case 0:
                    //跳转个人信息
                    BaseUtils.jump2SingleChatUserInfoActivity(getContext(), bean.getMemberId());
                    break;
                case 4:
                    //返回选中人信息
                    Intent intent = new Intent();
                    intent.putExtra("bean", (Serializable) bean);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                //删除群成员
                case 1:
                    //除去群主和管理员
                    if (manageType == 1 && managerPermission != 1
                            || manageType == 2 && managerPermission != 1 && managerPermission != 2) {
                        // Reached in mode 1 only for rows below the protected level. With
                        // manageType 1 that is every row except permission 1, and with manageType
                        // 2 every row except permissions 1 and 2.
                        bean.setSelect(!bean.isSelect());
                        memberAdapter.setData(position, bean);
                        setSelectMultiple(typeMode, bean);
                    }
                    break;
                //设置管理员
                case 2:
                    // The cap counts selectMemberList, not the adapter flags, so selections
                    // carried over from a search or from SelectGroupMemberActivity count as well.
                    int selectMemberNum = 0;
                    if (CollectionUtils.isNotEmpty(selectMemberList)) {
                        selectMemberNum = selectMemberList.size();
                    }
                    int memberRole = bean.getMemberRole();
                    //1群主 2管理员
                    if (memberRole == 1 || memberRole == 2) {
                        return;
                    }
                    // Below the cap any row toggles, but at the cap only deselection is allowed.
                    // Example with manageMaxNum 5 and five selected: tapping a selected row drops
                    // the count to 4, while tapping an unselected row only shows the limit toast.
                    if (selectMemberNum < manageMaxNum) {
                        bean.setSelect(!bean.isSelect());
                        memberAdapter.setData(position, bean);
                        setSelectMultiple(typeMode, bean);
                    } else {
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                            memberAdapter.setData(position, bean);
                            setSelectMultiple(typeMode, bean);
                        } else {
                            ToastUtils.show("管理员已达到上限");
                        }
                    }
                    break;
                //转让群主
                case 3:
                    // The fresh list is created before the owner check, so tapping a permission-1
                    // row empties selectMemberList but leaves the row flags as they were. Any
                    // other tap clears every flag and marks only the tapped row, which keeps the
                    // choice single.
                    selectMemberList = new ArrayList<>();
                    if (bean.getManagerPermission() == 1) {
                        return;
                    }
                    for (GroupMemberInfo item : data) {
                        item.setSelect(false);
                    }
                    bean.setSelect(true);
                    // A full notify is used because every row's flag may have changed, not just
                    // the tapped position.
                    memberAdapter.notifyDataSetChanged();
                    selectMemberList.add(bean);
                    break;
                default:
                    break;
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh reloads page 1 and keeps the current searchContent, so a filtered
            // list stays filtered.
            pageNum = 1;
            getHttpData();
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == sureDel.getId()) {
            if (typeMode == 1) {
                //删除成员
                if (CollectionUtils.isEmpty(selectMemberList)) {
                    ToastUtils.show(getString(R.string.oa_select_del_member));
                    return;
                }
                delGroupMember();
            } else {
                if (typeMode == 2) {
                    if (CollectionUtils.isEmpty(selectMemberList)) {
                        return;
                    }
                    // Member ids must be numeric strings, since Long.parseLong throws
                    // NumberFormatException otherwise.
                    List<Long> ids = new ArrayList<>();
                    String names = "";
                    for (GroupMemberInfo item : selectMemberList) {
                        names += item.getMemberNickname() + "，";
                        ids.add(Long.parseLong(item.getMemberId()));
                    }
                    // Names are joined with the full-width comma and the trailing one is cut off.
                    // For A and B, names is "A，B，" and substring is "A，B".
                    String substring = names.substring(0, names.lastIndexOf("，"));
                    String content = getString(R.string.oa_set_manage_sure_hint, substring);
                    SpannableString spannableString = new SpannableString(content);
                    // The highlight starts at index 3 and spans the joined names' length, so it
                    // lines up only when the formatted hint places the names at that offset.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#328CFF")), 3, substring.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString style = new SpannableString(spannableString);
                    // Every full-width comma in the text, including the separators inside the
                    // highlight, is recoloured dark so the names read as separate items.
                    Pattern p = Pattern.compile("，");
                    Matcher m = p.matcher(style);
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#303133")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    DialogUtils.showWarningDialog(getContext(), style, getString(R.string.sure), getString(R.string.cancel), () -> mPresenter.setGroupManage(groupId, ids));
                }
            }
            return;
        } else if (id == closeInput.getId()) {
            // Clearing the text fires afterTextChanged, which hides the close button and reloads
            // the unfiltered list.
            search.getText().clear();
            return;
        } else if (id == delSelect.getId()) {
            // The picker opens only with a non-empty selection. Its result comes back through
            // onActivityResult under request code 1.
            if (CollectionUtils.isNotEmpty(selectMemberList)) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list", selectMemberList);
                startActivityForResult(intent, SelectGroupMemberActivity.class, 1);
            }
        }
    }

    private void delGroupMember() {
        // The removal list is built only after confirmation, so it reflects the selection at that
        // moment. Each entry carries the id parsed as a long and the member's managerPermission.
        DialogUtils.showWarningDialog(getContext(), getContext().getString(R.string.oa_sure_del_group_member_hint), getContext().getString(R.string.sure), getContext().getString(R.string.cancel), () -> {
            List<CreateGroupMember> list = new ArrayList<>();
            for (GroupMemberInfo bean : selectMemberList) {
                CreateGroupMember member = new CreateGroupMember();
                member.setMemberId(Long.parseLong(bean.getMemberId()));
                member.setManagerPermission(bean.getManagerPermission());
                list.add(member);
            }
            mPresenter.delGroupMember(groupId, list);
        });
    }

    @Override
    public void getGroupMemberSuccess(GroupMemberPageVO pageVO) {
        // A null page leaves the previous rows on screen. An empty page, such as a search with no
        // matches, clears them.
        if (pageVO != null) {
            List<GroupMemberInfo> list = pageVO.getList();
            refreshAdapter(list == null ? new ArrayList<>() : list);
        }
    }

    private void refreshAdapter(List<GroupMemberInfo> pageVOList) {
        // The returned page becomes the data source. Any selected member whose id appears in it
        // replaces that row object, so the row shows as selected and later taps toggle the same
        // object held in selectMemberList.
        groupMemberList = pageVOList;
        //搜索时处理，有可能搜索的内容有选中项，列表不去做选中开销，而从已选中项进行合并数据源操作
        if (CollectionUtils.isNotEmpty(selectMemberList)) {
            for (GroupMemberInfo bean1 : selectMemberList) {
                if (bean1.isSelect()) {
                    for (int i = 0; i < groupMemberList.size(); i++) {
                        GroupMemberInfo bean2 = groupMemberList.get(i);
                        if (TextUtils.equals(bean1.getMemberId(), bean2.getMemberId())) {
                            // A selected member replaces at most one row, the first with a
                            // matching id.
                            groupMemberList.set(i, bean1);
                            break;
                        }

                    }
                }
            }
        }
        memberAdapter.setNewData(groupMemberList);
    }

    @Override
    public void delGroupMemberSuccess(int num) {
        EventBusMode eventBusMode = new EventBusMode(EventBusType.DEL_GROUP_MEMBER);
        eventBusMode.setTempInt(num);
        EventBus.getDefault().post(eventBusMode);
        finish();
    }

    @Override
    public void setGroupManageSuccess() {
        EventBusMode eventBusMode = new EventBusMode(EventBusType.SET_GROUP_MANAGE);
        // The event carries selectMemberList as it stands when the presenter reports success.
        eventBusMode.setMode(selectMemberList);
        EventBus.getDefault().post(eventBusMode);
        finish();
    }

    @Override
    public void transferGroupOwnerSuccess() {
        // RESULT_OK is set with no data, so the caller learns only that the transfer succeeded.
        setResult(RESULT_OK);
        finish();
    }

    //多选时的ui变化处理（包括每一item点击的状态）
    private void setSelectMultiple(int type, GroupMemberInfo bean) {
        // An empty list is replaced as well, so the list is created on the first toggle.
        if (CollectionUtils.isEmpty(selectMemberList)) {
            selectMemberList = new ArrayList<>();
        }
        if (bean.isSelect()) {
            selectMemberList.add(bean);
        } else {
            // Removal matches by equals, so the row object must be the one stored or equal to it;
            // refreshAdapter keeps them the same object across searches.
            selectMemberList.remove(bean);
        }
        //删除群多选
        if (type == 1) {
            // When the last selection is removed, the label goes back to its neutral grey state
            // with no count.
            if (CollectionUtils.isEmpty(selectMemberList)) {
                delIcon.setVisibility(View.GONE);
                delSelect.setTextColor(getResources().getColor(R.color.color909399));
                delSelect.setText(getString(R.string.oa_group_select));
            } else {
                delSelect.setTextColor(getResources().getColor(R.color.colorAccent));
                delSelect.setText(getString(R.string.oa_group_select_member, selectMemberList.size()));
            }
        } else if (type == 2) {
            // In mode 2 the confirm button shows the running count against manageMaxNum.
            int num = selectMemberList.size();
            sureDel.setText(getString(R.string.oa_set_manage_sure, num, manageMaxNum));
        }
    }

    //输入搜索人名
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            closeInput.setVisibility(View.GONE);
        } else {
            closeInput.setVisibility(View.VISIBLE);
        }
        // Each edit resets to page 1 and requests again with the whole text. Cleared text sends an
        // empty string, not null.
        pageNum = 1;
        searchContent = s.toString();
        getHttpData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from the picker is handled. The list it returns replaces the
        // selection entirely before the row flags are re-synced.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            selectMemberList = data.getParcelableArrayListExtra("list");
            if (typeMode == 1) {
                delSelect.setText(getString(R.string.oa_group_select_member, selectMemberList.size()));
            } else if (typeMode == 2) {
                sureDel.setText(getString(R.string.oa_set_manage_sure, selectMemberList.size(), manageMaxNum));
            }
            List<GroupMemberInfo> data2 = memberAdapter.getData();
            if (CollectionUtils.isNotEmpty(selectMemberList)) {
                // For the first selected member, the inner loop visits every row to clear its flag
                // and does not stop at a match. Later members stop at their first matching row.
                // Example: selection [A, C] over rows A, B, C; pass one clears all three and flags
                // A, and pass two flags C.
                for (int i = 0; i < selectMemberList.size(); i++) {
                    GroupMemberInfo bean1 = selectMemberList.get(i);
                    for (int j = 0; j < data2.size(); j++) {
                        GroupMemberInfo bean2 = data2.get(j);
                        if (i == 0) {
                            bean2.setSelect(false);
                        }
                        if (TextUtils.equals(bean1.getMemberId(), bean2.getMemberId())) {
                            bean2.setSelect(true);
                            if (i != 0) {
                                break;
                            }
                        }
                    }
                }
            } else {
                // An empty returned selection clears every row's flag.
                for (GroupMemberInfo info : data2) {
                    if (info.isSelect()) {
                        info.setSelect(false);
                    }
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The remaining two TextWatcher callbacks are empty; only afterTextChanged reacts to input.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
