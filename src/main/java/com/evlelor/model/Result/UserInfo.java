/*
 * Pairs an email address with a user name for use in mail results.
 */
package com.evlelor.model.Result;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfo implements Serializable {
    private String userEmail;
    private String userName;
}
