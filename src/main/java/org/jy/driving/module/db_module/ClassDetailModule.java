/*
 * One class type's details as read from the data: a code, text fields, many int counts or flags,
 * and a list of yard picture addresses. There are no setters or constructor, so values arrive only
 * by reflection. Any key the data omits leaves its field at its Java default.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 班型详情
 */
public class ClassDetailModule {

    private String inscode;
    private String name;
    private String remarks;
    /**
     * price is text while frontMoney is a double, so price must be parsed before the two can be
     * compared.
     */
    private String price;
    private double frontMoney;
    private String contain;
    /**
     * These ints read 0 when their key is missing, so an explicit 0 cannot be told apart from an
     * absent one.
     */
    private int simulatePart2;
    private int simulatePart3;
    private int makeupPart1;
    private int makeupPart2;
    private int makeupPart3;
    private String trainType;
    private int getonTime;
    private int classHourPart2;
    private int classHourPart3;
    private int pickupType;
    private int trainPart2;
    private int trainPart3;
    private int takeLicense;
    private String yardName;
    /**
     * Null, not an empty list, when the data has no yardPictures, so callers must check before
     * iterating.
     */
    private List<String> yardPictures;

    public String getInscode() {
        return inscode;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPrice() {
        return price;
    }

    public double getFrontMoney() {
        return frontMoney;
    }

    public String getContain() {
        return contain;
    }

    public int getSimulatePart2() {
        return simulatePart2;
    }

    public int getSimulatePart3() {
        return simulatePart3;
    }

    public int getMakeupPart1() {
        return makeupPart1;
    }

    public int getMakeupPart2() {
        return makeupPart2;
    }

    public int getMakeupPart3() {
        return makeupPart3;
    }

    public String getTrainType() {
        return trainType;
    }

    public int getGetonTime() {
        return getonTime;
    }

    public int getClassHourPart2() {
        return classHourPart2;
    }

    public int getClassHourPart3() {
        return classHourPart3;
    }

    public int getPickupType() {
        return pickupType;
    }

    public int getTrainPart2() {
        return trainPart2;
    }

    public int getTrainPart3() {
        return trainPart3;
    }

    public int getTakeLicense() {
        return takeLicense;
    }

    public String getYardName() {
        return yardName;
    }

    /**
     * Returns the held list itself, so a caller's changes show in this object.
     */
    public List<String> getYardPictures() {
        return yardPictures;
    }
}
