/*
 * Pairs a string id with an int type, both set once in the constructor, with no setters or
 * getters.
 */
package com.brarerix.pes.model.request;

public class StrategyDetailDTO {
    private String id;
    private int type;

    public StrategyDetailDTO(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
