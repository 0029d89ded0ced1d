/*
 * Immutable row model holding an image id, a title and a line-visibility flag, all fixed at
 * construction. It is Serializable, so the whole object can be written out with Java
 * serialization.
 */
package com.brarerix.common.model;

import java.io.Serializable;

public class JoinModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms compatible while the fields stay the same.
     */
    private static final long serialVersionUID = 4092161350824612371L;
    private int imgId;
    private String title;
    private boolean showLine;

    public JoinModel(int imgId, String title, boolean showLine) {
        this.imgId = imgId;
        this.title = title;
        this.showLine = showLine;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
