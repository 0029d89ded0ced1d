/*
 * Serializable team record; Lombok @Data generates getters, setters, equals, hashCode and toString
 * for its fields.
 */
package com.brarerix.esp.model.Result;

import java.io.Serializable;

import lombok.Data;

@Data
public class UnitResult implements Serializable {
    private String teamName;
    private String teamLogo;
    private Long teamId;
    private int teamAuthenticationStatus; //团队标注 1 表示经过认证的，0表示未经过认证的

}
