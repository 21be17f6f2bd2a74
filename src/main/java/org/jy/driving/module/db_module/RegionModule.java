/*
 * An instance filled by reflection overwrites these defaults, and an unfilled one keeps them.
 */
package org.jy.driving.module.db_module;

/**
 * 行政区；无参构造的对象表示"全部"（id < 0，不按区筛选）
 */
public class RegionModule {

    private int id = -1;
    private String name = "全部";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
