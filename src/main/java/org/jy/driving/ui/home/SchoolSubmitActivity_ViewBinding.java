/*
 * Fills the five view fields of SchoolSubmitActivity from the given view tree by resource id, and
 * clears them again on unbind. No listeners are attached here; the activity sets its rating and
 * submit listeners itself in showTags.
 */
package org.jy.driving.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import org.jy.driving.R;

public class SchoolSubmitActivity_ViewBinding implements Unbinder {
  private SchoolSubmitActivity target;

  public SchoolSubmitActivity_ViewBinding(SchoolSubmitActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing from view or if the found view is not of the given
    // class, and it names the field in the message.
    target.mSubmitStar = Utils.findRequiredViewAsType(view, R.id.submit_star, "field 'mSubmitStar'", RatingBar.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(view, R.id.submit_tv, "field 'mSubmitTv'", EditText.class);
    target.mSchoolTags = Utils.findRequiredViewAsType(view, R.id.school_tags, "field 'mSchoolTags'", FlexboxLayout.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(view, R.id.submit_button, "field 'mSubmitButton'", Button.class);
    target.mSchoolTagsRv = Utils.findRequiredViewAsType(view, R.id.school_tags_rv, "field 'mSchoolTagsRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolSubmitActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitStar = null;
    target.mSubmitTv = null;
    target.mSchoolTags = null;
    target.mSubmitButton = null;
    target.mSchoolTagsRv = null;
  }
}
