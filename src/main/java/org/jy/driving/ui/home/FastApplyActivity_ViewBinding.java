/*
 * Connects the views of a fast-apply screen to the fields of a FastApplyActivity, and later
 * disconnects them. The constructor finds each required view in the source view by id and casts it
 * to the type of its field. It also gives the code-request view and the submit view debounced
 * click listeners. unbind must come after construction, and it clears the fields and the listeners
 * in a single pass.
 */
package org.jy.driving.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class FastApplyActivity_ViewBinding implements Unbinder {
  private FastApplyActivity target;

  private View mApplyCodeGetView;
  private View mApplySubmitView;

  public FastApplyActivity_ViewBinding(final FastApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mApplyName = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'mApplyName'", EditText.class);
    target.mApplySchool = Utils.findRequiredViewAsType(source, R.id.apply_school, "field 'mApplySchool'", EditText.class);
    target.mApplyPhone = Utils.findRequiredViewAsType(source, R.id.apply_phone, "field 'mApplyPhone'", EditText.class);
    target.mApplyCode = Utils.findRequiredViewAsType(source, R.id.apply_code, "field 'mApplyCode'", EditText.class);
    // The uncast view is stored in mApplyCodeGetView so that unbind can remove its listener even
    // after the target's field has been set to null.
    view = Utils.findRequiredView(source, R.id.apply_code_get, "field 'mApplyCodeGet' and method 'onViewClicked'");
    target.mApplyCodeGet = Utils.castView(view, R.id.apply_code_get, "field 'mApplyCodeGet'", TextView.class);
    mApplyCodeGetView = view;
    // Both clickable views send their clicks to the same target.onViewClicked, passing along the
    // view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_submit, "field 'mApplySubmit' and method 'onViewClicked'");
    target.mApplySubmit = Utils.castView(view, R.id.apply_submit, "field 'mApplySubmit'", Button.class);
    mApplySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mApplyCodeLl = Utils.findRequiredViewAsType(source, R.id.apply_code_ll, "field 'mApplyCodeLl'", LinearLayout.class);
    target.mApplyCodeUnderline = Utils.findRequiredView(source, R.id.apply_code_underline, "field 'mApplyCodeUnderline'");
    target.mApplySuccessImg = Utils.findRequiredViewAsType(source, R.id.apply_success_img, "field 'mApplySuccessImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FastApplyActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplyName = null;
    target.mApplySchool = null;
    target.mApplyPhone = null;
    target.mApplyCode = null;
    target.mApplyCodeGet = null;
    target.mApplySubmit = null;
    target.mApplyCodeLl = null;
    target.mApplyCodeUnderline = null;
    target.mApplySuccessImg = null;

    // The listeners are removed through the saved views, not through the target's fields, because
    // those fields were set to null just above.
    mApplyCodeGetView.setOnClickListener(null);
    mApplyCodeGetView = null;
    mApplySubmitView.setOnClickListener(null);
    mApplySubmitView = null;
  }
}
