/*
 * Read-only wrapper for a grouped booking listing. It holds a tips text, an int hours limit and a
 * list of per-date counts in the static nested ListBean, all filled by reflection.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 按日期分组的预约：提示语、可取消的提前小时数、每天的课数
 */
public class SubscribeListDateModule {

    private String breakTimesTips;
    private int cancelHours;
    private List<ListBean> list;

    public String getBreakTimesTips() {
        return breakTimesTips;
    }

    public int getCancelHours() {
        return cancelHours;
    }

    /**
     * A missing list comes back as null, not empty.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The date is kept as text and is not parsed here.
         */
        private String subscribe_date;
        private int count;

        public String getSubscribe_date() {
            return subscribe_date;
        }

        public int getCount() {
            return count;
        }
    }
}
