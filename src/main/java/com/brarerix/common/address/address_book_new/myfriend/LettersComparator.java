/*
 * Orders friend rows by sort letter so that a single A–Z letter always comes before "#". Without
 * the two checks, "#" would sort first, since '#' is below every letter in compareTo.
 */
package com.brarerix.common.address.address_book_new.myfriend;

import com.brarerix.common.address.address_book_new.myfriend.adapter.MyFriendBean;
import com.brarerix.common.login.countrycode.AZItemEntity;

import java.util.Comparator;

/**
 * 对字母列表进行排序的依据
 */
public class LettersComparator implements Comparator<AZItemEntity<MyFriendBean>> {
    @Override
    public int compare(AZItemEntity<MyFriendBean> o1, AZItemEntity<MyFriendBean> o2) {
        if (o1.getSortLetters().equals("#") && o2.getSortLetters().matches("[a-zA-Z]")){
            return 1;
        }else if (o1.getSortLetters().matches("[a-zA-Z]") && o2.getSortLetters().equals("#")){
            return -1;
        }
        // Reached for two letters, two "#"s or any other pair; for example "B" against "D" gives a
        // negative number, so B rows come first.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
