/*
 * Integer grade codes; ProfessionViewHelper switches on these together with the unnamed values 2
 * and 5.
 */
package com.brarerix.common.marketnew.markethome.userStatus;

public interface UserGrade {

    public static final int STANDARD_GRADE = 1; //标准版

    public static final int PROFESSION_TRY_GRADE = 4; //专业版试用

    public static final int FREE_GRADE = 0;     //免费版

    public static final int PROFESSION_GRADE = 3;     //专业版
}
