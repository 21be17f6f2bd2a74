package org.jy.driving.module.db_module;

/**
 * schedule/scheduleCar 的一项：排班的练车车辆
 */
public class ScheduleCarModule extends CarModule {
}
