/*
 * Binds the views of a terminal-management screen into fields of TerminalManagerActivity and wires
 * four clickable views to its single onViewClicked handler, on top of the title-bar bindings made
 * by the superclass constructor. The constructor looks up each view by id and type and keeps the
 * clickable ones so their listeners can be detached later. unbind reverses all of it. Calls must
 * run in the order construct, then unbind once; a second unbind throws, and the superclass
 * bindings are cleared last.
 */
package com.garteza.superboss.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class TerminalManagerActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * Held only until unbind, where a null value marks the bindings as already cleared.
     */
    private TerminalManagerActivity target;

    /**
     * Kept so unbind can remove the click listeners, since the activity has no field for these
     * four views.
     */
    private View linFilterView;
    private View tvDistributeView;
    private View tvDistributesView;
    private View tvModifyActivesView;

    /**
     * Uses the window's decor view as the search root, so every id must sit inside the activity's
     * view hierarchy.
     */
    public TerminalManagerActivity_ViewBinding(TerminalManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TerminalManagerActivity_ViewBinding(final TerminalManagerActivity target, View source) {
        // The superclass runs first, so the title-bar fields are set before these lookups.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from source or the view has a
        // different type. A layout change that drops or retypes one of these ids therefore fails
        // at bind time rather than later as a null field.
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", AppCompatTextView.class);
        target.tvTotalHint = Utils.findRequiredViewAsType(source, R.id.tvTotalHint, "field 'tvTotalHint'", AppCompatTextView.class);
        target.tvActivated = Utils.findRequiredViewAsType(source, R.id.tvActivated, "field 'tvActivated'", AppCompatTextView.class);
        target.tvUnActivate = Utils.findRequiredViewAsType(source, R.id.tvUnActivate, "field 'tvUnActivate'", AppCompatTextView.class);
        target.tvUnDistributeHint = Utils.findRequiredViewAsType(source, R.id.tvUnDistributeHint, "field 'tvUnDistributeHint'", AppCompatTextView.class);
        target.tvDistributeHint = Utils.findRequiredViewAsType(source, R.id.tvDistributeHint, "field 'tvDistributeHint'", AppCompatTextView.class);
        target.tvActivePosCount = Utils.findRequiredViewAsType(source, R.id.tvActivePosCount, "field 'tvActivePosCount'", AppCompatTextView.class);
        target.tvUnActivePosCount = Utils.findRequiredViewAsType(source, R.id.tvUnActivePosCount, "field 'tvUnActivePosCount'", AppCompatTextView.class);
        target.tvUnDistributePosCount = Utils.findRequiredViewAsType(source, R.id.tvUnDistributePosCount, "field 'tvUnDistributePosCount'", AppCompatTextView.class);
        target.tvDistributePosCount = Utils.findRequiredViewAsType(source, R.id.tvDistributePosCount, "field 'tvDistributePosCount'", AppCompatTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);

        // All four listeners forward to the same onViewClicked, which must tell the views apart by
        // id. The debouncing listener ignores clicks that arrive before the main thread has
        // handled the previous one, so a fast double tap gives one call.
        view = Utils.findRequiredView(source, R.id.linFilter, "method 'onViewClicked'");
        linFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvDistribute, "method 'onViewClicked'");
        tvDistributeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvDistributes, "method 'onViewClicked'");
        tvDistributesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvModifyActives, "method 'onViewClicked'");
        tvModifyActivesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind fail with the
        // exception instead of touching views that are already cleared.
        TerminalManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFilter = null;
        target.tvTotalHint = null;
        target.tvActivated = null;
        target.tvUnActivate = null;
        target.tvUnDistributeHint = null;
        target.tvDistributeHint = null;
        target.tvActivePosCount = null;
        target.tvUnActivePosCount = null;
        target.tvUnDistributePosCount = null;
        target.tvDistributePosCount = null;
        target.tvCount = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listeners drops the anonymous listeners that capture target, so these views
        // stop referencing the activity after unbind.
        linFilterView.setOnClickListener(null);
        linFilterView = null;
        tvDistributeView.setOnClickListener(null);
        tvDistributeView = null;
        tvDistributesView.setOnClickListener(null);
        tvDistributesView = null;
        tvModifyActivesView.setOnClickListener(null);
        tvModifyActivesView = null;

        // Called last, so the title-bar bindings are released after this class's own.
        super.unbind();
    }
}
