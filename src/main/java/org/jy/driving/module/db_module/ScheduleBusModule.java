package org.jy.driving.module.db_module;

/**
 * schedule/scheduleBus 的一项：排班的班车
 */
public class ScheduleBusModule extends BusModule {
}
