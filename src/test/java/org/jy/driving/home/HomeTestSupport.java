/*
 * Helpers the home-area Robolectric tests call to drive screens. Each launcher builds an activity
 * with Robolectric, runs setup, then waits through Screens.settle or settleUntil so asynchronous
 * loads land before any assertion. Started activities are read from the application shadow's
 * queue, and reading consumes entries, so started and follow drop every intent queued ahead of the
 * match. List helpers first force a layout of the RecyclerView at a fixed width, because
 * findViewHolderForAdapterPosition yields nothing for a row that has not been laid out. drag sends
 * a touch sequence and then waits for the swipe layout to finish refreshing and loading.
 */
package org.jy.driving.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.adapter.BaseListAdapter;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.home.HomeFragment;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the home-area tests share: a BaseActivity host for the home tab, starting and following screens, taps,
 * drags on the pull/push layouts, reading lists.
 */
public final class HomeTestSupport {

    /**
     * School code sent as the in_scode extra by school() and by the tests that open school-scoped
     * screens.
     */
    static final String SCHOOL = "3201000000000001";

    private HomeTestSupport() {
    }

    /** Hosts a tab fragment the way MainActivity does (the fragment needs a BaseActivity). */
    public static class Host extends BaseActivity<MvpView, BasePresenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The FrameLayout with id android.R.id.primary is the container home() adds the
            // fragment into. It is set as content before super.onCreate runs, so the container
            // already exists by then.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.primary);
            setContentView(frame);
            super.onCreate(savedInstanceState);
        }

        @Override
        public String getPageTitle() {
            return "";
        }

        @Override
        public BasePresenter createPresenter() {
            // Neither a presenter nor a view is created; the host only serves as a BaseActivity
            // container.
            return null;
        }

        @Override
        public MvpView createView() {
            return null;
        }

        @Override
        protected boolean useStatusBarTint() {
            return false;
        }
    }

    /**
     * commitNow attaches the fragment at once, before the wait for at least one home_rv row, which
     * may last up to 5000 ms. Callers reach the host through the fragment.
     */
    static HomeFragment home() {
        HomeFragment fragment = new HomeFragment();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.primary, fragment).commitNow();
        Screens.settleUntil(() -> rows(host, R.id.home_rv) > 0, 5000);
        return fragment;
    }

    /**
     * setup creates, starts and resumes the activity with the intent as given. The 600 ms settle
     * lets the first loads complete.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.settle(600);
        return activity;
    }

    /** The next activity started (by any screen) that is of the class (null: any); the ones before it are dropped. */
    static Intent started(Class<?> cls) {
        Intent next;
        // Each getNextStartedActivity call removes its intent from the queue, so intents that
        // don't match are gone for good. A null cls accepts the first one queued. When the queue
        // runs out, the result is null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (cls == null || next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        return null;
    }

    /**
     * Fails the test when no matching start was queued. Otherwise it launches the activity with
     * that exact intent, so its extras reach the screen.
     */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = started(cls);
        assertNotNull("started " + cls.getSimpleName(), intent);
        return open(cls, intent);
    }

    static void click(Activity activity, int id) {
        // performClick returns false when no click listener is set, so this also asserts that the
        // view reacts to taps.
        assertTrue(activity.findViewById(id).performClick());
        Screens.settle(400);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Returns 0 instead of throwing when the id is absent or no adapter is set yet. This lets
        // settleUntil polls begin before the list has loaded.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row of a list (laid out on screen) at the position. */
    static void tapRow(Activity activity, int listId, int position) {
        tap(activity.findViewById(listId), position);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * A finger drag on a pull/push layout: down, move by dp (positive pulls down, negative pushes up),
     * up. A push first scrolls its content to the end, as the user would.
     */
    static void drag(Activity activity, int layoutId, int dp) {
        ViewGroup layout = activity.findViewById(layoutId);
        View content = null;
        // If several children qualify, the last NestedScrollView or RecyclerView wins. If none
        // does, content stays null and both scroll steps are skipped.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof NestedScrollView || child instanceof RecyclerView) content = child;
        }
        // For a push (dp < 0) the content is first scrolled to its end, so the drag starts where
        // load-more applies. For a pull it is scrolled to the top.
        if (content instanceof NestedScrollView) content.scrollTo(0, dp < 0 ? ((NestedScrollView) content).getChildAt(0).getHeight() : 0);
        if (content instanceof RecyclerView) ((RecyclerView) content).scrollToPosition(dp < 0 ? ((RecyclerView) content).getAdapter().getItemCount() - 1 : 0);
        Screens.settle(100);
        // dp becomes pixels here. With the xhdpi qualifier the density is 2, so -200 dp moves the
        // finger 400 px up.
        float density = activity.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events, 16 ms apart, each add a tenth of the distance. For example, step 5 of
        // -200 dp at density 2 is y - 200 px.
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y + dp * density * step / 10, 0));
        }
        // UP lands at the full offset, 200 ms after DOWN.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dp * density, 0));
        // The layout must be a SuperSwipeRefreshLayout. The wait lasts up to 5000 ms, until both
        // refresh and load-more are over, and is followed by 100 ms for the rows to rebind.
        SuperSwipeRefreshLayout swipe = (SuperSwipeRefreshLayout) layout;
        Screens.settleUntil(() -> !swipe.isRefreshing() && !swipe.isLoadMore(), 5000);
        Screens.settle(100);
    }

    static List<String> names(Activity activity, int listId, int nameId) {
        return namesOf(activity.findViewById(listId), nameId);
    }

    /**
     * namesOf with nameId 0 only lays the list out, so the holder at position exists before the
     * click. The 800 ms settle covers whatever the click starts.
     */
    static void tap(RecyclerView list, int position) {
        namesOf(list, 0);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        Screens.settle(800);
    }

    /** Lays the whole list out and reads the text of the view with nameId in each row (0: none). */
    static List<String> namesOf(RecyclerView list, int nameId) {
        // The width is fixed at 720 px (360 dp at density 2) and the height is unspecified, so the
        // list can lay out every row rather than one screenful. Later lookups of any position
        // depend on this.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        // A nameId of 0 ends the loop at once, giving an empty list after the layout.
        for (int i = 0; i < list.getAdapter().getItemCount() && nameId != 0; i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(nameId)).getText().toString());
        }
        return out;
    }

    /** Binds the list's first row again, to the item given as JSON, as a list does when it reuses a row. */
    static View rebind(RecyclerView list, Class<?> type, String json) {
        // Keeps the holder already bound at position 0 and replaces the adapter's items with a
        // single item that Gson parses into type. It then binds that same holder, so the row's
        // views still hold whatever the previous item left in them.
        namesOf(list, 0);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ((BaseListAdapter) list.getAdapter()).setItems(new ArrayList<>(Collections.singletonList(new Gson().fromJson(json, type))));
        list.getAdapter().bindViewHolder(row, 0);
        Screens.settle(100);
        return row.itemView;
    }

    static int drawable(Activity activity, int imageId) {
        // Reads, through Robolectric's drawable shadow, the resource id the ImageView's drawable
        // was created from. Tests compare it against R.drawable ids.
        return shadowOf(((android.widget.ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** Reads a field the code under test keeps to itself (stand-in internals such as the map's markers). */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared there.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Opens the school page for SCHOOL and waits up to 5000 ms for the comments list to fill.
     */
    static org.jy.driving.ui.home.SchoolActivity school() {
        org.jy.driving.ui.home.SchoolActivity school = open(org.jy.driving.ui.home.SchoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), org.jy.driving.ui.home.SchoolActivity.class).putExtra("in_scode", SCHOOL));
        Screens.settleUntil(() -> rows(school, R.id.school_comments) > 0, 5000);
        return school;
    }

    /**
     * Applies Screens' status bar first, so the capture saved under name includes it.
     */
    static void shot(Activity activity, String name) throws java.io.IOException {
        Screens.applyStatusBar(activity);
        Screens.screenshot(activity, name);
    }

    /**
     * Sets the text directly, without sending key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
