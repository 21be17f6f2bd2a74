/*
 * A category with an int id and a string name, filled by reflection.
 */
package org.jy.driving.module.db_module;

/**
 * 新闻分类
 */
public class NewsTypesModule {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
