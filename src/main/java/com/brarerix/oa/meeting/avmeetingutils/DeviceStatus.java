/*
 * Two int device codes; same numbers as CONNECT and BUSY.
 */
package com.brarerix.oa.meeting.avmeetingutils;

public interface DeviceStatus {

    int MICROPHONE = 53141 ;
    int CAMERA =  53142;
}
