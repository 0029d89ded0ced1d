/*
 * Shows a paged, filterable list of experts. The search box, the three filter tabs (profession,
 * title level, area) and pull-to-refresh or load-more all end in requestExpertList. That method
 * builds a query from the current filter fields and mPage and hands it to the presenter. The
 * answer comes back through requestExpertListSuccess, which replaces or extends mList, the list
 * the adapter shows. Every filter or search change first resets mPage to 1, so the next response
 * clears the old rows. Tapping a row's communicate button records a contact count and opens a
 * chat; users who are not government accounts must first pass a company certification check.
 */
package com.belmetec.esp.expert.expert;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.common.popwindow_single_select.DropDownSingleSelectPopWindow;
import com.belmetec.esp.expert.expert_detail.ExpertDetailActivity;
import com.belmetec.esp.expert.model.AddExpertCommunicateNumDTO;
import com.belmetec.esp.expert.model.ExpertListBean;
import com.belmetec.esp.expert.model.ExpertListDTO;
import com.belmetec.esp.expert.model.ExpertListVO;
import com.belmetec.esp.policy.model.EspSortListBean;
import com.belmetec.esp.policy.model.EspSortListDTO;
import com.belmetec.esp.utils.EspDataUtils;
import com.brarerix.base.dialog.WFAreaSelectUtils;
import com.brarerix.base.model.TypeModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.CommonUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ExpertLibActivity extends BaseMVPActivity<ExpertLibContract.View, ExpertLibPresenter>
    implements ExpertLibContract.View, View.OnClickListener {
  private BaseEditTextCanClear mLayoutEditText;
  private SmartRefreshLayout mRefreshLayout;
  private LinearLayout mLlFilter;
  private LinearLayout mLlProfession;
  private TextView mTvProfession;
  private LinearLayout mLlJob;
  private TextView mTvJob;
  private LinearLayout mLlArea;
  private TextView mTvArea;
  private RecyclerView mRvList;

  private DropDownSingleSelectPopWindow mProfessionPopWindow;
  private DropDownSingleSelectPopWindow mJobPopWindow;
  /**
   * Popup labels and selections both index into this list, so its order must match the popup rows;
   * a size of 1 means only the placeholder is present.
   */
  private final List<EspSortListBean> mProfessionList = new ArrayList<>();
  private final List<String> mJobList = new ArrayList<>();
  /**
   * Null or empty means the filter is not applied; the isSelect helpers, and so the tab colours,
   * depend on this.
   */
  private String mProfessionId;
  private String mJobId;
  private String mAreaCode;

  private ExpertLibAdapter mAdapter;
  /**
   * The page number starts at 1. Refresh and any filter or search change reset it to 1, load-more
   * increments it, and requestExpertListSuccess compares it with the returned page count.
   */
  private int mPage = 1;
  /**
   * Rows are cleared and added here only in requestExpertListSuccess, which then calls
   * notifyDataSetChanged; it is passed to the adapter once, in initData.
   */
  private final List<ExpertListBean> mList = new ArrayList<>();

  @Override protected String setTopBarTitle() {
    return "专家库";
  }

  @Override protected int getLayoutId() {
    return R.layout.esp_activity_expert_lib;
  }

  @Override protected void initView() {
    mLayoutEditText = findViewById(R.id.layout_editText);//输入框部分控件
    mLlFilter = findViewById(R.id.ll_filter);//筛选
    mTvProfession = findViewById(R.id.tv_profession);//专业
    mLlProfession = findViewById(R.id.ll_profession);
    mTvJob = findViewById(R.id.tv_job);//职称
    mLlJob = findViewById(R.id.ll_job);
    mTvArea = findViewById(R.id.tv_dept);//地区
    mLlArea = findViewById(R.id.ll_dept);
    mRvList = findViewById(R.id.rv_list);//列表
    mRefreshLayout = findViewById(R.id.refreshLayout);//刷新控件
  }

  @Override protected void initData() {
    // The placeholder has a null code, so picking "全部专业" in the popup sets mProfessionId to null
    // and removes the profession filter.
    mProfessionList.add(new EspSortListBean(null, "全部专业"));
    //默认值
    mTvProfession.setText("全部专业");
    setFilterTextColor(mTvProfession, isSelectProfession(), false);

    List<TypeModel> expertLevelList = EspDataUtils.getExpertLevelList();
    // Only the label comes from the first level entry; mJobId stays null, so no level filter is
    // sent and the tab is drawn unselected.
    mTvJob.setText(expertLevelList.get(0).getDictionaryName());
    setFilterTextColor(mTvJob, isSelectJob(), false);

    mTvArea.setText("全部地区");
    setFilterTextColor(mTvArea, isSelectArea(), false);

    mAdapter = new ExpertLibAdapter();
    mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));//默认显示无数据
    mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvList, false));//底部显示--已经全部加载完毕--view
    mRvList.setLayoutManager(new LinearLayoutManager(this));
    mRvList.setAdapter(mAdapter);

    // The adapter is bound to mList before the requests start, so their responses fill the list
    // already on screen.
    mAdapter.setNewData(mList);
    // Both requests go out together; until the profession response adds entries, opening the
    // profession tab only shows "暂无选项".
    requestProfessionList();//专业
    requestExpertList();//请求专家列表
  }

  @Override protected void initListener() {
    // Opens the detail screen with the tapped expert's id under the extra key "id".
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent();
      intent.putExtra("id", mAdapter.getData().get(position).getId());
      startActivity(intent, ExpertDetailActivity.class);
    });

    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      ExpertListBean expertListBean = mAdapter.getData().get(position);
      int id = view.getId();
      if (id == R.id.tv_communicate) {
        // Government accounts chat at once; otherwise the certification callback proceeds only
        // when certified is true and does nothing else here.
        if (SharedUtils.isEspGov()) {//政府
          communicate(expertListBean);
        } else {
          CommonUtils.getFirmCertificationState(getContext(), getNetTag(),
              SharedUtils.getCompanyId(), certified -> {
                if (certified) {
                  communicate(expertListBean);
                }
              });
        }
      }
    });

    //刷新列表控件
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // mPage advances before the request, so the response is appended rather than replacing the
        // list.
        mPage++;
        requestExpertList();
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestExpertList();
      }
    });

    //搜索框输入监听
    mLayoutEditText.setOnEtContentListener(s -> {
      // Every content change triggers a fresh first-page request with the current text.
      mPage = 1;
      requestExpertList();
    });

    mLlProfession.setOnClickListener(this);
    mLlJob.setOnClickListener(this);
    mLlArea.setOnClickListener(this);
  }

  private void communicate(ExpertListBean expertListBean) {
    // The contact count is sent before navigation, and its response is not used.
    addCommunicateNum(expertListBean);
    //单聊
    if (TextUtils.isEmpty(expertListBean.getTeamId())) {
      BaseUtils.jump2SingleChatUserInfoActivity(this, expertListBean.getSpecialistUserId());
    } else {
      BaseUtils.jump2SingleChatUserInfoActivity(this, expertListBean.getSpecialistUserId(),
          Long.valueOf(expertListBean.getTeamId()));
    }
  }

  @Override public void onClick(View view) {
    int viewId = view.getId();
    // The keyboard is closed before any picker opens, whichever tab was tapped.
    closeKeyboard();
    if (viewId == mLlProfession.getId()) {
      //专业
      showSelectProfessionDialog();
    } else if (viewId == mLlJob.getId()) {
      //职称
      showSelectJobDialog();
    } else if (viewId == mLlArea.getId()) {
      //地区
      new WFAreaSelectUtils(this, (areaCode, areaCodeName) -> {
        // The picker callback stores the code, shows its name, recolours the tab and reloads from
        // page 1.
        mAreaCode = areaCode;
        mTvArea.setText(areaCodeName);
        setFilterTextColor(mTvArea, isSelectArea(), false);
        mPage = 1;
        requestExpertList();
      });
    }
  }

  private void showSelectJobDialog() {
    // The popup is built once, on first open. Labels come from one getExpertLevelList call, and a
    // selected position is looked up in a later call, so both calls must return the same order.
    if (mJobPopWindow == null) {
      List<String> jobList = new ArrayList<>();
      List<TypeModel> expertLevelList = EspDataUtils.getExpertLevelList();
      for (TypeModel typeModel : expertLevelList) {
        jobList.add(typeModel.getDictionaryName());
      }
      mJobPopWindow = new DropDownSingleSelectPopWindow(ExpertLibActivity.this, jobList,
          position -> {
            TypeModel typeModel = EspDataUtils.getExpertLevelList().get(position);
            mJobId = typeModel.getDictionaryId();
            mTvJob.setText(typeModel.getDictionaryName());
            mJobPopWindow.dismiss();
            mPage = 1;
            requestExpertList();
          });
    }

    // Set on every open; it runs on any dismiss, including after a selection, and redraws the tab
    // with the closed arrow.
    mJobPopWindow.setOnDismissListener(
        () -> setFilterTextColor(mTvJob, isSelectJob(), false));//关闭下拉框也走此回调
    // Tapping the tab while its popup is open closes it; otherwise it opens below the filter bar
    // and the arrow is drawn in the open state.
    if (mJobPopWindow.isShowing()) {
      mJobPopWindow.dismiss();
    } else {
      mJobPopWindow.showAsDropDown(mLlFilter);
      setFilterTextColor(mTvJob, isSelectJob(), true);
    }
  }

  private void showSelectProfessionDialog() {
    // Only the placeholder is present, meaning the profession list has not arrived or came back
    // empty.
    if (mProfessionList.size() == 1) {
      ToastUtils.show("暂无选项");
      return;
    }
    // Labels are copied into a new list at first open, so entries added to mProfessionList
    // afterwards are not shown in this popup.
    if (mProfessionPopWindow == null) {
      List<String> professionList = new ArrayList<>();
      for (EspSortListBean espSortListBean : mProfessionList) {
        professionList.add(espSortListBean.getContent());
      }
      mProfessionPopWindow =
          new DropDownSingleSelectPopWindow(ExpertLibActivity.this, professionList, position -> {
            EspSortListBean espSortListBean = mProfessionList.get(position);
            mProfessionId = espSortListBean.getCode();
            mTvProfession.setText(espSortListBean.getContent());
            mProfessionPopWindow.dismiss();
            mPage = 1;
            requestExpertList();
          });
    }

    mProfessionPopWindow.setOnDismissListener(
        () -> setFilterTextColor(mTvProfession, isSelectProfession(), false));//关闭下拉框也走此回调
    if (mProfessionPopWindow.isShowing()) {
      mProfessionPopWindow.dismiss();
    } else {
      mProfessionPopWindow.showAsDropDown(mLlFilter);
      setFilterTextColor(mTvProfession, isSelectProfession(), true);
    }
  }

  private void requestProfessionList() {
    EspSortListDTO espSortListDTO = new EspSortListDTO();
    // The presenter sends only this type value, as the GET argument.
    espSortListDTO.setType2("expertType");
    mPresenter.requestProfessionList(espSortListDTO);//请求专业列表
  }

  @Override public void requestProfessionListSuccess(List<EspSortListBean> espSortListBeans) {
    // Null arrives on failure as well, which leaves just the placeholder.
    if (CollectionUtils.isNotEmpty(espSortListBeans)) {
      mProfessionList.addAll(espSortListBeans);
    }
  }

  private void requestExpertList() {
    ExpertListDTO expertListDTO = new ExpertListDTO();
    expertListDTO.setPage(mPage);
    // Each page holds at most 10 experts.
    expertListDTO.setPageSize(10);
    expertListDTO.setContent(mLayoutEditText.getText());//搜索框
    expertListDTO.setCountryId(mAreaCode);//地区
    expertListDTO.setSpecialistType(mProfessionId);//专业
    expertListDTO.setSpecialistLevel(mJobId);//职称
    mPresenter.requestExpertList(expertListDTO);//请求专家列表
  }

  @Override public void requestExpertListSuccess(ExpertListVO object) {
    // The presenter passes null on failure. An empty VO is used instead so the spinners still stop
    // and, on page 1, the old rows are cleared.
    if (object == null) {
      object = new ExpertListVO();
    }

    // Both are finished whichever gesture started the request.
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();

    if (mPage == 1) {//说明刷新了
      mList.clear();//删除所有数据
    }

    if (CollectionUtils.isNotEmpty(object.getList())) {
      mList.addAll(object.getList());
    }

    mAdapter.notifyDataSetChanged();//通知布局控件刷新数据

    // Example: with 3 pages, load-more stays enabled after pages 1 and 2 and turns off once mPage
    // is 3; a page count of 0 turns it off on page 1.
    if (mPage >= object.getPages()) {//不加翻页
      mRefreshLayout.setEnableLoadMore(false);
    } else {
      mRefreshLayout.setEnableLoadMore(true);
    }
  }

  private void addCommunicateNum(ExpertListBean expertListBean) {
    AddExpertCommunicateNumDTO addExpertCommunicateNumDTO = new AddExpertCommunicateNumDTO();
    addExpertCommunicateNumDTO.setSpecialistId(expertListBean.getId());
    addExpertCommunicateNumDTO.setSpecialistLevel(expertListBean.getSpecialistLevel());
    addExpertCommunicateNumDTO.setSpecialistUserId(expertListBean.getSpecialistUserId());
    mPresenter.addCommunicateNum(addExpertCommunicateNumDTO);
  }

  /**
   * 筛选框选中后设置字体颜色
   * @param tv tv
   * @param isSelect 是否已设置筛选项
   */
  private void setFilterTextColor(TextView tv, boolean isSelect,
      boolean show /*true弹出下拉框,false收起下拉框*/) {
    // There are four icon cases: selected or not, each with an open or closed arrow; colorAccent
    // marks an active filter and color909399 an inactive one.
    if (isSelect) {//已选中筛选项
      tv.setTextColor(BaseUtils.getColor(this, R.color.colorAccent));
      tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
          show ? getResources().getDrawable(R.drawable.ic_arrow_up_select, null)
              : getResources().getDrawable(R.drawable.ic_arrow_up_select_down, null),
          null);
    } else {
      tv.setTextColor(BaseUtils.getColor(this, R.color.color909399));
      tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
          show ? getResources().getDrawable(R.drawable.ic_arrow_down_unselect_up, null)
              : getResources().getDrawable(R.drawable.ic_arrow_down_unselect, null), null);
    }
  }

  //专业
  private boolean isSelectProfession() {
    // An empty string counts as unselected, the same as null.
    return !TextUtils.isEmpty(mProfessionId);
  }

  //地区
  private boolean isSelectArea() {
    return !TextUtils.isEmpty(mAreaCode);
  }

  //等级
  private boolean isSelectJob() {
    return !TextUtils.isEmpty(mJobId);
  }
}
