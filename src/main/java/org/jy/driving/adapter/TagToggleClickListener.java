/*
 * Click handler fixed to the tag position given to create; each click calls
 * TagsAdapter.onTagToggle with that position and the clicked view.
 */
package org.jy.driving.adapter;

import android.view.View;

final class TagToggleClickListener implements View.OnClickListener {
  private final TagsAdapter adapter;
  private final int position;

  private TagToggleClickListener(TagsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onTagToggle(position, view);
  }

  public static View.OnClickListener create(TagsAdapter adapter, int position) {
    return new TagToggleClickListener(adapter, position);
  }
}
