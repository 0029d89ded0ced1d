/*
 * Groups a clue's data with its next follow-up data and a task flag into one request object.
 */
package com.brarerix.crm.thread.model.request;

public class ClueAddRequest {
    /**
     * Primitive, so it is false unless setTask is called.
     */
    private boolean isTask;

    private SaveClueDTO saveClueDTO;

    /**
     * The field name differs from its type name; the accessors use saveNextFollowDTO.
     */
    private SaveNextFollowInfoDTO saveNextFollowDTO;

    public boolean isTask() {
        return isTask;
    }

    public void setTask(boolean task) {
        isTask = task;
    }

    public SaveClueDTO getSaveClueDTO() {
        return saveClueDTO;
    }

    public void setSaveClueDTO(SaveClueDTO saveClueDTO) {
        this.saveClueDTO = saveClueDTO;
    }

    public SaveNextFollowInfoDTO getSaveNextFollowDTO() {
        return saveNextFollowDTO;
    }

    public void setSaveNextFollowDTO(SaveNextFollowInfoDTO saveNextFollowDTO) {
        this.saveNextFollowDTO = saveNextFollowDTO;
    }


}
