/*
 * A Lombok data holder; the coordinates are doubles and userId is a string.
 */
package com.brarerix.esp.message.social_connection_new;

import lombok.Data;

/**
 * 上报当前用户位置（附近的人）
 */
@Data
public class LocationDTO {
    private double latitude;
    private double longitude;
    private String userId;
}
