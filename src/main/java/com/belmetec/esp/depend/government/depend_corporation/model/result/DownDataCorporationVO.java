/*
 * Holds a company list result: the total company count, the count of companies without a service
 * commissioner, and one page of TeamInfoVO rows in PageVO with its page number, page size, total
 * and page count. Both classes have getters only. PageVO is a static nested class, so it needs no
 * outer instance.
 */
package com.belmetec.esp.depend.government.depend_corporation.model.result;

import java.util.List;

public class DownDataCorporationVO {

    /**
     * 企业总数
     */
    private long teamNum;

    /**
     * 无服务专员的企业数
     */
    private long noServiceCommissionerNum;

    /**
     * 企业列表
     */
    private PageVO page;

    /**
     * Both counts here are long, while PageVO.total is an int.
     */
    public long getTeamNum() {
        return teamNum;
    }

    public long getNoServiceCommissionerNum() {
        return noServiceCommissionerNum;
    }

    public PageVO getPage() {
        return page;
    }

    public static class PageVO {

        /**
         * 当前页
         */
        private int page;

        /**
         * 分页大小
         */
        private int limit;
        /**
         * 总结果数
         */
        private int total;

        private List<TeamInfoVO> list;

        /**
         * 页码总数
         */
        private int pages;

        public int getPage() {
            return page;
        }

        public int getPages() {
            return pages;
        }

        public int getLimit() {
            return limit;
        }

        public int getTotal() {
            return total;
        }

        public List<TeamInfoVO> getList() {
            return list;
        }
    }


}
