/*
 * Connects BespeakSuccessActivity to its two buttons; ButterKnife.bind(this) constructs it with
 * the activity's window view. The constructor fills both Button fields and routes clicks on either
 * one to onViewClicked, and unbind reverses all of this once.
 */
package org.jy.driving.ui.reservation;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class BespeakSuccessActivity_ViewBinding implements Unbinder {
    private BespeakSuccessActivity target;

    private View bespeakBackView;
    private View bespeakSubscribeView;

    public BespeakSuccessActivity_ViewBinding(final BespeakSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so a renamed button fails when the
        // screen binds, not at the first click.
        view = Utils.findRequiredView(source, R.id.bespeak_back, "field 'mBespeakBack' and method 'onViewClicked'");
        target.mBespeakBack = Utils.castView(view, R.id.bespeak_back, "field 'mBespeakBack'", Button.class);
        bespeakBackView = view;
        // The debouncing listener drops clicks that arrive before its queued re-enable runs, so a
        // fast double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bespeak_subscribe, "field 'mBespeakSubscribe' and method 'onViewClicked'");
        target.mBespeakSubscribe = Utils.castView(view, R.id.bespeak_subscribe, "field 'mBespeakSubscribe'", Button.class);
        bespeakSubscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BespeakSuccessActivity target = this.target;
        // A second call throws, which is why the activity unbinds only in onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBespeakBack = null;
        target.mBespeakSubscribe = null;

        // Listeners are removed and the views dropped so that neither keeps a reference to the
        // destroyed activity.
        bespeakBackView.setOnClickListener(null);
        bespeakBackView = null;
        bespeakSubscribeView.setOnClickListener(null);
        bespeakSubscribeView = null;
    }
}
