/*
 * Attaches MessageWebViewActivity's progress bar and WebView to their layout ids with type checks,
 * and sets both fields back to null on unbind. The lookups throw if either id is absent or has the
 * wrong class, and a second unbind throws.
 */
package org.jy.driving.ui.self;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class MessageWebViewActivity_ViewBinding implements Unbinder {
  private MessageWebViewActivity target;

  public MessageWebViewActivity_ViewBinding(MessageWebViewActivity target, View source) {
    this.target = target;

    target.mWebviewBar = Utils.findRequiredViewAsType(source, R.id.home_webview_bar, "field 'mWebviewBar'", ProgressBar.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    MessageWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebviewBar = null;
    target.mWebview = null;
  }
}
