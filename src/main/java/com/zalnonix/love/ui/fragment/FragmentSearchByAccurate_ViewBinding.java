/*
 * Assigns the condition box and the tip container from the layout to FragmentSearchByAccurate, and
 * clears both again in unbind.
 */
package com.zalnonix.love.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class FragmentSearchByAccurate_ViewBinding implements Unbinder {
  private FragmentSearchByAccurate target;

  public FragmentSearchByAccurate_ViewBinding(FragmentSearchByAccurate target, View source) {
    this.target = target;

    // Binding throws if either id is missing or has the wrong view type.
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentSearchByAccurate target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCondition = null;
    target.llTip = null;
  }
}
