/*
 * Looks up the answer-number TextView in a row view and stores it in an AnswerVH, then clears that
 * reference again under Butter Knife's Unbinder contract.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class AnswerCardAdapter$AnswerVH_ViewBinding implements Unbinder {
  private AnswerCardAdapter.AnswerVH target;

  public AnswerCardAdapter$AnswerVH_ViewBinding(AnswerCardAdapter.AnswerVH target, View source) {
    this.target = target;

    target.mItemItemAnswer = Utils.findRequiredViewAsType(source, R.id.item_item_answer, "field 'mItemItemAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerCardAdapter.AnswerVH target = this.target;
    // Only the first unbind succeeds; a second call finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemItemAnswer = null;
  }
}
