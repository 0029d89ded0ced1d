/*
 * Holds one product of a team as six text fields, each null until its setter runs. Price and
 * images are plain Strings with no parsing or checks here, so any format they follow rests on the
 * code that sets and reads them. It does not implement Serializable.
 */
package com.brarerix.common.create_team.model;

/**
 * 团队的一个产品。
 */
public class ProductListBean {
    private String name;
    private String images;
    private String price;
    private String specification;
    private String serialNumber;
    private String info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
