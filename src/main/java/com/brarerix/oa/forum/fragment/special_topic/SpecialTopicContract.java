/*
 * Declares the view callbacks the topic list screen implements and the presenter requests that
 * drive them. The presenter loads pages and sends like or unlike calls, then reports each success
 * through the matching View method. Every request carries flagType, so one presenter serves both
 * posts (3) and topics.
 */
package com.brarerix.oa.forum.fragment.special_topic;

import com.brarerix.base.model.SpecialTopicDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.SpecialTopicAddLikeDTO;
import com.brarerix.oa.model.request.SpecialTopicDTO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 文件描述：专题的Contract
 */
public class SpecialTopicContract {

    interface View extends BaseView {

        /**
         * 获取专题数据成功
         */
        void requestDataSuccess(SpecialTopicDataVO response);

        /**
         * 点赞成功
         */
        void requestAddLikeSuccess();

        /**
         * 取消点赞成功
         */
        void requestCancelLikeSuccess();

    }

    /**
     * The success callbacks carry no row id or position, so the view must remember which row it
     * acted on before calling requestAddLike or requestCancelLike.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取专题数据
         *
         * @param dto         参数
         * @param flagType    根据不同类型的标识请求不同的接口
         * @param refreshView 刷新控件
         */
        void requestData(SpecialTopicDTO dto, int flagType, SmartRefreshLayout refreshView);

        /**
         * 点赞
         */
        void requestAddLike(SpecialTopicAddLikeDTO dto, int flagType);

        /**
         * 取消点赞
         *
         * @param postId 帖子Id
         * @param userId 用户Id
         */
        void requestCancelLike(String postId, String userId, int flagType);

    }

}
