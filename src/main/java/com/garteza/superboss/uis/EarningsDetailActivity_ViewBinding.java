/*
 * Butter Knife binding for EarningsDetailActivity: the constructor looks up the six annotated
 * views in the given root and assigns them to the activity's fields, and unbind clears them again.
 * The one-argument constructor uses the window's decor view as that root. The superclass binding
 * runs first, so inherited fields are bound before these.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

public class EarningsDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private EarningsDetailActivity target;

    public EarningsDetailActivity_ViewBinding(EarningsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EarningsDetailActivity_ViewBinding(EarningsDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if an ID is missing from the inflated layout, so each of these
        // IDs must exist there.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
        target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EarningsDetailActivity target = this.target;
        // A second unbind fails fast because target is already null; the activity's fields are
        // nulled before the superclass clears its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fakeStatusBar = null;
        target.toolbarTitleView = null;
        target.toolbarLine = null;
        target.toolbarTitleLl = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        super.unbind();
    }
}
