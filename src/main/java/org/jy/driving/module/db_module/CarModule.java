/*
 * licnum and devnum are strings filled only by reflection; absent keys leave null.
 */
package org.jy.driving.module.db_module;

/**
 * 练车车辆：车牌号和车载设备号
 */
public class CarModule {

    private String licnum;
    private String devnum;

    public String getLicnum() {
        return licnum;
    }

    public String getDevnum() {
        return devnum;
    }
}
