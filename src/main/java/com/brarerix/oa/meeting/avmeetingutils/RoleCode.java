/*
 * Four consecutive int role codes, numbered 53121 through 53124.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public interface RoleCode {

    //角色
    int ROLE_ADMIN = 53121 ;
    int ROLE_SPEAKER = 53122;
    int ROLE_PARTICIPANT = 53123;
    int ROLE_ATTEND= 53124;
}
