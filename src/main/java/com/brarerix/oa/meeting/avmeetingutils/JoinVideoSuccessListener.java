/*
 * Callback receiving a JoinSuccess result together with a string id.
 */
package com.brarerix.oa.meeting.avmeetingutils;

import com.brarerix.oa.model.result.meeting.JoinSuccess;

public interface JoinVideoSuccessListener {

    void onSuccess(JoinSuccess result, String id);

}
