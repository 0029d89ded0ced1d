/*
 * Orders letter-indexed group entries so that A–Z come before '#', and otherwise by plain string
 * order of the sort letters.
 */
package com.brarerix.common.address.address_book_new.my_group_fragment;

import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.MyGroup;

import java.util.Comparator;

/**
 * 按 A-Z排序
 */
public class MyGroupLettersComparator implements Comparator<AZItemEntity<MyGroup>> {
    @Override
    public int compare(AZItemEntity<MyGroup> o1, AZItemEntity<MyGroup> o2) {
        // These branches are needed because '#' (U+0023) sorts before 'A' (U+0041) under
        // compareTo.
        if (o1.getSortLetters().equals("#") && o2.getSortLetters().matches("[a-zA-Z]")) {  //#号在最后
            return 1;
        } else if (o1.getSortLetters().matches("[a-zA-Z]") && o2.getSortLetters().equals("#")) { //#号在最后
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
