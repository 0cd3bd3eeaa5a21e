/*
 * Links ApplyPosActivity's view fields to the views with matching ids in a root view, and later
 * clears them. The superclass binds its own fields first, and unbind clears this class's fields
 * before handing off to the superclass.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

public class ApplyPosActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ApplyPosActivity target;

  public ApplyPosActivity_ViewBinding(ApplyPosActivity target) {
    // Using the window's decor view as the root lets every view in the activity's content be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyPosActivity_ViewBinding(ApplyPosActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the id is missing, and the message names the field; the AsType
    // variants also check the view's class.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ApplyPosActivity target = this.target;
    // The target is set to null at once, so a second unbind call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.bannerView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // The superclass clears its own bindings after this class's fields are released.
    super.unbind();
  }
}
