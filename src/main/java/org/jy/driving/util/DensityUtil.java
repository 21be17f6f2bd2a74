/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel: 10 dp at density
 * 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package org.jy.driving.util;

import android.content.Context;

public class DensityUtil {

    /**
     *   这个计算公式与比例是框架吧dp转换为px计算出来的
     */
    public static int dp2px(Context context, float dpVal) {

        final float scale = context.getResources().getDisplayMetrics().density;
        Logger.debug("scale", scale+"");
        return (int) (dpVal * scale + 0.5f);
    }
}
