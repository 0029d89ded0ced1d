/*
 * Wraps a single list of button strings, exposed through a getter only.
 */
package com.brarerix.base.model;

import java.util.List;

public class QueryAppModelVO {
    private List<String> buttonSet;

    public List<String> getButtonSet() {
        return buttonSet;
    }
}
