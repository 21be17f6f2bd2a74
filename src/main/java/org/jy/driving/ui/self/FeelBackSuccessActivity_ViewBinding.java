/*
 * Binds the feedback-success screen's back button to its activity and routes clicks on it to the
 * activity's onViewClicked handler. The constructor finds the view by id, casts it to a Button for
 * the activity field and keeps the raw view so unbind can remove its listener. A second call to
 * unbind throws instead of failing silently.
 */
package org.jy.driving.ui.self;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class FeelBackSuccessActivity_ViewBinding implements Unbinder {
  private FeelBackSuccessActivity target;

  private View bespeakBackView;

  public FeelBackSuccessActivity_ViewBinding(final FeelBackSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message string names the field and
    // method so that error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.bespeak_back, "field 'mBespeakBack' and method 'onViewClicked'");
    target.mBespeakBack = Utils.castView(view, R.id.bespeak_back, "field 'mBespeakBack'", Button.class);
    bespeakBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeelBackSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBespeakBack = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // back into a released activity.
    bespeakBackView.setOnClickListener(null);
    bespeakBackView = null;
  }
}
