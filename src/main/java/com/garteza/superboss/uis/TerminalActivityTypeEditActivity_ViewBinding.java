/*
 * Connects the edit screen's layout views to its fields and its submit button to onViewClicked.
 * unbind later undoes all of it. The superclass binding handles the title-bar views first.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.superboss.R;

public class TerminalActivityTypeEditActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private TerminalActivityTypeEditActivity target;

  private View tvSubmitView;

  public TerminalActivityTypeEditActivity_ViewBinding(TerminalActivityTypeEditActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalActivityTypeEditActivity_ViewBinding(final TerminalActivityTypeEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each view is required, so a layout missing one of these ids fails here instead of leaving a
    // null field.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.tvBackTitle = Utils.findRequiredViewAsType(source, R.id.tvBackTitle, "field 'tvBackTitle'", TextView.class);
    target.tvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tvActiveTitle, "field 'tvActiveTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    // The view is kept so unbind can remove its listener after the field is cleared.
    tvSubmitView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps sends at most one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TerminalActivityTypeEditActivity target = this.target;
    // A second unbind is rejected because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tvBackTitle = null;
    target.tvActiveTitle = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
