/*
 * Holds a value of any type together with a sort-letters string; both fields are null until their
 * setters are called.
 */
package com.brarerix.common.login.countrycode;

public class AZItemEntity<T> {
    private String mSortLetters;
    private T mValue;

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
    }

    public String getSortLetters() {
        return mSortLetters;
    }

    public void setSortLetters(String sortLetters) {
        mSortLetters = sortLetters;
    }
}
