/*
 * Groups help material into two VideoBean holders, one under videos and one under html. Each
 * holder splits its items into an enterprise manual list and a government manual list, and each
 * item has an id, a title and an absolute path. Every member here is a getter.
 */
package com.belmetec.esp.model.result;

import java.util.List;

public class HelpVideoListVO {

    private VideoBean videos;
    private VideoBean html;

    public VideoBean getVideos() {
        return videos;
    }

    public VideoBean getHtml() {
        return html;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing HelpVideoListVO.
     */
    public class VideoBean {

        private List<VideoItemBean> enterpriseManualList;
        private List<VideoItemBean> governmentManualList;

        public List<VideoItemBean> getGovernmentManualList() {
            return governmentManualList;
        }

        public List<VideoItemBean> getEnterpriseManualList() {
            return enterpriseManualList;
        }

        public class VideoItemBean {

            private String id;
            private String manualTitle;
            private String absolutePath;

            public String getId() {
                return id;
            }

            public String getManualTitle() {
                return manualTitle;
            }

            public String getAbsolutePath() {
                return absolutePath;
            }
        }
    }


}
