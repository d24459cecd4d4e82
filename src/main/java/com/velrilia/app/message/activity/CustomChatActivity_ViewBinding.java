/*
 * Butter Knife binding for CustomChatActivity: the constructor finds the back button, title and
 * fragment container by id in the source view and stores them in the activity's fields. unbind
 * clears them and works only once.
 */
package com.velrilia.app.message.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrilia.app.R;

public class CustomChatActivity_ViewBinding implements Unbinder {
  public CustomChatActivity target;

  @UiThread
  public CustomChatActivity_ViewBinding(CustomChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.img_basic_bar_back, "field 'mBackImageView'", ImageView.class);
    target.mBarTitler = Utils.findRequiredViewAsType(source, R.id.txt_basic_bar_title, "field 'mBarTitler'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomChatActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.mBackImageView = null;
    target.mBarTitler = null;
    target.mFrameLayout = null;
  }
}
