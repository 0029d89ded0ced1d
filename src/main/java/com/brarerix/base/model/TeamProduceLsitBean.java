/*
 * Read-only record for one team product: team id, id, images, description, name, price, serial
 * number and specification. Every field is a String, so the price must be parsed before any
 * arithmetic. It is Serializable but declares no serialVersionUID, so the runtime computes one
 * from the class shape.
 */
package com.brarerix.base.model;

import java.io.Serializable;

public class TeamProduceLsitBean implements Serializable {
    private String teamId;
    private String id;
    private String images;
    private String info;
    private String name;
    private String price;
    private String serialNumber;
    private String specification;

    public String getTeamId() {
        return teamId;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSpecification() {
        return specification;
    }

}
