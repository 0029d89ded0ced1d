package com.brarerix.oa.schedule.widget.weekView;

/**
 * 周视图中的一个事件，由 WeekViewLoader 按周期加载
 */
public class WeekViewEvent {
}
