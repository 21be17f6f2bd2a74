// Stand-in for the Weibo SDK 4.x: com.sina.weibo.sdk.api.TextObject, the text part of a share.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
    public String title;
    public String actionUrl;
}
