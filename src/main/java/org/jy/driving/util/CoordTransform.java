/*
 * Converts a GCJ-02 point to BD-09. It takes the point's polar form, nudges the radius and the
 * angle by small sine and cosine terms, and adds fixed offsets back in Cartesian form.
 */
package org.jy.driving.util;

/**
 * 坐标转换
 */

public class CoordTransform {


    private static double pi = 3.14159265358979324;

    /**
     * Krasovsky 1940
     *
     * a = 6378245.0
     * 1 / f = 298.3
     * b = a * (1 - f)
     * ee = (a^2 - b^2) / a^2
     */
    private static double semiMajorAxis = 6378245.0;
    private static double eccentricitySquared = 0.00669342162296594323;

    private static double xPi = CoordTransform.pi * 3000.0 / 180.0;

    public static double scaleFactor = 1E6;
    public CoordTransform(){

    }
    /**
     * GCJ-02 转 BD-09，参数与返回值均为 {纬度, 经度} 顺序
     */
    public static double[] transform(double x, double y) {
        // Here x is the latitude and y the longitude, so atan2(x, y) measures the angle from the
        // longitude axis. The latitude-based sine term slightly stretches the radius.
        double lambda = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(x * xPi);
        double phi = Math.atan2(x, y) + 0.000003 * Math.cos(y * xPi);
        double gLon = lambda * Math.cos(phi) + 0.0065;
        double gLat = lambda * Math.sin(phi) + 0.006;
        return new double[] { gLat, gLon };
    }
}
