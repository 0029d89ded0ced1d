/*
 * Callback with one method, Success, receiving a JoinSuccess result.
 */
package com.brarerix.oa.meeting.avmeetingutils;

import com.brarerix.oa.model.result.meeting.JoinSuccess;

public interface JoinSuccessListener {

     void Success(JoinSuccess result);


}
