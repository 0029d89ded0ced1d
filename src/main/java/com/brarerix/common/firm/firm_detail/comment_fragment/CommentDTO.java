/*
 * One page of reviews with the overall total. The total is kept as a string, so callers must
 * convert it before any arithmetic.
 */
package com.brarerix.common.firm.firm_detail.comment_fragment;

import java.util.List;

/**
 * 公司号点评的分页列表。
 */
public class CommentDTO {
    private String total;
    private List<CommentChildDTO> list;

    public String getTotal() {
        return total;
    }

    public List<CommentChildDTO> getList() {
        return list;
    }
}
