/*
 * Binds the dialog's title, progress bar and cancel button, and routes cancel taps to click().
 * unbind drops those references and the listener, and it may run only once.
 */
package com.syvovio.crlgeneral.views.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvovio.crlgeneral.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  private ProgressDialog target;

  private View cancelClickView;

  public ProgressDialog_ViewBinding(ProgressDialog target) {
    // Looks the views up under the window's decor view, so it must run after setContentView has
    // filled the window.
    this(target, target.getWindow().getDecorView());
  }

  public ProgressDialog_ViewBinding(final ProgressDialog target, View source) {
    this.target = target;

    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.noticeTitle, "field 'noticeTitle'", TextView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.downloadProgress, "field 'downloadProgress'", ProgressBar.class);
    View view;
    // The cancel view is kept on its own so that unbind can detach its listener after the target's
    // fields are cleared.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'click'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelClickView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has already
    // handled, so a fast double tap calls click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    ProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitle = null;
    target.downloadProgress = null;
    target.cancel = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
