/*
 * Declares the presenter operations for one person's moment list (a paged load with a refresh
 * flag, a favour toggle and a delete) and the view callbacks that report their outcome. The favour
 * and delete operations carry the list position through, so the success callbacks can update that
 * same row.
 */
package com.brarerix.common.user_info.dynamic;

import com.brarerix.common.user_info.dynamic.bean.MyMomentBeanNew;
import com.brarerix.common.user_info.dynamic.bean.MyMomentParam;
import com.brarerix.common.user_info.dynamic.bean.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 描述：我的动态管理类
 */
public class DynamicContract {
	
	interface Presenter extends BasePresenter<View> {
		//请求获取我的动态列表信息
		void requestMyMoment(boolean isRefurbish, MyMomentParam model, SmartRefreshLayout mRefreshLayout);
		
		//点赞或者取消赞
		void addFavor(int position, MyMomentSupportModel model);
		
		//删除动态
		void deleteMyMoment(int position, long circleId);
	}
	
	interface View extends BaseView {
		//点赞或取消赞成功
		void addFavorSuccess(int position, int favorType);
		
		void addFavorFailure();
		
		//请求获取我的动态成功
		void requestMyMomentSuccess(boolean isRefurbish, MyMomentBeanNew myMomentBean);
		
		//删除我的动态成功
		void deleteMyMomentSuccess(int position, long circleId);
		
		//删除动态失败
		void deleteMyMomentFailure();
		
	}
	
}
