/*
 * Entry page for policy search, with a search box, five fixed topic keywords and a list of latest
 * policies that the presenter loads once. Pressing search or tapping a keyword opens the paged
 * list screen with that text as its "title" extra. Tapping a latest policy opens its detail page
 * by the same rule the list screen uses.
 */
package com.belmetec.esp.policy.policy_search;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.policy.model.PolicyListChildBean;
import com.belmetec.esp.policy.policy_detail.PolicyDetailCoreActivity;
import com.belmetec.esp.policy.policy_list_new.PolicyListNewActivity;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

public class PolicySearchActivity extends BaseMVPActivity<PolicySearchContract.View, PolicySearchPresenter>
  implements PolicySearchContract.View {


  private TextView mTvSearch;
  private EditText mEtSearch;
  private RecyclerView mRvKeyword;
  private RecyclerView mRvHotPolicy;
  private PolicySearchKeywordAdapter mKeywordAdapter;
  private PolicySearchLatestPolicyAdapter mPolicyAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.esp_activity_policy_search;
  }

  @Override
  protected void initView() {
    mEtSearch = findViewById(R.id.et_search);
    mTvSearch = findViewById(R.id.tv_search);
    mRvKeyword = findViewById(R.id.rv_keyword);
    mRvHotPolicy = findViewById(R.id.rv_hot_policy);
  }

  @Override
  protected void initData() {
    mKeywordAdapter = new PolicySearchKeywordAdapter();
    // Five columns fit the five fixed keywords on one row.
    mRvKeyword.setLayoutManager(new GridLayoutManager(this, 5));
    mRvKeyword.setAdapter(mKeywordAdapter);

    mPolicyAdapter = new PolicySearchLatestPolicyAdapter();
    mRvHotPolicy.setLayoutManager(new LinearLayoutManager(this));
    mRvHotPolicy.setAdapter(mPolicyAdapter);

    notifyKeyWordAdapter();
    requestPolicyList();
  }

  @Override
  protected void initListener() {
    mTvSearch.setOnClickListener(view -> {
      // The text is trimmed before it is passed on, and an empty query is passed on too.
      jump2PolicyList(mEtSearch.getText().toString().trim());
    });

    mKeywordAdapter.setOnItemClickListener((adapter, view, position) -> jump2PolicyList(mKeywordAdapter.getData().get(position)));

    mPolicyAdapter.setOnItemClickListener((adapter, view, position) -> {
      PolicyListChildBean bean = mPolicyAdapter.getData().get(position);
      String url;
      // Match type 1 or non-empty core content selects the core detail page, the same rule as in
      // the list screen.
      if (bean.getMatchType() == 1 || !TextUtils.isEmpty(bean.getCoreContent())) {
        url = EspUrl.H5_POLICY_DETAIL_CORE + "?id=" + bean.getId();
      } else {
        url = EspUrl.H5_POLICY_DETAIL + "?id=" + bean.getId();
      }

      Intent intent = new Intent();
      intent.putExtra("url", url);
      startActivity(intent, PolicyDetailCoreActivity.class);
    });
  }

  /**
   * Fills the keyword grid from a fixed list, so nothing is fetched.
   */
  private void notifyKeyWordAdapter(){
    List<String> list = new ArrayList<>();
    list.add("人才引进");
    list.add("中小企业");
    list.add("创新创业");
    list.add("减税降费");
    list.add("其它");

    mKeywordAdapter.setNewData(list);
  }

  private void requestPolicyList(){
    mPresenter.requestPolicyList();
  }

  @Override
  public void requestPolicyListSuccess(List<PolicyListChildBean> response) {
    mPolicyAdapter.setNewData(response);
  }

  /**
   * The list screen reads this "title" extra to fill its search box.
   */
  private void jump2PolicyList(String title){
    Intent intent = new Intent();
    intent.putExtra("title", title);
    startActivity(intent, PolicyListNewActivity.class);
  }

  @Override
  protected String setTopBarTitle() {
    return "政策";
  }
}
