/*
 * Resolves the fragment's two views from the inflated layout into its fields, and clears them
 * again on unbind.
 */
package com.syvovio.crlgeneral.views.fragments.phasetwo;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class PhaseTwoMainFragment_ViewBinding implements Unbinder {
  private PhaseTwoMainFragment target;

  public PhaseTwoMainFragment_ViewBinding(PhaseTwoMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time.
    target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
    target.itemList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'itemList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhaseTwoMainFragment target = this.target;
    // A second unbind fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImg = null;
    target.itemList = null;
  }
}
