/*
 * Declares the empty view and presenter interfaces that bind the search activity and its presenter
 * in the MVP base.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_search;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 下级使用的搜索页面
 *
 */
public class RelevanceTeamDownTeamSearchContract {
  
  interface View extends BaseView{

  }

  interface Presenter extends BasePresenter<View>{
  
  }

}
