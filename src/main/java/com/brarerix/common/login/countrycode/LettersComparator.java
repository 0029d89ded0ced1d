/*
 * Orders letter-grouped rows: "#" comes first, "@" comes last, and other letters follow
 * String.compareTo.
 */
package com.brarerix.common.login.countrycode;

import java.util.Comparator;

public class LettersComparator implements Comparator<AZItemEntity<CountryCodeResultBean.CountryCodeBean>> {

  @Override
  public int compare(AZItemEntity<CountryCodeResultBean.CountryCodeBean> lhs, AZItemEntity<CountryCodeResultBean.CountryCodeBean> rhs) {
    // Equal letters return 0, and since Collections.sort is stable, rows within a group keep their
    // incoming order; for example "#" against "B" gives -1.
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
