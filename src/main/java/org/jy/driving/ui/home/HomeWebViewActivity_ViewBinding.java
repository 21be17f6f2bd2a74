/*
 * Binds HomeWebViewActivity's progress bar and WebView from the source hierarchy into its fields,
 * throwing if either id is missing or of the wrong type. unbind clears both fields and throws
 * IllegalStateException if it is called a second time.
 */
package org.jy.driving.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class HomeWebViewActivity_ViewBinding implements Unbinder {
  private HomeWebViewActivity target;

  public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target, View source) {
    this.target = target;

    target.homeWebviewBar = Utils.findRequiredViewAsType(source, R.id.home_webview_bar, "field 'homeWebviewBar'", ProgressBar.class);
    target.homeWebview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'homeWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    HomeWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWebviewBar = null;
    target.homeWebview = null;
  }
}
