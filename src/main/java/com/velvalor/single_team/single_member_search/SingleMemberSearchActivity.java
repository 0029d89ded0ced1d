/*
 * Searches the members of all departments under an organization, taken either from a shared
 * singleton or from the launching intent. The typed text is matched against name, phone or
 * department master name. Typing runs afterTextChanged, then searchMember, which rebuilds
 * adapterList and gives it to the adapter. Tapping a row pushes that member into
 * OrganizationManage and closes with RESULT_OK, and the adapter reads the query back through
 * getSearchContent to highlight matches.
 */
package com.velvalor.single_team.single_member_search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvalor.OrganizationManage;
import com.velvalor.R;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.organization.OrganizationSingleTon;
import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SingleMemberSearchActivity extends BaseMVPActivity<SingleMemberSearchContract.View, SingleMemberSearchPresenter>
        implements SingleMemberSearchContract.View, View.OnClickListener, TextWatcher {

    private EditText search;
    private ImageView delIcon;
    private NoDoubleClickTextView cancel;

    private SingleMemberSearchAdapter singleMemberSearchAdapter;

    /**
     * Filled once in getBundle; stays empty when no organization is found, so every search then
     * shows no rows.
     */
    private ArrayList<OrganizationMember> allCanSearchList = new ArrayList<>();
    /**
     * Replaced on each search and handed to setNewData at once, keeping click positions in step
     * with the shown rows.
     */
    private List<OrganizationMember> adapterList = new ArrayList<>();

    /**
     * 获取Intent传递过来的参数
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            SingleTeamOrganization bean;
            // A "source_code" extra of 1 takes the singleton's organization; any other value, or
            // no extra (read as 0), uses the serialized "bean" extra.
            if (intent.getIntExtra("source_code", 0) == 1) {
                bean = OrganizationSingleTon.getInstance().getCommonSingleTeamOrganization();
            } else {
                bean = (SingleTeamOrganization) intent.getSerializableExtra("bean");
            }
            if (bean == null) {
                ToastUtils.show(getString(R.string.system_error));
                return;
            }
            //设置需要被搜索的资源
            OrganizationManage.setAllDeptDownAllMember(bean, allCanSearchList);
        }
    }

    /**
     * 获取布局id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_member_search;
    }


    /**
     * 设置顶部导航
     *
     * @return
     */
    @Override
    protected String setTopBarTitle() {
        return null;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        getTopbarView().hideTopBar();
        search = (EditText) findViewById(R.id.include_input_searchContent);
        delIcon = (ImageView) findViewById(R.id.include_input_searchDelIcon);
        cancel = (NoDoubleClickTextView) findViewById(R.id.include_input_searchCancel);

        RecyclerView rv = (RecyclerView) findViewById(R.id.activity_single_member_search_recyclerView);
        BaseUtils.initRecyclerView(getContext(), rv);
        singleMemberSearchAdapter = new SingleMemberSearchAdapter(R.layout.item_single_member_search, adapterList, this);
        singleMemberSearchAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        rv.setAdapter(singleMemberSearchAdapter);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {
        search.addTextChangedListener(this);
        delIcon.setOnClickListener(this);
        cancel.setOnClickListener(this);

        singleMemberSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The member goes back through OrganizationManage; setResult carries no Intent data.
            OrganizationManage.pushMemberData(adapterList.get(position));
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        //搜索成员
        searchMember(editable);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (delIcon.getId() == vId) {
            // Clearing fires afterTextChanged with empty text, which hides this icon and empties
            // the list.
            search.getText().clear();
        } else if (cancel.getId() == vId) {
            finish();
        }
    }

    /**
     * 搜索成员
     *
     * @param editable
     */
    private void searchMember(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            delIcon.setVisibility(View.GONE);
            adapterList.clear();
            //初始化数据
            singleMemberSearchAdapter.setNewData(adapterList);
            return;
        }
        // Byte count in the default charset (UTF-8 on Android): one ASCII character (1 byte) is
        // skipped, one Chinese character (3 bytes) is searched, and a skipped query leaves the
        // earlier results showing.
        if (editable.toString().getBytes().length < 2) {
            return;
        }

        if (delIcon.getVisibility() != View.VISIBLE) {
            delIcon.setVisibility(View.VISIBLE);
        }

        adapterList = allCanSearchList.stream().filter(bean -> {
            if (bean == null) {
                // A null entry is swapped for a new member whose fields become empty below; the
                // text is non-empty here, so an empty field contains nothing and the entry is
                // dropped.
                bean = new OrganizationMember();
            }
            // Null fields are set to "" on the stored member objects themselves, so they stay ""
            // for later searches and for the adapter.
            if (bean.getUserName() == null) {
                bean.setUserName("");
            }
            if (bean.getUserPhone() == null) {
                bean.setUserPhone("");
            }
            if (bean.getDepartmentMasterName() == null) {
                bean.setDepartmentMasterName("");
            }
            // Matches if any of the three fields holds the raw text as a case-sensitive substring,
            // e.g. "138" matches a phone number that contains 138.
            return bean.getUserName().contains(editable) || bean.getUserPhone().contains(editable) || bean.getDepartmentMasterName().contains(editable);
        }).collect(Collectors.toList());
        singleMemberSearchAdapter.setNewData(adapterList);
    }

    public String getSearchContent() {
        // Trimmed text is used only for highlighting; the filter uses the raw text.
        return search.getText().toString().trim();
    }
}
