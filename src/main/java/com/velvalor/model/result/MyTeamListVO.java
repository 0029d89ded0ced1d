/*
 * View object that wraps one nested user-info bean, which holds a team id.
 */
package com.velvalor.model.result;

import lombok.Data;

@Data
public class MyTeamListVO {
    @Data
    public static class UserInfoBean {

        private Long teamId;
    }

    private UserInfoBean teamUserInfo;
}
