/*
 * One list entry with a code, logo, name, address, price and distance. price and distance are
 * strings, while overAll is a float read as 0 when absent.
 */
package org.jy.driving.module.db_module;

/**
 * 驾校列表中的一项
 */
public class InstitutionModule {

    private String inscode;
    private String logo;
    private String shortName;
    private float overAll;
    private String address;
    private String price;
    private String distance;

    public String getInscode() {
        return inscode;
    }

    public String getLogo() {
        return logo;
    }

    public String getShortName() {
        return shortName;
    }

    public float getOverAll() {
        return overAll;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }
}
