/*
 * ButterKnife binding for ApplySuccessActivity: the constructor finds both buttons, the text and
 * the image by id, stores them in the activity's fields and routes both button clicks through
 * debounced listeners to onViewClicked. unbind clears those fields and click listeners and drops
 * the target, and a second call throws.
 */
package org.jy.driving.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class ApplySuccessActivity_ViewBinding implements Unbinder {
    private ApplySuccessActivity target;

    private View backView;
    private View subscribeView;

    /**
     * Each required lookup throws if its id is missing from source, naming the field and method in
     * the message.
     */
    public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bespeak_back, "field 'mBespeakBack' and method 'onViewClicked'");
        target.mBespeakBack = Utils.castView(view, R.id.bespeak_back,
                "field 'mBespeakBack'", Button.class);
        // The button views are kept so that unbind can remove their click listeners.
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bespeak_subscribe, "field 'mBespeakSubscribe' and method 'onViewClicked'");
        target.mBespeakSubscribe = Utils.castView(view, R.id.bespeak_subscribe,
                "field 'mBespeakSubscribe'", Button.class);
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mBespeakText = Utils.findRequiredViewAsType(source, R.id.bespeak_text,
                "field 'mBespeakText'", TextView.class);
        target.mBespeakImg = Utils.findRequiredViewAsType(source, R.id.bespeak_img,
                "field 'mBespeakImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        ApplySuccessActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBespeakBack = null;
        target.mBespeakSubscribe = null;
        target.mBespeakText = null;
        target.mBespeakImg = null;

        backView.setOnClickListener(null);
        backView = null;
        subscribeView.setOnClickListener(null);
        subscribeView = null;
    }
}
