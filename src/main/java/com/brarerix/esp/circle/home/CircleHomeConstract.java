/*
 * Declares the MVP contract for the circle home screen. Presenter, bound to View through
 * BasePresenter<View>, holds the requests, and View holds the callbacks that take their results.
 * Neither interface has an access modifier, so only classes in this package can implement or
 * reference them. Item-level requests take a list position, and the matching View callbacks take
 * one too, so an implementation can carry the position through to the row it changes.
 */
package com.brarerix.esp.circle.home;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.common.firm.firmseeinfo.FirmSeeInfoAllModel;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.common.model.request.firm.FirmAddConcernDTO;
import com.brarerix.common.model.request.firm.FirmTeamDTO;
import com.brarerix.common.model.result.firm.FirmTeamVO;
import com.brarerix.esp.circle.home.bean.CircleHomeBean;
import com.brarerix.esp.circle.home.bean.CircleHomeModel;
import com.brarerix.esp.circle.mymoment.MyMomentSupportModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 圈子主页
 */
public class CircleHomeConstract {

    /**
     * getMomentSuccess receives the isRefresh flag together with the data, so the view can tell a
     * refresh apart from a load of more items.
     */
    interface View extends BaseView {
        /**
         * 个人动态接口
         * @param isRefresh
         * @param circleHomeBean 请求接口成功返回值
         * @param circleType 圈子类型
         */
        void getMomentSuccess(boolean isRefresh, CircleHomeBean circleHomeBean, int circleType);

        /**
         * 删除成功
         * @param id 说说id
         * @param viewholderPosition 删除item
         */
        void deleteMyMomentSuccess(int viewholderPosition, long id);
        /**
         * This callback takes no arguments, so it cannot say which item failed; the view must
         * track that itself if it needs it.
         */
        void deleteMyMomentFailure();

        /**
         * 点赞成功
         * @param bean  返回是自己的,别人的
         * @param position 事件位置
         */
        void addFavorSuccess(int position, int bean);

        /**
         * 点赞微圈 取消点赞
         */
        void addCircleRelationSuccess(int position, boolean isCollect);

        /**
         * 好友/客户列表数据
         * @param listBean
         * @param isRefresh
         */
        void requestInfoList(FirmSeeInfoAllModel listBean, boolean isRefresh);

        void requestFailureDelete(HttpFailure failure);


        /**
         * Neither collect callback carries data; the view learns only that the add or the cancel
         * succeeded.
         */
        void requestAddCollectSuccess();

        void requestCancelCollectSuccess();


        void requestTeamSuccess(FirmTeamVO firmTeamVO);

        void setAsCustomerSuccess();

        void setAsClueSuccess();
    }

    /**
     * Besides the request model, getCircleRecommendList also receives the SmartRefreshLayout
     * itself, so an implementation can change the refresh state directly.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 个人动态接口
         * @param isRefresh
         */
        void getCircleRecommendList(boolean isRefresh, CircleHomeModel mMyMomentDTO, SmartRefreshLayout smartRefreshLayout);

        /**
         * 删除我的微圈事件
         * @param viewholderPosition item position
         * @param id 说说id
         */
        void deleteMyMoment(int viewholderPosition, long id);

        /**
         * 给别人的微圈点赞/发表赞/点赞评论
         * @param bean 点赞者
         * @param circlePosition 事件位置
         */
        void addFavor(int circlePosition, MyMomentSupportModel bean);

        /**
         * 给别人的微圈点赞 取消点赞
         * @param circlePosition 事件位置
         */
        void addCircleRelation(boolean isCollect, int circlePosition, AddFavorModel addFavorDTO);

        /**
         * 好友/客户列表
         * @param isRefresh
         */
        void requestInfoList(int type, boolean isRefresh);

        /**
         * Add and cancel both take a FirmAddConcernDTO, so the action is chosen only by which
         * method is called.
         */
        void requestAddCollect(FirmAddConcernDTO firmAddConcernDTO);

        void requestCancelCollect(FirmAddConcernDTO firmCollectDTO);

        /**
         * The only View callback that takes a FirmTeamVO is requestTeamSuccess.
         */
        void requestTeam(FirmTeamDTO firmTeamDTO);

        /**
         * setAsCustomer and setAsClue take the same ConvertFriendToCustomerOrClueDTO type, so the
         * conversion is chosen by the method called and not by the payload.
         */
        void setAsCustomer(ConvertFriendToCustomerOrClueDTO dto);

        void setAsClue(ConvertFriendToCustomerOrClueDTO dto);
    }
}
