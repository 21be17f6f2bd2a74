package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Build scaffold, not app code: the real ApplySuccessActivity opens SelfApplyActivity (ui/self), which is not
 * in the tree yet, while WXPayEntryActivity starts ApplySuccessActivity. Deleted when
 * src/main/java/org/jy/driving/ui/home/ApplySuccessActivity.java leaves excluded.txt.
 */
public class ApplySuccessActivity extends AppCompatActivity {

    public static void start(Context context, int status) {
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        intent.putExtra("apply_status_tag", status);
        context.startActivity(intent);
    }
}
