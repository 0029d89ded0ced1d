/*
 * Shows a pick list of countries with their phone prefixes, grouped under initial letters, and
 * returns the chosen one to the caller. When the presenter delivers the flat country list to
 * requestCodeSuccess, each country gets a sort letter from its pinyin name, the list is sorted
 * into letter groups and an ItemAdapter is attached, while AZTitleDecoration draws the group
 * headers. Touching a letter on the side bar scrolls to that group, and tapping a row ends the
 * activity with the country as its result.
 */
package com.brarerix.common.login.countrycode;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.PinyinUtils;
import com.brarerix.common.R;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeActivity extends BaseMVPActivity<CountryCodeContract.View, CountryCodePresenter> implements CountryCodeContract.View {

  private RecyclerView mRecyclerView;
  private AZWaveSideBarView mBarList;
  private ItemAdapter mAdapter;
  /**
   * Sorted rows shown by the adapter; the select callback indexes this same list, so its order
   * must match the one the adapter was built with.
   */
  private List<AZItemEntity<CountryCodeResultBean.CountryCodeBean>> dataList = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return R.layout.common_activity_country_code;
  }

  @Override
  protected String setTopBarTitle() {
    return BaseUtils.getResString(R.string.common_phone_affiliation_register);
  }

  @Override
  protected void initView() {
    mRecyclerView = findViewById(R.id.recyclerView);
    mBarList = findViewById(R.id.sideBar);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    AZTitleDecoration.TitleAttributes attributes = new AZTitleDecoration.TitleAttributes(getContext());
    //配置属性
    attributes.setTextPadding(16);
    //添加分组绘制
    mRecyclerView.addItemDecoration(new AZTitleDecoration(attributes));
  }

  @Override
  protected void initListener() {
    //设置字母改变监听
    mBarList.setOnLetterChangeListener((letter) -> {
      if (mAdapter == null) return;
      // A result of -1 means no row carries that letter, so the list is left where it is.
      int pos = mAdapter.getSortLettersFirstPosition(letter);
      if (pos != -1) {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
          // Offset 0 puts the group's first row at the very top rather than just bringing it on
          // screen.
          layoutManager.scrollToPositionWithOffset(pos, 0);
        } else {
          mRecyclerView.getLayoutManager().scrollToPosition(pos);
        }
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  public void requestCodeSuccess(List<CountryCodeResultBean.CountryCodeBean> list) {
    dataList = getData(list);
    //数据排序
    Collections.sort(dataList, new LettersComparator());

    mAdapter = new ItemAdapter(dataList, (position) -> {
      Intent intent = new Intent();
      // The position is an index into the sorted dataList, not the server order; the result
      // carries the name as "title" and the prefix as "prefix".
      intent.putExtra("title", dataList.get(position).getValue().getCountryName());
      intent.putExtra("prefix", dataList.get(position).getValue().getPhoneNumberPrefix());
      setResult(RESULT_OK, intent);
      finish();
    });
    mRecyclerView.setAdapter(mAdapter);
  }

  private List<AZItemEntity<CountryCodeResultBean.CountryCodeBean>> getData(List<CountryCodeResultBean.CountryCodeBean> list) {
    List<AZItemEntity<CountryCodeResultBean.CountryCodeBean>> mItems = new ArrayList<>();
    for (CountryCodeResultBean.CountryCodeBean str : list) {
      AZItemEntity<CountryCodeResultBean.CountryCodeBean> item = new AZItemEntity<>();
      item.setValue(str);
      String pinyin = PinyinUtils.getPingYin(str.getCountryName());
      // The first pinyin character, upper-cased, becomes the group letter: a name whose pinyin
      // starts with "zh" goes under Z, while anything outside A–Z, such as a digit, goes under
      // "#".
      String Fpinyin = pinyin.substring(0, 1).toUpperCase();
      if (Fpinyin.matches("[A-Z]")) {
        item.setSortLetters(Fpinyin.toUpperCase());
      } else {
        item.setSortLetters("#");
      }
      mItems.add(item);
    }
    return mItems;
  }

}
