/*
 * Request type that carries only the paging fields inherited from PageDTO and adds nothing of its
 * own.
 */
package com.brarerix.common.join_team.model.request;

import com.brarerix.base.model.PageDTO;

public class MyJoinRecordDTO extends PageDTO {
}
