/*
 * Comment tag with a default id, a name that can be changed through setName, and a count.
 * Reflection-filled tags carry their own id.
 */
package org.jy.driving.module.db_module;

/**
 * 点评标签；用户自己添加的标签 id < 0
 */
public class TagModule {

    /**
     * The id starts at -1, so a tag made on the client and only given a name keeps a negative id.
     */
    private int id = -1;
    private String name;
    private int times;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimes() {
        return times;
    }
}
