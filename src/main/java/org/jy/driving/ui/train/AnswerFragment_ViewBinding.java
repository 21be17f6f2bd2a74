/*
 * Connects AnswerFragment's eight @BindView fields to the views of its inflated layout and
 * disconnects them again. ButterKnife.bind(this, view) in the fragment's onCreateView constructs
 * this class with the root view, and the Unbinder it returns is the one onDestroyView calls.
 */
package org.jy.driving.ui.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.RatingBarView;

public class AnswerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings were already released.
   */
  private AnswerFragment target;

  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in the inflated layout with the listed view type;
    // otherwise findRequiredViewAsType throws, and its message carries the quoted field name.
    target.mAnswerItemTopic = Utils.findRequiredViewAsType(source, R.id.answer_item_topic, "field 'mAnswerItemTopic'", TextView.class);
    target.mAnswerItemImg = Utils.findRequiredViewAsType(source, R.id.answer_item_img, "field 'mAnswerItemImg'", ImageView.class);
    target.mAnswerItemOption = Utils.findRequiredViewAsType(source, R.id.answer_item_option, "field 'mAnswerItemOption'", RecyclerView.class);
    target.mAnswerItemAnalysis = Utils.findRequiredViewAsType(source, R.id.answer_item_analysis, "field 'mAnswerItemAnalysis'", LinearLayout.class);
    target.mAnswerItemAnswer = Utils.findRequiredViewAsType(source, R.id.answer_item_answer, "field 'mAnswerItemAnswer'", TextView.class);
    target.mAnswerItemRank = Utils.findRequiredViewAsType(source, R.id.answer_item_rank, "field 'mAnswerItemRank'", RatingBarView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.answer_item_web_view, "field 'mWebview'", WebView.class);
    target.mAnswerItemSubmit = Utils.findRequiredViewAsType(source, R.id.answer_item_submit, "field 'mAnswerItemSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree once its view is
    // destroyed.
    target.mAnswerItemTopic = null;
    target.mAnswerItemImg = null;
    target.mAnswerItemOption = null;
    target.mAnswerItemAnalysis = null;
    target.mAnswerItemAnswer = null;
    target.mAnswerItemRank = null;
    target.mWebview = null;
    target.mAnswerItemSubmit = null;
  }
}
