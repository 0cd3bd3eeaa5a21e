/*
 * Binds TerminalDistributeActivity's layout views to its fields and sends clicks on five of them
 * to its single onViewClicked method; unbind later undoes all of it. The one-argument constructor
 * uses the window's decor view as the search root. The two-argument constructor first lets the
 * TitleBarActivity binding do its part, then assigns the fields and attaches debounced click
 * listeners. Each clickable view is also kept in a private field here, so unbind can detach its
 * listener after the target's fields have been cleared. unbind can run only once; a second call
 * throws.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class TerminalDistributeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks this binding as cleared, which is what the guard in
   * unbind checks.
   */
  private TerminalDistributeActivity target;

  /**
   * Kept here rather than read back from target.imgSearch, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View imgSearchView;

  private View tvCheckView;

  private View tvSubmitView;

  private View tvTerminalNoStartView;

  private View tvTerminalNoEndView;

  public TerminalDistributeActivity_ViewBinding(TerminalDistributeActivity target) {
    // Any view in the activity's window can be found from the decor view, so the content view must
    // already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalDistributeActivity_ViewBinding(final TerminalDistributeActivity target,
      View source) {
    // The superclass binds the fields that TitleBarActivity declares, before this class binds its
    // own.
    super(target, source);

    this.target = target;

    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a layout missing any of these ids fails at bind time rather than later with a null field.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    // One lookup serves both the field and the listener, and the message names both so a failure
    // shows which binding needed the view.
    View view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearchView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, and the clicked view is passed through so
        // the handler can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.tvCheckNum = Utils.findRequiredViewAsType(source, R.id.tvCheckNum, "field 'tvCheckNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerminalNoStart, "field 'tvTerminalNoStart' and method 'onViewClicked'");
    target.tvTerminalNoStart = Utils.castView(view, R.id.tvTerminalNoStart, "field 'tvTerminalNoStart'", TextView.class);
    tvTerminalNoStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerminalNoEnd, "field 'tvTerminalNoEnd' and method 'onViewClicked'");
    target.tvTerminalNoEnd = Utils.castView(view, R.id.tvTerminalNoEnd, "field 'tvTerminalNoEnd'", TextView.class);
    tvTerminalNoEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layOperation is only bound as a field and gets no click listener.
    target.layOperation = Utils.findRequiredViewAsType(source, R.id.layOperation, "field 'layOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TerminalDistributeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the guard above instead of touching views a
    // second time.
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.check = null;
    target.tvCheckNum = null;
    target.tvCheck = null;
    target.tvSubmit = null;
    target.tvTerminalNoStart = null;
    target.tvTerminalNoEnd = null;
    target.layOperation = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity through target.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvTerminalNoStartView.setOnClickListener(null);
    tvTerminalNoStartView = null;
    tvTerminalNoEndView.setOnClickListener(null);
    tvTerminalNoEndView = null;

    // The superclass unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
