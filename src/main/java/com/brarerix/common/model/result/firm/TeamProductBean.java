/*
 * Describes one team product as data exposed only through getters: ids, logo, name, price,
 * specification, serial number, info text, creator, creation time and images.
 */
package com.brarerix.common.model.result.firm;

import java.io.Serializable;

public class TeamProductBean  implements Serializable {

    /**
     * id : 1208064621879697400
     * teamId : 1189682265767084033
     * name : 产品名称
     * price : 20
     * specification : 规格型号
     * serialNumber : 13435234
     * info : 57575757575
     * createTime : 1565337065
     * createBy : 1189686662425251841
     */

    private Long id;
    private String logo;
    private Long teamId;
    private String name;
    /**
     * price is text, 20 in the sample, so arithmetic needs parsing first, which throws
     * NumberFormatException on a non-numeric value.
     */
    private String price;
    private String specification; //规格型号
    private String serialNumber;
    private String info;
    /**
     * createTime is held as a String even though the sample value is all digits, so treating it as
     * a number needs an explicit parse.
     */
    private String createTime;
    private Long createBy;
    private String images;

    public Long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecification() {
        return specification;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getInfo() {
        return info;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getImages() {
        return images;
    }


}
