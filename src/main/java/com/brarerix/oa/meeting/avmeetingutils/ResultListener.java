/*
 * Argument-free success callback for operations that hand back no data.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public interface ResultListener {

     void onSuccess();
}
