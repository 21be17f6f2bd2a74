package org.jy.driving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers for screens: let posted work and server answers arrive, read what is shown, take a
 * screenshot.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper for about ms of app time, in small steps with real pauses between them,
     * so that answers from the server replacement (posted from OkHttp's threads) arrive.
     */
    public static void settle(long ms) {
        for (long done = 0; done < ms; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (settling) until the condition holds, at most timeoutMs; returns whether it held. */
    public static boolean settleUntil(java.util.function.BooleanSupplier condition, long timeoutMs) {
        for (long done = 0; done < timeoutMs; done += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            settle(100);
        }
        return condition.getAsBoolean();
    }

    /** "Type #id: text" for each shown TextView on screen, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        for (View view : shownViews(root, v -> v instanceof TextView)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0 && view.getGlobalVisibleRect(new Rect())) {
                String id = view.getId() > 0 && view.getResources() != null ? "#" + entryName(view) : "";
                out.add(view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + ": " + text);
            }
        }
        return out;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** True when some shown TextView's text contains the given text. */
    public static boolean shows(View root, String text) {
        for (String line : visibleTexts(root)) {
            if (line.substring(line.indexOf(": ") + 2).contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The shown views under root (root included) that match, in layout order. */
    public static List<View> shownViews(View root, java.util.function.Predicate<View> matches) {
        List<View> found = new ArrayList<>();
        collect(root, matches, found);
        return found;
    }

    private static void collect(View view, java.util.function.Predicate<View> matches, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (matches.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), matches, found);
            }
        }
    }

    private static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    /**
     * Gives the window the status-bar inset a device would give it, so pages that draw their own
     * status bar (BaseActivity's tint) lay out below it as on a device.
     */
    public static void applyStatusBar(Activity activity) {
        android.content.res.Resources res = activity.getResources();
        int height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        View decor = activity.getWindow().getDecorView();
        decor.dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                .setSystemWindowInsets(android.graphics.Insets.of(0, height, 0, 0)).build());
        decor.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the fragment in a plain host activity (as a tab would be shown) and returns the host. */
    public static android.support.v7.app.AppCompatActivity host(android.support.v4.app.Fragment fragment) {
        android.support.v7.app.AppCompatActivity activity =
                org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        android.widget.FrameLayout frame = new android.widget.FrameLayout(activity);
        frame.setId(android.R.id.primary);
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.primary, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Draws the activity's window, then the given windows over it (bottom-most first, each where it
     * stands on screen), into target/screenshots/name.png and returns the file.
     */
    public static File screenshot(Activity activity, String name, View... over) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View window : over) {
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            }
            Rect at = new Rect();
            android.view.Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
