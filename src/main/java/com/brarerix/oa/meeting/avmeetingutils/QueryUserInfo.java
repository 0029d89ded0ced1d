/*
 * Callback with one method, Success, receiving a JoinMember result.
 */
package com.brarerix.oa.meeting.avmeetingutils;

import com.brarerix.oa.model.result.meeting.JoinMember;

public interface QueryUserInfo {

    void Success(JoinMember result);
}
