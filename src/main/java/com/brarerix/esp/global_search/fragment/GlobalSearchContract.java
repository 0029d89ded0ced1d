/*
 * Defines the MVP contract between the global-search list screen and its presenter. The presenter
 * has one query method per search category, each taking a page number and search key, and answers
 * through the view's callbacks. It also has a generic item-click entry point that takes the whole
 * list and a position, plus one click handler per category for a single tapped entity.
 */
package com.brarerix.esp.global_search.fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class GlobalSearchContract {

    /**
     * Callbacks the presenter uses to deliver one page of results, an empty result or a failure;
     * the implementing fragment decides by its own page counter whether results replace or extend
     * the list.
     */
    interface View extends BaseView {
        /**
         * 获取搜索数据
         */
        void query(List<MultiItemEntity> list);

        /**
         * 获取搜索数据结果为空
         */
        void queryEmpty();

        /**
         * 获取数据出错
         */
        void queryError();
    }

    /**
     * Query methods expect a 1-based page supplied by the caller, which keeps the counter itself,
     * and the click handlers each receive a single list entity.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 搜全部
         */
        void queryAll(int page, String searchKey);

        /**
         * 搜联系人
         */
        void queryContacts(int page, String searchKey);

        /**
         * 搜群组/群成员/群公告
         */
        void queryGroupAndGroupMember(int page, String searchKey);

        /**
         * 搜部门
         */
        void queryDeportment(int page, String searchKey);

        /**
         * 搜模块
         */
        void queryFunctionModule(int page, String searchKey);

        /**
         * 搜公告
         */
        void queryAnnouncement(int page, String searchKey);

        /**
         * 搜机构
         */
        void queryInstitution(int page, String searchKey);

        /**
         * 搜文化活动
         */
        void queryCulture(int page, String searchKey);

        /**
         * 点击每条item
         */
        void itemClick(List<MultiItemEntity> dataList, int position);

        /**
         * 点击联系人item
         */
        void clickContactsItem(MultiItemEntity multiItemEntity);

        /**
         * 点击群组/群成员/群公告单项
         */
        void clickGroupItem(MultiItemEntity multiItemEntity);

        /**
         * 点击部门item
         */
        void clickDeportmentItem(MultiItemEntity multiItemEntity);

        /**
         * 点击模块item
         */
        void clickFunctionModel(MultiItemEntity multiItemEntity);

        /**
         * 点击公告item
         */
        void clickAnnouncementItem(MultiItemEntity multiItemEntity);

        /**
         * 点击机构item
         */
        void clickInstitutionItem(MultiItemEntity multiItemEntity);

        /**
         * 点击文化活动item
         */
        void clickCultureItem(MultiItemEntity multiItemEntity);
    }

}
