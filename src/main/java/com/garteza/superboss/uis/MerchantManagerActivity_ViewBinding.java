/*
 * Connects MerchantManagerActivity's annotated fields and click handler to its inflated layout.
 * The constructor looks up each view by id and assigns it to the activity, and for clickable views
 * it installs a debouncing listener that forwards the click to onViewClicked. Clickable views are
 * also kept in private fields so unbind can detach their listeners. unbind clears the activity's
 * references and listeners, then defers to the base binding, and it can succeed only once per
 * instance.
 */
package com.garteza.superboss.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class MerchantManagerActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    /**
     * The activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private MerchantManagerActivity target;

    /**
     * These fields are held only so unbind can remove the listener from each clickable view.
     */
    private View tvContainSubView;
    private View tvAgentNameView;
    private View tvPosTypeNameView;
    private View tvStartDateView;
    private View tvCloseDateView;
    private View imgFoldView;
    private View tvClearView;
    private View btnSubmitView;
    private View btnQueryView;

    public MerchantManagerActivity_ViewBinding(MerchantManagerActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantManagerActivity_ViewBinding(final MerchantManagerActivity target, View source) {
        // The base class binds its own views before this class binds its fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view is not the declared type; the description strings name the field and method in that
        // error.
        target.tvContainSub = Utils.castView(view = Utils.findRequiredView(source, R.id.tvContainSub, "field 'tvContainSub' and method 'onViewClicked'"), R.id.tvContainSub, "field 'tvContainSub'", AppCompatTextView.class);
        tvContainSubView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
        // re-enable runs on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.tvLevelType = Utils.findRequiredViewAsType(source, R.id.tvLevelType, "field 'tvLevelType'", AppCompatTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", AppCompatTextView.class);
        target.etMerchantName = Utils.findRequiredViewAsType(source, R.id.etMerchantName, "field 'etMerchantName'", AppCompatEditText.class);
        target.etMerchantPhone = Utils.findRequiredViewAsType(source, R.id.etMerchantPhone, "field 'etMerchantPhone'", AppCompatEditText.class);
        target.etTerminalId = Utils.findRequiredViewAsType(source, R.id.etTerminalId, "field 'etTerminalId'", AppCompatEditText.class);
        target.tvAgentName = Utils.castView(view = Utils.findRequiredView(source, R.id.tvAgentName, "field 'tvAgentName' and method 'onViewClicked'"), R.id.tvAgentName, "field 'tvAgentName'", AppCompatTextView.class);
        tvAgentNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPosTypeName = Utils.castView(view = Utils.findRequiredView(source, R.id.tvPosTypeName, "field 'tvPosTypeName' and method 'onViewClicked'"), R.id.tvPosTypeName, "field 'tvPosTypeName'", AppCompatTextView.class);
        tvPosTypeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStartDate = Utils.castView(view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onViewClicked'"), R.id.tvStartDate, "field 'tvStartDate'", AppCompatTextView.class);
        tvStartDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCloseDate = Utils.castView(view = Utils.findRequiredView(source, R.id.tvCloseDate, "field 'tvCloseDate' and method 'onViewClicked'"), R.id.tvCloseDate, "field 'tvCloseDate'", AppCompatTextView.class);
        tvCloseDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgFold = Utils.castView(view = Utils.findRequiredView(source, R.id.imgFold, "field 'imgFold' and method 'onViewClicked'"), R.id.imgFold, "field 'imgFold'", AppCompatImageView.class);
        imgFoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linFold = Utils.findRequiredViewAsType(source, R.id.linFold, "field 'linFold'", LinearLayoutCompat.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // These three views are only clickable and have no activity field, so the lookup
        // description names only the method.
        view = Utils.findRequiredView(source, R.id.tvClear, "method 'onViewClicked'");
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnQuery, "method 'onViewClicked'");
        btnQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {

        MerchantManagerActivity target = this.target;
        // A second unbind fails loudly instead of running on fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the guard above trips on any repeated call.
        this.target = null;

        // Dropping the view references means the activity no longer holds its views after unbind.
        target.tvContainSub = null;
        target.tvLevelType = null;
        target.tvCount = null;
        target.etMerchantName = null;
        target.etMerchantPhone = null;
        target.etTerminalId = null;
        target.tvAgentName = null;
        target.tvPosTypeName = null;
        target.tvStartDate = null;
        target.tvCloseDate = null;
        target.imgFold = null;
        target.linFold = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listeners keeps a late click from reaching onViewClicked on an unbound
        // activity.
        tvContainSubView.setOnClickListener(null);
        tvContainSubView = null;
        tvAgentNameView.setOnClickListener(null);
        tvAgentNameView = null;
        tvPosTypeNameView.setOnClickListener(null);
        tvPosTypeNameView = null;
        tvStartDateView.setOnClickListener(null);
        tvStartDateView = null;
        tvCloseDateView.setOnClickListener(null);
        tvCloseDateView = null;
        imgFoldView.setOnClickListener(null);
        imgFoldView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        btnQueryView.setOnClickListener(null);
        btnQueryView = null;

        // The base class unbinds its own fields last, the reverse of the order used in
        // construction.
        super.unbind();
    }
}
