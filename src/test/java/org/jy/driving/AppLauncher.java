package org.jy.driving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The program's start (not a test; run by name, see README): starts the server replacement, points
 * the app at it, brings up the manifest's launcher activity (or -Dlaunch.activity=class), prints
 * what each screen shows, writes target/screenshots/<Activity>.png, and with -Dlaunch.follow=N
 * follows up to N activities each screen starts. -Dlaunch.idleMs sets how long each screen runs;
 * -Dlaunch.click=更新,... taps, on each screen, the first shown text (dialog first) that is one of those.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestServer.start().versionFromSettings();
        List<String> clicks = java.util.Arrays.asList(System.getProperty("launch.click", "").split(","));
        long idleMs = Long.getLong("launch.idleMs", 2000);
        int follow = Integer.getInteger("launch.follow", 0);
        Intent intent = new Intent();
        String named = System.getProperty("launch.activity", "");
        if (named.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            named = found.get(0).activityInfo.name;
            intent = main;
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), named);
        for (int screen = 0; ; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            Screens.applyStatusBar(activity);
            Screens.settle(idleMs);
            System.out.println("=== " + cls.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            for (String line : Screens.visibleTexts(activity)) {
                System.out.println("  " + line);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog:");
                for (String line : Screens.visibleTexts(dialog)) {
                    System.out.println("    " + line);
                }
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            File shot = Screens.screenshot(activity, cls.getSimpleName());
            System.out.println("screenshot: " + shot.getAbsolutePath());
            android.view.View tap = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), clicks) : null;
            tap = tap != null ? tap : find(activity.getWindow().getDecorView(), clicks);
            if (tap != null) {
                System.out.println("  tap: " + ((android.widget.TextView) tap).getText());
                tap.performClick();
                Screens.settle(idleMs);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null && next.getAction() != null
                    && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null || screen >= follow || next.getComponent() == null) {
                if (next != null) {
                    System.out.println("--> started " + next);
                }
                break;
            }
            System.out.println("--> started " + next.getComponent());
            intent = next;
        }
    }

    private static android.view.View find(android.view.View view, List<String> texts) {
        if (view instanceof android.widget.TextView && view.isShown()
                && texts.contains(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), texts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
