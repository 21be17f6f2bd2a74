/*
 * Wraps the coordinates in data. A message without data gives null from getData, and missing
 * coordinates read 0.0.
 */
package org.jy.driving.module.db_module;

/**
 * socket.io "messageevent" 推送的车辆位置
 */
public class LocationSocketModule {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double longitude;
        private double latitude;

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
