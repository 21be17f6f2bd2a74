/*
 * Binds SettingActivity's about row, version row and login button, and sends clicks on all three
 * into its onViewClicked through debouncing listeners. The constructor looks up each view by id,
 * casts it and stores it both in the activity field and in a local field here. unbind clears the
 * fields and listeners and throws if it is called twice.
 */
package org.jy.driving.ui.self;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These are held only so unbind can remove the listeners attached in the constructor.
   */
  private View aboutView;
  private View versionView;
  private View logoutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // This fails with an exception naming the field if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.setting_about, "field 'mSettingAbout' and method 'onViewClicked'");
    target.mSettingAbout = Utils.castView(view, R.id.setting_about, "field 'mSettingAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_version, "field 'mSettingVersion' and method 'onViewClicked'");
    target.mSettingVersion = Utils.castView(view, R.id.setting_version, "field 'mSettingVersion'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'mSettingBtn' and method 'onViewClicked'");
    target.mSettingBtn = Utils.castView(view, R.id.setting_btn, "field 'mSettingBtn'", Button.class);
    logoutView = view;
    // All three listeners call the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The target is nulled first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingAbout = null;
    target.mSettingVersion = null;
    target.mSettingBtn = null;

    // Detaching the listeners drops the views' references back to the activity.
    aboutView.setOnClickListener(null);
    aboutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
