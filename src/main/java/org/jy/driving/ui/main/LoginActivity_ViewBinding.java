/*
 * Butter Knife binding for LoginActivity: the constructor finds each required view in source and
 * assigns it to the activity's fields, and wires the login, get-code and exit views to
 * onViewClicked through debouncing listeners. Those three views are also kept here so unbind can
 * detach their listeners. unbind may run once: it nulls the activity's view fields, removes the
 * listeners and drops its own references, and a second call throws IllegalStateException.
 */
package org.jy.driving.ui.main;

import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View loginButtonView;
    private View getCodeView;
    private View exitView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mLoginPhoto = Utils.findRequiredViewAsType(source, R.id.login_photo, "field 'mLoginPhoto'", EditText.class);
        target.mLoginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mLoginCode'", EditText.class);
        View view;
        // findRequiredView throws if the id is missing from the layout, with a message naming both
        // the field and the handler method that need it.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        loginButtonView = view;
        // The debouncing listener suppresses rapid repeat clicks before calling doClick; all three
        // views route to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLoginNestedSV = Utils.findRequiredViewAsType(source, R.id.login_NestedSV, "field 'mLoginNestedSV'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.login_get_code, "field 'mLoginGetCode' and method 'onViewClicked'");
        target.mLoginGetCode = Utils.castView(view, R.id.login_get_code, "field 'mLoginGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_exit, "field 'mLoginExit' and method 'onViewClicked'");
        target.mLoginExit = Utils.castView(view, R.id.login_exit, "field 'mLoginExit'", ImageView.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLoginPhotoLayout = Utils.findRequiredViewAsType(source, R.id.login_photo_layout, "field 'mLoginPhotoLayout'", TextInputLayout.class);
        target.mLoginCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_code_layout, "field 'mLoginCodeLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginPhoto = null;
        target.mLoginCode = null;
        target.mLoginBtn = null;
        target.mLoginNestedSV = null;
        target.mLoginGetCode = null;
        target.mLoginExit = null;
        target.mLoginPhotoLayout = null;
        target.mLoginCodeLayout = null;

        // Removing the listeners lets the views stop holding the anonymous classes, which
        // reference the activity.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
