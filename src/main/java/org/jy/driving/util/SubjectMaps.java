/*
 * Lookup tables between subject codes and their display names, plus names for transfer types 1–3.
 * subjectIds is the exact inverse of subjectNames, so a new subject must be added to both. Looking
 * up an unknown key returns null.
 */
package org.jy.driving.util;

import java.util.HashMap;
import java.util.Map;

public class SubjectMaps {
    // 0-科目二与科目三
    // 1-科目一
    // 2-科目二
    // 3-科目三
    // 4-科目四
    // -1-教练指定

    public static Map<Integer, String> subjectNames = new HashMap<Integer, String>(){
        {
            put(-1,"教练指定");
            put(0, "科目二、科目三");
            put(1, "科目一");
            put(2, "科目二");
            put(3, "科目三");
            put(4, "科目四");
        }
    };

    public static Map<String, Integer> subjectIds = new HashMap<String, Integer>(){
        {
            put("教练指定", -1);
            put("科目二、科目三", 0);
            put("科目一", 1);
            put("科目二", 2);
            put("科目三", 3);
            put("科目四", 4);
        }
    };

    /**
     * 1 自行前往
     * 2 班车接送
     * 3 专车接送
     */
    public static Map<Integer, String> transferTypes = new HashMap<Integer, String>(){
        {
            put(1, "自行前往");
            put(2, "班车接送");
            put(3, "专车接送");
        }
    };
}
