/*
 * Builds SQL query text for the signs tables and the exam question bank, and returns it for a
 * caller to run. Each static method places its arguments straight into the string. The four
 * question queries share one join, app_exam_main LEFT JOIN base and fx, and the same DriveType and
 * PCA filters. They differ only in extra filters and ordering.
 */
package org.jy.driving.module;

/**
 * sql语句包含
 */
public class Sql {

    /**
     * 获取标志内容
     *
     * @param fid
     * @return
     */
    public static String getSigns(int fid) {
        // getSigns(3) yields SELECT * FROM 'app_signs' where fid=3 ORDER BY id, so rows come back
        // in ascending id order.
        return "SELECT * FROM 'app_signs' where fid=" + fid + " ORDER BY id";
    }

    /**
     * 获取标志详情
     *
     * @param fid
     * @return
     */
    public static String getSignsDetail(int fid) {
        // Same shape as getSigns but reads app_signs_detail; the int fid enters the text as plain
        // digits.
        return "SELECT * FROM 'app_signs_detail' WHERE fid = " + fid + " ORDER BY id";
    }

    /**
     * 获取顺序排练试题
     *
     * @param tikuId
     * @return
     */
    public static String getExamOrderby(String tikuId) {
        // LEFT JOIN keeps main rows even without base or fx rows. tikuId matches as a substring,
        // so "1" also selects "10". SortID then t1.taxi fixes a stable order.
        return "SELECT t2.*, t3.content FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_fx' t3 ON t1.BaseID = t3.baseId \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND TikuID LIKE '%" + tikuId + "%' \n" +
                "ORDER BY SortID, t1.taxi";
    }

    /**
     * 获取随机试题
     *
     * @param tikuId
     * @return
     */
    public static String getExamRandom(String tikuId) {
        // Same selection as getExamOrderby, but ORDER BY RANDOM() reshuffles the rows on every
        // execution.
        return "SELECT t2.*, t3.content FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_fx' t3 ON t1.BaseID = t3.baseId \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND TikuID LIKE '%" + tikuId + "%' \n" +
                "ORDER BY RANDOM()";
    }

    /**
     * 获取虚拟试题
     *
     * @param tikuId
     * @return
     */
    public static String getExamVirtual(String tikuId, int tx, int limit) {
        // LIMIT 0, limit skips no rows and keeps limit rows of the shuffled set; tx=1, limit=10
        // gives up to ten random rows whose tx is 1.
        return "SELECT t2.*, t3.content FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_fx' t3 ON t1.BaseID = t3.baseId \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND TikuID LIKE '%" + tikuId + "%' \n" +
                "AND tx = " +tx+ " \n" +
                "ORDER BY RANDOM() \n" +
                "LIMIT 0, " + limit;
    }

    /**
     * 获取专项列表
     *
     * @param tikuId
     * @return
     */
    public static String getExamSpecialList(String tikuId) {
        // Each base row joins every zx row whose SpeID text occurs in its SpecialID, and GROUP BY
        // SpeID counts them. Unmatched rows have NULL SpeID, which SpeID != 215 also drops.
        return "SELECT t3.*, COUNT(*) count FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_zx' t3 ON t2.SpecialID LIKE '%'||t3.SpeID||'%' \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND SpeID != 215 \n" +
                "AND TikuID LIKE '%" + tikuId + "%' \n" +
                "GROUP BY SpeID";
    }

    /**
     * 获取专项练习
     *
     * @param tikuId
     * @return
     */
    public static String getExamSpecial(String tikuId, int specialId) {
        // specialId is matched as a substring like the join above, so 21 also matches a SpecialID
        // holding 215.
        return "SELECT t2.*, t3.content FROM 'app_exam_main' t1 \n" +
                "LEFT JOIN 'app_exam_base' t2 ON t1.BaseID = t2.BaseID \n" +
                "LEFT JOIN 'app_exam_fx' t3 ON t1.BaseID = t3.baseId \n" +
                "WHERE DriveType LIKE '%xc%' \n" +
                "AND PCA = 0 \n" +
                "AND TikuID LIKE '%" + tikuId + "%' \n" +
                "AND SpecialID LIKE '%" + specialId + "%' \n" +
                "ORDER BY SortID, t1.taxi";
    }

}
