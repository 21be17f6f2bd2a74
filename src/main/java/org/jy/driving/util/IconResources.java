/*
 * Holds tables of drawable resource ids that are read by array index. One table gives a map icon
 * for each subject code 0–3 as listed above it, and the other gives four backgrounds for selected
 * review tags.
 */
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

    // 点评标签选中时的背景
    public static final int[] BACKGROUNDS = {
            R.drawable.tag_bg_blue,
            R.drawable.tag_bg_green,
            R.drawable.tag_bg_orange,
            R.drawable.tag_bg_purple
    };

}
