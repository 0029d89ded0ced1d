/*
 * Holds the decoded home page payload as a list of sections. Each EnterpriseDataBean fills only
 * the fields its type needs, so a reader switches on type and reads the matching list. The same
 * type code means different sections on the enterprise home and on the newer enterprise home, so
 * it must be read against the screen that requested it.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.esp.ui.home_fragment.model.HomeBannerBean;
import com.brarerix.esp.ui.home_fragment.model.result.DailyDynamicVO;
import com.brarerix.esp.ui.home_fragment.model.result.HomeStudyFileVO;
import com.brarerix.esp.ui.home_fragment.model.result.ProjectVO;

import java.util.List;

import lombok.Data;

/**
 * 企业首页的数据：enterpriseData 每一项是首页的一块，由 type 区分（企业首页：1 学习专栏，2 诉求按钮，4 公司服务人员，
 * 5 公司动态，6 我负责的项目，7 轮播图；新版企业首页：1 轮播图，2 应用，4 我的诉求）。
 */
@Data
public class HomeDataVO {
    private List<EnterpriseDataBean> enterpriseData;

    @Data
    public static class EnterpriseDataBean {
        /**
         * A plain int, so a section without a type decodes as 0, which neither screen uses.
         */
        private int type;
        /**
         * 1 为已认证
         */
        private Integer isAuth;
        private String studyTitle;
        private String bannerPicture;
        private HomeStudyFileVO studyFile;
        /**
         * The carousel pictures for the banner section.
         */
        private List<HomeBannerBean> appHomeShuffling;
        /**
         * The application entries; each one is shown only when its status allows.
         */
        private List<ModuleListDTO> moduleList;
        /**
         * The appeal buttons, each with its own value list.
         */
        private List<AppealListBean> appealList;
        /**
         * The company's service staff; only the section of that type fills it.
         */
        private List<PeopleBean> serviceCommissionerList;
        private List<DailyDynamicVO> wesDailyNewsVOs;
        private List<ProjectVO> myResponsibleProjectList;

        /**
         * 一个诉求按钮：itemType 107 发布诉求、106 办理情况，itemDetailList 的第一项为显示的数值
         */
        @Data
        public static class AppealListBean {
            private String itemTitle;
            private int itemType;
            /**
             * The value shown is the first entry, so an empty list leaves nothing to display.
             */
            private List<ItemDetailListBean> itemDetailList;

            @Data
            public static class ItemDetailListBean {
                /**
                 * Value and unit arrive separately as strings and are shown together.
                 */
                private String itemValue;
                private String itemUnit;
            }
        }

        /**
         * 一个应用：status 为 "1" 时显示
         */
        @Data
        public static class ModuleListDTO {
            private ImageResultModel icon;
            private String moduleName;
            private String moduleType;
            private String moduleCode;
            private String url;
            /**
             * A String, so it is compared with "1" as text, not as a number.
             */
            private String status;
        }

        /**
         * 公司的一个服务人员
         */
        @Data
        public static class PeopleBean {
            private String userId;
            private String teamId;
            private String userName;
            private String userHeadUrl;
            private String employeeJob;
            private String userPhone;
            private String orgName;
        }
    }
}
