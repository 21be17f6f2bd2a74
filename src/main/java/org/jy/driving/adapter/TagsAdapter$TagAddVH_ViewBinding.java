/*
 * Binds the single ImageView of a TagsAdapter.TagAddVH, found by id in source and checked to be an
 * ImageView, and sets it to null in unbind. A second unbind finds target null and throws
 * IllegalStateException.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class TagsAdapter$TagAddVH_ViewBinding implements Unbinder {
  private TagsAdapter.TagAddVH target;

  public TagsAdapter$TagAddVH_ViewBinding(TagsAdapter.TagAddVH target, View source) {
    this.target = target;

    target.mTagsAdd = Utils.findRequiredViewAsType(source, R.id.tags_add, "field 'mTagsAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagsAdapter.TagAddVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsAdd = null;
  }
}
