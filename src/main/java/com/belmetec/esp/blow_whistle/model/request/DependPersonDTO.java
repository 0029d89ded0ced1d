/*
 * Request holding one team id, which is set only through the constructor.
 */
package com.belmetec.esp.blow_whistle.model.request;

public class DependPersonDTO {

    /**
     * 班组ID
     */
    private String teamId;

    public DependPersonDTO(String teamId) {
        this.teamId = teamId;
    }
}
