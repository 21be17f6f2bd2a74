/*
 * Binds VirtualActivity's two view fields from a source view and clears them again on unbind.
 * findRequiredViewAsType looks up each field by its id and expected type. unbind can succeed only
 * once: it sets target to null, so a second call throws IllegalStateException.
 */
package org.jy.driving.ui.train;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class VirtualActivity_ViewBinding implements Unbinder {
  private VirtualActivity target;

  public VirtualActivity_ViewBinding(VirtualActivity target, View source) {
    this.target = target;

    target.mVirtualStart = Utils.findRequiredViewAsType(source, R.id.virtual_start, "field 'mVirtualStart'", Button.class);
    target.mVirtualContent = Utils.findRequiredViewAsType(source, R.id.virtual_content, "field 'mVirtualContent'", TextView.class);
  }

  @Override
  public void unbind() {
    VirtualActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail instead of silently nulling the
    // fields again.
    this.target = null;

    target.mVirtualStart = null;
    target.mVirtualContent = null;
  }
}
