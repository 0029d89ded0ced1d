/*
 * Holds one getter-only prompt string, null unless written from outside.
 */
package com.belmetec.esp.blow_whistle.model;

public class ProblemDisciplineBean {

    private String promptContent;

    public String getPromptContent() {
        return promptContent;
    }
}
