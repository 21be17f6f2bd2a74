/*
 * id and name are both strings with no setters, filled only by reflection.
 */
package org.jy.driving.module.db_module;

/**
 * 城市
 */
public class CityModule {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
