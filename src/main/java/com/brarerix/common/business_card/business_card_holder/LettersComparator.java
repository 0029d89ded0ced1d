/*
 * Orders card rows by their letter label: "#" comes before every letter, a label of "@" comes
 * after everything else, and letters follow string order.
 */
package com.brarerix.common.business_card.business_card_holder;

import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.QueryMyCardCaseResult;

import java.util.Comparator;

public class LettersComparator implements Comparator<AZItemEntity<QueryMyCardCaseResult>> {

    @Override
    public int compare(AZItemEntity<QueryMyCardCaseResult> lhs, AZItemEntity<QueryMyCardCaseResult> rhs) {
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#")) {
            return 1;
        } else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) {
            return -1;
        } else {
            // Two different letters compare as strings, for example "B" before "M".
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }
}
