/*
 * Forwards a view's click, along with the clicked view, to the adapter it was made for. The
 * constructor is private, so instances come only from create.
 */
package org.jy.driving.adapter;

import android.view.View;

/**
 * Sends clicks to onAddTagClick with the position fixed at creation time.
 */
final class TagAddClickListener implements View.OnClickListener {
  private final TagsAdapter adapter;
  private final int position;

  private TagAddClickListener(TagsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onAddTagClick(position, view);
  }

  /**
   * Each call makes a new listener; the return type exposes only View.OnClickListener.
   */
  public static View.OnClickListener create(TagsAdapter adapter, int position) {
    return new TagAddClickListener(adapter, position);
  }
}
