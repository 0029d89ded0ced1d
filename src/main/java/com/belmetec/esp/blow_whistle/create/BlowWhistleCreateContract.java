/*
 * Declares the new-matter screen's three server requests, which load a draft, look up projects by
 * company id and create a matter, along with the view callback that each successful reply
 * delivers.
 */
package com.belmetec.esp.blow_whistle.create;

import com.belmetec.esp.blow_whistle.model.ProblemMatterDetailBean;
import com.belmetec.esp.blow_whistle.model.ProjectBean;
import com.belmetec.esp.blow_whistle.model.request.MatterCreateDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class BlowWhistleCreateContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * 请求草稿箱数据
         */
        void requestDraftData(int requestDraft, String transferOrItemId, String idScene);

        /**
         * 根据公司 id，查询其项目列表
         */
        void requestProjectListByCompanyId(String companyId);

        /**
         * 新建事项
         */
        void requestCreateMatter(MatterCreateDTO requestBean, int isSave, int matterType);
    }

    interface View extends BaseView {

        /**
         * Receives the draft detail parsed from the reply's data.
         */
        void requestDraftDataSuccess(ProblemMatterDetailBean bean);

        /**
         * 根据公司 id，查询其项目列表成功
         */
        void requestProjectListByCompanyIdSuccess(List<ProjectBean> bean);

        /**
         * 新建事项成功
         *
         * @param itemId 提交或换了同步的事项 id
         * @param isSave 0：提交新建事项服务，1：存草稿
         */
        void requestCreateMatterSuccess(String itemId, int isSave);
    }
}
