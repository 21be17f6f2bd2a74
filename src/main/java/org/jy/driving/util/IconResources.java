package org.jy.driving.util;

import org.jy.driving.R;

public class IconResources {

    // 0-科目二与科目三
    // 1-科目二
    // 2-科目三
    // 3-科目四
        public static final int[] iconResIds = {
            R.drawable.ic_amap_subject_23,
            R.drawable.ic_amap_subject_2,
            R.drawable.ic_amap_subject_3,
            R.drawable.ic_amap_subject_4
    };

}
