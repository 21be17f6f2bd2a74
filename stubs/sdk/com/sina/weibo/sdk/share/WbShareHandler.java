// Stand-in for the Weibo SDK 4.x: com.sina.weibo.sdk.share.WbShareHandler. A share is handed to the
// Weibo app (package com.sina.weibo) as an ACTION_SEND of the text; without that app nothing is
// sent (there is no web share here). The Weibo app answers by starting the sharing activity again with the
// int extra "_weibo_resp_errcode" (0 success, 1 cancelled, 2 failed), which doResultIntent passes to
// the callback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";
    private static final String RESULT_CODE = "_weibo_resp_errcode";

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public boolean isWbAppInstalled() {
        return WbSdk.isWbInstall(activity);
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!isWbAppInstalled()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain");
        if (message.textObject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, message.textObject.title);
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
        }
        activity.startActivity(intent);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(RESULT_CODE)) {
            return;
        }
        switch (intent.getIntExtra(RESULT_CODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
