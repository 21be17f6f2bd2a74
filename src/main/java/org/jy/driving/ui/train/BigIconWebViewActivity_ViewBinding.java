/*
 * Connects BigIconWebViewActivity's progress bar and WebView fields to the layout views when
 * ButterKnife.bind(this) runs in onCreate, and clears them in unbind. Each lookup throws if the id
 * is missing or the view has another type, and a second unbind throws too.
 */
package org.jy.driving.ui.train;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class BigIconWebViewActivity_ViewBinding implements Unbinder {
  private BigIconWebViewActivity target;

  public BigIconWebViewActivity_ViewBinding(BigIconWebViewActivity target, View source) {
    this.target = target;

    target.mWebviewBar = Utils.findRequiredViewAsType(source, R.id.home_webview_bar, "field 'mWebviewBar'", ProgressBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    BigIconWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebviewBar = null;
    target.mWebview = null;
  }
}
