/*
 * Holds only the handleLike flag given at construction, with no accessors.
 */
package com.brarerix.common.model.firm;

public class FirmWebLikeToJSModel {
    private boolean handleLike;

    public FirmWebLikeToJSModel(boolean handleLike) {
        this.handleLike = handleLike;
    }
}
