/*
 * Checks the coroutine-based listener helpers for RecyclerView. Each helper takes a coroutine
 * context and an init block that installs handlers, and those handlers must later run with exactly
 * that context when the RecyclerView fires the matching callback. A three-row adapter is laid out
 * so its rows attach, and then a down event is offered for interception. Both handlers append to
 * one list, so its final order shows the attach calls for rows 0 to 2 before the touch.
 */
package org.jetbrains.anko.recyclerview.v7.coroutines;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.experimental.AbstractCoroutineContextElement;
import kotlin.coroutines.experimental.CoroutineContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewCoroutineListenersTest {

    @Test
    public void handlersSetInInitRunInTheGivenContextWhenTheRecyclerViewCalls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Three plain TextView rows, each showing "row " plus its position, so the attach handler
        // can tell them apart.
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // An element with its own fresh key, so assertSame can tell this context from any default
        // one.
        CoroutineContext context = new AbstractCoroutineContextElement(new CoroutineContext.Key<CoroutineContext.Element>() {
        }) {
        };
        List<Object> seen = new ArrayList<>();
        RecyclerviewV7CoroutinesListenersWithCoroutinesKt.onChildAttachStateChangeListener(rv, context, listener -> {
            listener.onChildViewAttachedToWindow((view, c) -> {
                assertSame(context, c.getContext());
                return seen.add(((TextView) view).getText().toString());
            });
            return Unit.INSTANCE;
        });
        RecyclerviewV7CoroutinesListenersWithCoroutinesKt.onItemTouchListener(rv, context, listener -> {
            // The true given with the handler is the answer the test expects onInterceptTouchEvent
            // to return, as the final assertion checks.
            listener.onInterceptTouchEvent(true, (recyclerView, event, c) -> {
                assertSame(context, c.getContext());
                // Records the event's masked action, or -1 if the callback is handed a different
                // RecyclerView.
                return seen.add(recyclerView == rv ? event.getActionMasked() : -1);
            });
            return Unit.INSTANCE;
        });

        activity.setContentView(rv, new ViewGroup.LayoutParams(200, 400));
        // The exact 200x400 measure and layout make the layout manager create and attach all three
        // rows before the touch is sent.
        rv.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 200, 400);
        long now = SystemClock.uptimeMillis();
        boolean intercepted = rv.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

        // ACTION_DOWN is recorded as its int value, after the three rows.
        assertEquals(List.of("row 0", "row 1", "row 2", MotionEvent.ACTION_DOWN), seen);
        assertTrue(intercepted);
    }
}
