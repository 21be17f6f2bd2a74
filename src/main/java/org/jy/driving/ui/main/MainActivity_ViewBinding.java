/*
 * Connects MainActivity's six bound view fields to views found by id in the given source view, and
 * clears them again on unbind.
 */
package org.jy.driving.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has the id or the view is not of the named class,
    // and the field name in the message shows which binding failed.
    target.mMainFr = Utils.findRequiredViewAsType(source, R.id.main_fr, "field 'mMainFr'", FrameLayout.class);
    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabHome'", RadioButton.class);
    target.mTabReservation = Utils.findRequiredViewAsType(source, R.id.tab_reservation, "field 'mTabReservation'", RadioButton.class);
    target.mTabSelf = Utils.findRequiredViewAsType(source, R.id.tab_self, "field 'mTabSelf'", RadioButton.class);
    target.mTabRg = Utils.findRequiredViewAsType(source, R.id.tab_rg, "field 'mTabRg'", RadioGroup.class);
    target.mTabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'mTabNews'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mMainFr = null;
    target.mTabHome = null;
    target.mTabReservation = null;
    target.mTabSelf = null;
    target.mTabRg = null;
    target.mTabNews = null;
  }
}
