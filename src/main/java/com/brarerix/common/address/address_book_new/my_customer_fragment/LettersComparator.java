/*
 * Orders customer index entries by sort letter: "#" comes first, "@" comes last, and every other
 * letter follows String.compareTo. For example, B, #, A sorts to #, A, B.
 */
package com.brarerix.common.address.address_book_new.my_customer_fragment;

import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.MyCustomerBean;

import java.util.Comparator;

public class LettersComparator implements Comparator<AZItemEntity<MyCustomerBean>> {
    @Override
    public int compare(AZItemEntity<MyCustomerBean> lhs, AZItemEntity<MyCustomerBean> rhs) {
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@")
                || rhs.getSortLetters().equals("#")) {
            return 1;
        } else if (lhs.getSortLetters().equals("#")
                || rhs.getSortLetters().equals("@")) {
            return -1;
        } else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }
}
