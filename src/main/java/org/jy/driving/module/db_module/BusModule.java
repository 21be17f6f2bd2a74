/*
 * Read-only record of four strings filled by reflection; any key missing from the data leaves its
 * field null.
 */
package org.jy.driving.module.db_module;

/**
 * 班车：车牌号、司机、司机电话和车载设备号
 */
public class BusModule {

    private String licenceNumber;
    private String driverName;
    private String phone;
    private String devnum;

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDevnum() {
        return devnum;
    }
}
