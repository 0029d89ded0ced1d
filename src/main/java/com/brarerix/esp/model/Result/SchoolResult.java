/*
 * Serializable record of school name, logo and id; Lombok @Data adds accessors, equals and
 * hashCode.
 */
package com.brarerix.esp.model.Result;

import java.io.Serializable;

import lombok.Data;

@Data
public class SchoolResult implements Serializable {
    private String schoolName;
    private String schoolLogo;
    private String schoolId;
}
