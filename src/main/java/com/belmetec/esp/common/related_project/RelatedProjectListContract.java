/*
 * Pairs the presenter's two requests, the project page and the level dictionary, with the view
 * callbacks that the list activity implements to receive their results.
 */
package com.belmetec.esp.common.related_project;

import com.belmetec.esp.common.services_commissioner.total.DataListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class RelatedProjectListContract {
    interface Presenter extends BasePresenter<View> {
        //相关项目列表数据
        void requestList(boolean isRefresh, boolean isShowProgress, RelatedProjectListDTO relatedProjectListDTO);

        //等级列表数据
        void getLevelData(String dictCode);
    }

    interface View extends BaseView {
        //相关项目列表数据
        void onSuccess(boolean isRefresh, RelatedProjectListVO data);

        void onFailure();

        //等级列表数据
        void getLevelDataSuccess(List<DataListVO> data);
    }
}
