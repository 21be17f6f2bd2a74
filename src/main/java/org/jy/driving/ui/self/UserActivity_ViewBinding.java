/*
 * Binds the profile screen's twelve views into the activity's fields and makes the avatar row call
 * onViewClicked. The lookups run against the given root view, so it must already hold the inflated
 * layout. Only the avatar row gets a listener, so it is the only view this binder keeps for unbind
 * to detach.
 */
package org.jy.driving.ui.self;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View userHeadView;

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'mUserHeadImg'", ImageView.class);
    // The avatar row is found once as a plain View, so the same object can be both cast into
    // mUserHead and given the click listener.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onViewClicked'");
    target.mUserHead = Utils.castView(view, R.id.user_head, "field 'mUserHead'", RelativeLayout.class);
    userHeadView = view;
    // The debouncing wrapper drops taps arriving in quick succession, which limits repeated
    // launches of the upload screen from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", RelativeLayout.class);
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'mUserPhoneTv'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", RelativeLayout.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'mUserIdTv'", TextView.class);
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", RelativeLayout.class);
    target.mUserSchoolTv = Utils.findRequiredViewAsType(source, R.id.user_school_tv, "field 'mUserSchoolTv'", TextView.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", RelativeLayout.class);
    // The two underlines are plain Views, so no type cast is needed.
    target.mUserIdUnderline = Utils.findRequiredView(source, R.id.user_id_underline, "field 'mUserIdUnderline'");
    target.mUserSchoolUnderline = Utils.findRequiredView(source, R.id.user_school_underline, "field 'mUserSchoolUnderline'");
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A repeated unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadImg = null;
    target.mUserHead = null;
    target.mUserNameTv = null;
    target.mUserName = null;
    target.mUserPhoneTv = null;
    target.mUserPhone = null;
    target.mUserIdTv = null;
    target.mUserId = null;
    target.mUserSchoolTv = null;
    target.mUserSchool = null;
    target.mUserIdUnderline = null;
    target.mUserSchoolUnderline = null;

    userHeadView.setOnClickListener(null);
    userHeadView = null;
  }
}
