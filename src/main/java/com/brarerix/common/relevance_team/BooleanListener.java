/*
 * Callback that receives a boolean outcome, such as an agree or refuse flag.
 */
package com.brarerix.common.relevance_team;

public interface BooleanListener {

    void success(boolean operation);

}
