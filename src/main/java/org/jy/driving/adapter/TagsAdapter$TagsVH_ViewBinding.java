/*
 * Binds the single TextView of a TagsAdapter.TagsVH from source, failing if the id is missing or
 * is not a TextView, and sets it to null in unbind. After the first unbind, a repeated call throws
 * IllegalStateException.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class TagsAdapter$TagsVH_ViewBinding implements Unbinder {
  private TagsAdapter.TagsVH target;

  public TagsAdapter$TagsVH_ViewBinding(TagsAdapter.TagsVH target, View source) {
    this.target = target;

    target.mTagsTv = Utils.findRequiredViewAsType(source, R.id.tags_tv, "field 'mTagsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TagsAdapter.TagsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsTv = null;
  }
}
