/*
 * Orders A–Z index entries by their sort letter, placing the '#' group after any single-letter
 * group and otherwise using plain String order.
 */
package com.brarerix.common.address.address_book_new.my_firm_fragment;

import com.brarerix.common.login.countrycode.AZItemEntity;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;

import java.util.Comparator;

public class EnterpriseLettersComparator implements Comparator<AZItemEntity<FirmMyCollectListVO.ListBean>> {

    @Override
    public int compare(AZItemEntity<FirmMyCollectListVO.ListBean> friendVOAZItemEntity, AZItemEntity<FirmMyCollectListVO.ListBean> t1) {
        // Without these two cases '#' would sort first, because '#' (0x23) is below 'A' (0x41).
        // For example, '#' against 'B' returns 1 here, which puts 'B' ahead.
        if (friendVOAZItemEntity.getSortLetters().equals("#") && t1.getSortLetters().matches("[a-zA-Z]")){
            return 1;
        }else if (friendVOAZItemEntity.getSortLetters().matches("[a-zA-Z]") && t1.getSortLetters().equals("#")){
            return -1;
        }else{
            return friendVOAZItemEntity.getSortLetters().compareTo(t1.getSortLetters());
        }
    }
}
