package org.jy.driving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The program's start (not a test; run by name, see README): starts the server replacement, points
 * the app at it, brings up the manifest's launcher activity (or -Dlaunch.activity=class), prints
 * what each screen shows, writes target/screenshots/<Activity>[-n].png, and with -Dlaunch.follow=N
 * follows up to N activities the screens start (back to the one below when a screen closes).
 * -Dlaunch.idleMs sets how long each screen runs; -Dlaunch.login=phone starts with that user's
 * session stored; -Dlaunch.pick=file answers a picture chooser or camera started for a result with
 * that file; -Dlaunch.click=step,... walks the steps in order, each on the screen then shown:
 * a shown text (or its first line) taps it (on the dialog or popup shown, else on the screen; the row it sits in
 * when it isn't clickable itself), #id taps the view with that id,
 * id=text types into it ({code} is the code the server made for the phone typed last), enter
 * sends the keyboard's action from the field typed into last, back presses back (on the top-most window),
 * wait lets the screen run once more.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private final Map<String, Integer> shots = new HashMap<>();
    private String typed = "";
    private TextView typedInto;

    @Test
    public void launch() throws Exception {
        TestServer.start().versionFromSettings();
        if (!System.getProperty("launch.login", "").isEmpty()) {
            TestServer.logIn(System.getProperty("launch.login"));
        }
        String script = System.getProperty("launch.click", "");
        Iterator<String> steps = java.util.Arrays.asList(script.isEmpty() ? new String[0] : script.split(",")).iterator();
        long idleMs = Long.getLong("launch.idleMs", 2000);
        int follow = Integer.getInteger("launch.follow", 0);
        String pick = System.getProperty("launch.pick", "");
        pick = pick.isEmpty() ? "" : new File(pick).getAbsolutePath();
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
        Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
        Deque<Intent> startedBy = new ArrayDeque<>();
        ActivityController<? extends Activity> current = open(intent, idleMs);
        while (true) {
            Activity activity = current.get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null && next.getAction() != null
                    && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null && follow-- > 0) {
                System.out.println("--> started " + next.getComponent());
                if (!activity.isFinishing()) {
                    below.push(current.pause().stop());
                    startedBy.push(next);
                } else {
                    current.pause().stop().destroy();
                }
                current = open(next, idleMs);
                continue;
            }
            if (next != null) {
                System.out.println("--> started " + next);
            }
            if (next != null && next.getComponent() == null && !pick.isEmpty()) {
                try {
                    shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(pick))));
                    System.out.println("<-- picked " + pick);
                    Screens.settle(idleMs);
                    show(activity);
                    continue;
                } catch (RuntimeException notForResult) {
                    // not started for a result: nothing to answer
                }
            }
            if (activity.isFinishing() && !below.isEmpty()) {
                current.pause().stop().destroy();
                current = below.pop();
                System.out.println("<-- back to " + current.get().getClass().getName());
                current.restart();
                try {
                    shadowOf(current.get()).receiveResult(startedBy.pop(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without startActivityForResult: nothing to hand back
                }
                current.resume();
                Screens.settle(idleMs);
                show(current.get());
                continue;
            }
            if (!steps.hasNext()) {
                break;
            }
            String step = steps.next();
            if (!perform(activity, step)) {
                System.out.println("  not shown: " + step);
                break;
            }
            try {
                Screens.settle(idleMs);
            } catch (ClassCastException e) {
                // a device hands a receiver the activity that registered it; Robolectric its ContextImpl
                System.out.println("  (Robolectric: " + e.getMessage() + ")");
            }
            show(activity);
        }
    }

    private ActivityController<? extends Activity> open(Intent intent, long idleMs) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Screens.applyStatusBar(controller.get());
        Screens.settle(idleMs);
        show(controller.get());
        return controller;
    }

    /** Shoots the screen first: drawing is what lets scrolls (a pager's page change) reach their end. */
    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        int count = shots.merge(name, 1, Integer::sum);
        List<View> windows = windows(activity);
        List<View> over = windows.subList(0, windows.size() - 1);
        List<View> bottomFirst = new ArrayList<>(over);
        java.util.Collections.reverse(bottomFirst);
        File shot = Screens.screenshot(activity, count == 1 ? name : name + "-" + count, bottomFirst.toArray(new View[0]));
        System.out.println("=== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String line : Screens.visibleTexts(activity)) {
            System.out.println("  " + line);
        }
        for (View window : over) {
            System.out.println("  window over it:");
            for (String line : Screens.visibleTexts(window)) {
                System.out.println("    " + line);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }

    /** Does one step of the walk on the top-most window (a dialog or popup shown over the activity, else its own); false when its view isn't shown. */
    private boolean perform(Activity activity, String step) throws ReflectiveOperationException {
        System.out.println("  step: " + step);
        if (step.equals("back")) {
            View top = windows(activity).get(0);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return true;
        }
        if (step.equals("wait")) {
            return true;
        }
        if (step.equals("enter") && typedInto != null && typedInto.isShown()) {
            typedInto.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            return true;
        }
        int eq = step.indexOf('=');
        String idName = step.startsWith("#") ? step.substring(1) : eq > 0 ? step.substring(0, eq) : null;
        int id = idName != null ? activity.getResources().getIdentifier(idName, "id", activity.getPackageName()) : 0;
        View view = find(windows(activity).get(0), v -> idName != null ? v.getId() == id
                : v instanceof TextView && (((TextView) v).getText().toString() + "\n").startsWith(step + "\n"));
        if (view == null || !view.isShown()) {
            return false;
        }
        if (eq > 0 && !step.startsWith("#")) {
            String text = step.substring(eq + 1).replace("{code}", String.valueOf(TestServer.start().code(typed)));
            typedInto = (TextView) view;
            typedInto.setText(text);
            typed = text;
            return true;
        }
        View tap = view;
        while (!tap.isClickable() && tap.getParent() instanceof View && !(tap.getParent() instanceof AdapterView)) {
            tap = (View) tap.getParent();
        }
        if (tap.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) tap.getParent();
            int position = list.getPositionForView(tap);
            list.performItemClick(tap, position, list.getItemIdAtPosition(position));
        } else {
            (tap.isClickable() ? tap : view).performClick();
        }
        return true;
    }

    /** The activity's windows shown over it (dialogs, popups; top-most first), then its own. */
    @SuppressWarnings("unchecked")
    static List<View> windows(Activity activity) throws ReflectiveOperationException {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> all = new ArrayList<>((List<View>) views.get(global));
        View decor = activity.getWindow().getDecorView();
        List<View> out = new ArrayList<>();
        for (int i = all.size() - 1; i > all.indexOf(decor); i--) {
            android.content.Context owner = all.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (all.get(i).isShown() && owner == activity) {
                out.add(all.get(i));
            }
        }
        out.add(decor);
        return out;
    }

    /** The first shown view that matches and is on screen, else the first shown one that matches. */
    private static View find(View root, java.util.function.Predicate<View> matches) {
        List<View> found = Screens.shownViews(root, matches);
        for (View view : found) {
            if (view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }
}
