/*
 * Request body that carries the ids of the teams the user selected.
 */
package com.velvalor.model.request;

import java.util.List;

import lombok.Data;

@Data
public class ManyTeamParams {

    /**
     * 所选团队id的集合
     */
    private List<Long> teamIds;
}
