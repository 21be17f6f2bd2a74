/*
 * Read-only school detail made of one InstitutionBean and three lists of nested records, all
 * filled by reflection and read through getters. The nested classes are static, so they can be
 * created without an enclosing SchoolModule. Only ClassTypesBean is Serializable, so it is the
 * only one of them that can go into an Intent. Coordinates are floats in InstitutionBean and
 * doubles in TrainingFieldsBean, so the two carry different precision.
 */
package org.jy.driving.module.db_module;

import java.io.Serializable;
import java.util.List;

/**
 * 驾校详情：驾校信息、收藏状态、班型、教练、训练场地
 */
public class SchoolModule {

    /**
     * This holds the single nested object for the school itself. It is null when the source had
     * none, because nothing sets a default.
     */
    private InstitutionBean institution;
    /**
     * Defaults to false when the flag is absent.
     */
    private boolean collected;
    private List<ClassTypesBean> classTypes;
    private List<CoachsBean> coachs;
    private List<TrainingFieldsBean> trainingFields;

    public InstitutionBean getInstitution() {
        return institution;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * These getters hand back the stored list itself, so a caller that changes the list changes
     * this object's data. A missing list comes back as null, not empty.
     */
    public List<ClassTypesBean> getClassTypes() {
        return classTypes;
    }

    public List<CoachsBean> getCoachs() {
        return coachs;
    }

    public List<TrainingFieldsBean> getTrainingFields() {
        return trainingFields;
    }

    public static class InstitutionBean {
        private String logo;
        private String shortName;
        private String name;
        /**
         * The price is text, shown as received, and no arithmetic is done on it here.
         */
        private String price;
        private float overAll;
        private String address;
        /**
         * A float near longitude 113 steps in about 0.0000076 degrees, which is under a metre. It
         * therefore keeps far fewer digits than the double coordinates in TrainingFieldsBean.
         */
        private float longitude;
        private float latitude;
        private String describe;
        private String mobile;
        private float score;

        public String getLogo() {
            return logo;
        }

        public String getShortName() {
            return shortName;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public float getOverAll() {
            return overAll;
        }

        public String getAddress() {
            return address;
        }

        public float getLongitude() {
            return longitude;
        }

        public float getLatitude() {
            return latitude;
        }

        public String getDescribe() {
            return describe;
        }

        public String getMobile() {
            return mobile;
        }

        public float getScore() {
            return score;
        }
    }

    /**
     * 班型（经 Intent 传给班型列表页）
     */
    public static class ClassTypesBean implements Serializable {
        /**
         * Every field is a String, which Java serialization writes without extra work. A field of
         * a non-serializable type added here would make putting this object into an Intent fail at
         * run time.
         */
        private String id;
        private String trainType;
        private String name;
        private String price;
        private String remarks;
        /**
         * The market price sits beside the price as separate text, so any comparison between the
         * two must parse both first.
         */
        private String marketPrice;

        public String getId() {
            return id;
        }

        public String getTrainType() {
            return trainType;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getMarketPrice() {
            return marketPrice;
        }
    }

    /**
     * This class is not Serializable, unlike ClassTypesBean, so it cannot be put into an Intent as
     * a Serializable extra.
     */
    public static class CoachsBean {
        private String coachNum;
        private String photo;
        private String name;
        private float overall;
        private String teachPermitted;
        private int teachDate;
        private int teachTimes;

        public String getCoachNum() {
            return coachNum;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public float getOverall() {
            return overall;
        }

        public String getTeachPermitted() {
            return teachPermitted;
        }

        public int getTeachDate() {
            return teachDate;
        }

        public int getTeachTimes() {
            return teachTimes;
        }
    }

    /**
     * Coordinates here are doubles, which keep about 15 significant digits against the 7 of the
     * float fields in InstitutionBean.
     */
    public static class TrainingFieldsBean {
        private String image;
        private String name;
        /**
         * The distance arrives as ready-made text, not a number, so it cannot be sorted
         * numerically without parsing.
         */
        private String distance;
        private String address;
        private double longitude;
        private double latitude;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getDistance() {
            return distance;
        }

        public String getAddress() {
            return address;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
