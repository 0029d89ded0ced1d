/*
 * Carries the outcome of the team check made before certification: whether the user passed it, and
 * a search id passed on to the request or result screens.
 */
package com.brarerix.common.firm.firm_my.create_fragment;

public class ValidateResult {
    private long mSearchId;
    private boolean isValidate;

    public ValidateResult() {}

    public ValidateResult(long searchId, boolean isValidate) {
        this.mSearchId = searchId;
        this.isValidate = isValidate;
    }

    public long getmSearchId() {
        return mSearchId;
    }

    public void setmSearchId(long mSearchId) {
        this.mSearchId = mSearchId;
    }

    public boolean isValidate() {
        return isValidate;
    }

    public void setValidate(boolean validate) {
        isValidate = validate;
    }
}
