/*
 * A company's id, name and logo address as received.
 */
package com.brarerix.esp.ui.home_fragment.model.result;

import lombok.Data;

/**
 * 政府首页“我的企业”里的一个企业
 */
@Data
public class CompanyVO {
    private Long teamId;
    private String teamName;
    private String teamLogo;
}
