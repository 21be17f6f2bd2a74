/*
 * Wraps an HTML fragment in a full page with a UTF-8 charset, a device-width viewport and images
 * scaled to fit. A null body gives an empty page body.
 */
package org.jy.driving.util;

/**
 * 把一段 HTML 片段包成完整页面，按屏宽显示，图片不超出屏幕
 */
public class HtmlUtil {

    public static String toHtml(String body) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
