/*
 * Serializable node in a tree of problem types: each node carries its own descriptive fields and a
 * subList of child nodes of the same type, nested to any depth.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;
import java.util.List;

public class MatterTypeData implements Serializable {

    private int problemKind;

    private String problemIcon;
    private String id;
    private String problemName;
    private String problemDesc;
    private int status;
    private int isDisciplineProblem;
    private String promptContent;
    /**
     * May be null for a leaf; serializing a node also serializes its whole subtree, which needs
     * the assigned list implementation to be serializable.
     */
    private List<MatterTypeData> subList;
    /**
     * Both flags default to false and, with subList, are the only values that have setters.
     */
    private boolean isExpanded;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getProblemKind() {
        return problemKind;
    }

    public String getId() {
        return id;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public String getProblemName() {
        return problemName;
    }

    public int getStatus() {
        return status;
    }


    public int getIsDisciplineProblem() {
        return isDisciplineProblem;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public String getProblemIcon() {
        return problemIcon;
    }

    public List<MatterTypeData> getSubList() {
        return subList;
    }

    public void setSubList(List<MatterTypeData> subList) {
        this.subList = subList;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
