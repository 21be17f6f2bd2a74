/*
 * Connects LearnIconActivity's list and title fields to the layout views when
 * ButterKnife.bind(this) runs, and nulls them in unbind. A missing id or a wrong view type makes
 * the lookup throw, and calling unbind twice throws.
 */
package org.jy.driving.ui.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LearnIconActivity_ViewBinding implements Unbinder {
  private LearnIconActivity target;

  public LearnIconActivity_ViewBinding(LearnIconActivity target, View source) {
    this.target = target;

    target.mLearnIconRv = Utils.findRequiredViewAsType(source, R.id.learn_icon_rv, "field 'mLearnIconRv'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearnIconRv = null;
    target.mTitle = null;
  }
}
