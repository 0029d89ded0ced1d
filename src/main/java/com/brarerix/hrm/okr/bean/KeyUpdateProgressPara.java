/*
 * Carries one progress update for a key result: its id and objective id, the new and previous
 * confidence index, the new and previous progress, and an update note. Each numeric field is
 * boxed, but the getters for the id, objective id and both confidence values unbox to primitives,
 * so reading one that was never set throws NullPointerException; the two progress getters return
 * the boxed value and may give null. The note reads as "" when null.
 */
package com.brarerix.hrm.okr.bean;

import java.io.Serializable;

public class KeyUpdateProgressPara implements Serializable {
  // 当前关键结果
  private Long id;
  // 关联目标
  private Long objectiveId;
  // 信心指数
  private Integer confidenceIndex;
  // 旧的信心指数
  private Integer oldConfidenceIndex;
  // 旧的进度百分比
  private Double oldProgress;
  // 进度百分比
  private Double progress;
  // 更新说明
  private String updateInstructions;
  public KeyUpdateProgressPara() {
  }
  /**
   * The ids and confidence values arrive as primitives and are autoboxed, so an object built here
   * has all four non-null; the progress values and the note are stored as given, without the
   * empty-string rule the setter applies.
   */
  public KeyUpdateProgressPara(int confidenceIndex,long id,long objectiveId,int oldConfidenceIndex,Double oldProgress,Double progress,String updateInstructions) {
    this.confidenceIndex = confidenceIndex;
    this.id = id;
    this.objectiveId = objectiveId;
    this.oldConfidenceIndex = oldConfidenceIndex;
    this.oldProgress = oldProgress;
    this.progress = progress;
    this.updateInstructions = updateInstructions;
  }

  public int getConfidenceIndex() {
    return this.confidenceIndex;
  }

  /**
   * The int overload always stores a non-null value; the Integer overload below accepts null,
   * after which the getter throws on unboxing.
   */
  public void setConfidenceIndex(int confidenceIndex) {
    this.confidenceIndex = confidenceIndex;
  }
  public void setConfidenceIndex(Integer confidenceIndex) {
    this.confidenceIndex = confidenceIndex;
  }
  public long getId() {
    return this.id;
  }

  /**
   * Same pairing as the confidence setters: only the Long overload can leave the field null.
   */
  public void setId(long id) {
    this.id = id;
  }
  public void setId(Long id) {
    this.id = id;
  }

  public long getObjectiveId() {
    return this.objectiveId;
  }

  public void setObjectiveId(long objectiveId) {
    this.objectiveId = objectiveId;
  }
  public void setObjectiveId(Long objectiveId) {
    this.objectiveId = objectiveId;
  }

  public int getOldConfidenceIndex() {
    return this.oldConfidenceIndex;
  }

  public void setOldConfidenceIndex(int oldConfidenceIndex) {
    this.oldConfidenceIndex = oldConfidenceIndex;
  }
  public void setOldConfidenceIndex(Integer oldConfidenceIndex) {
    this.oldConfidenceIndex = oldConfidenceIndex;
  }
  /**
   * Returns the boxed value, so null comes back as null instead of throwing.
   */
  public Double getOldProgress() {
    return this.oldProgress;
  }

  public void setOldProgress(Double oldProgress) {
    this.oldProgress = oldProgress;
  }

  public Double getProgress() {
    return this.progress;
  }

  public void setProgress(Double progress) {
    this.progress = progress;
  }

  public String getUpdateInstructions() {
    return this.updateInstructions == null ? "" : this.updateInstructions;
  }

  public void setUpdateInstructions(String updateInstructions) {
    this.updateInstructions = updateInstructions == null ? "" : updateInstructions;
  }
}
