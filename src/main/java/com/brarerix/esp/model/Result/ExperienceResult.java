/*
 * Pairs a list of work experiences with a list of education experiences; Lombok @Data supplies the
 * accessors.
 */
package com.brarerix.esp.model.Result;

import lombok.Data;

import java.util.List;

@Data
public class ExperienceResult {
    private List<WorkExperience> workExperienceColl;
    private List<EducationExperience> eduExperienceColl;
}
