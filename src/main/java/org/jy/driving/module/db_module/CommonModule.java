package org.jy.driving.module.db_module;

/**
 * 只关心 status 和 msg 的响应的 data
 */
public class CommonModule {
}
