/*
 * Pairs a list of work experiences with a list of education experiences; both getters return the
 * stored list itself, which is null until filled.
 */
package com.brarerix.common.model.result;

import java.util.List;

public class ExperienceResult {
    private List<WorkExperience> workExperienceColl;
    private List<EducationExperience> eduExperienceColl;

    public List<WorkExperience> getWorkExperienceColl() {
        return workExperienceColl;
    }

    public List<EducationExperience> getEduExperienceColl() {
        return eduExperienceColl;
    }
}
