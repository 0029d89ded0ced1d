package com.brarerix.hrm.recruitment_management.enterprise_recruitment.recommend_detail;

/**
 * Empty class with no members; the detail activity shown does not use it.
 */
public class RecommendDetailPresenter {

}
