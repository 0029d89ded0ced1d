/*
 * Carries an interview status change: a record id, a numeric status and an opinion text.
 */
package com.brarerix.hrm.model.request;

public class InterviewStatusChangeDTO {
    private String id;
    /**
     * As a primitive int this reads 0 when never set, so an unset status cannot be told apart from
     * a real status of 0.
     */
    private int interviewStatus;
    private String interviewOpinion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInterviewStatus() {
        return interviewStatus;
    }

    public void setInterviewStatus(int interviewStatus) {
        this.interviewStatus = interviewStatus;
    }

    public String getInterviewOpinion() {
        return interviewOpinion;
    }

    public void setInterviewOpinion(String interviewOpinion) {
        this.interviewOpinion = interviewOpinion;
    }
}
