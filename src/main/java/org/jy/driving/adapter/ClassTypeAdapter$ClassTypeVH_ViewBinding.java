/*
 * Wires the seven views of a class-type row into a ClassTypeVH: two name labels, two price labels,
 * the apply label, the remarks and the market price. It nulls each of them on unbind under Butter
 * Knife's Unbinder contract. Each lookup fails if its id is absent from the row or is bound to a
 * view of another type. The binding keeps the target only until unbind, so a repeat unbind fails.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class ClassTypeAdapter$ClassTypeVH_ViewBinding implements Unbinder {
  private ClassTypeAdapter.ClassTypeVH target;

  public ClassTypeAdapter$ClassTypeVH_ViewBinding(ClassTypeAdapter.ClassTypeVH target,
      View source) {
    this.target = target;

    target.mClassTypeName = Utils.findRequiredViewAsType(source, R.id.class_type_name, "field 'mClassTypeName'", TextView.class);
    target.mClassTypePrice = Utils.findRequiredViewAsType(source, R.id.class_type_price, "field 'mClassTypePrice'", TextView.class);
    target.mClassTypeName2 = Utils.findRequiredViewAsType(source, R.id.class_type_name2, "field 'mClassTypeName2'", TextView.class);
    target.mClassTypeApply = Utils.findRequiredViewAsType(source, R.id.class_type_apply, "field 'mClassTypeApply'", TextView.class);
    target.mClassTypeRemarks = Utils.findRequiredViewAsType(source, R.id.class_type_remarks, "field 'mClassTypeRemarks'", TextView.class);
    target.mClassTypePrice2 = Utils.findRequiredViewAsType(source, R.id.class_type_price2, "field 'mClassTypePrice2'", TextView.class);
    target.mClassTypeMarketPrice = Utils.findRequiredViewAsType(source, R.id.class_type_market_price, "field 'mClassTypeMarketPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassTypeAdapter.ClassTypeVH target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassTypeName = null;
    target.mClassTypePrice = null;
    target.mClassTypeName2 = null;
    target.mClassTypeApply = null;
    target.mClassTypeRemarks = null;
    target.mClassTypePrice2 = null;
    target.mClassTypeMarketPrice = null;
  }
}
