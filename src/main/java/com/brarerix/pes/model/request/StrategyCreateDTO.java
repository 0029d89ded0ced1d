/*
 * Collects the input for creating a strategy: an id, an int type, title and content text, an
 * effect flag, a list of target details, a list of attachment files and a background id. Callers
 * fill it through setters and read it back through getters. The class has no logic beyond storing
 * and returning values. Only the two lists start non-null; every other field keeps its Java
 * default (null, 0 or false) until set.
 */
package com.brarerix.pes.model.request;

import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.pes.model.strategy.TargetDetailData;

import java.util.ArrayList;
import java.util.List;

public class StrategyCreateDTO {
    private String id;
    private int type;
    private String title;
    private String content;
    private boolean effect;
    /**
     * Both lists start empty, not null, so a caller that never sets them can still iterate or add
     * without a null check; setTargetList or setFileList can still replace them with null.
     */
    private List<TargetDetailData> targetList = new ArrayList<>();
    private List<AttachmentFileModel> fileList = new ArrayList<>();
    private String backgroundId;

    public void setId(String id) {
        this.id = id;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEffect(boolean effect) {
        this.effect = effect;
    }

    public boolean isEffect() {
        return effect;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list reference without copying it, so the stored list and the caller's list are
     * the same object.
     */
    public void setTargetList(List<TargetDetailData> targetList) {
        this.targetList = targetList;
    }

    public void setFileList(List<AttachmentFileModel> fileList) {
        this.fileList = fileList;
    }

    public String getId() {
        return id;
    }

    public String getBackgroundId() {
        return backgroundId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the live list, so callers that add to it change this object's contents directly.
     */
    public List<TargetDetailData> getTargetList() {
        return targetList;
    }

    public List<AttachmentFileModel> getFileList() {
        return fileList;
    }
}
