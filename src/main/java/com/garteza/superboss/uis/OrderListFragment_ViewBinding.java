/*
 * Binds an order-list fragment's layout to the fragment's view fields and routes clicks on
 * thirteen of those views to the fragment's single onViewClicked method. The constructor does all
 * lookups and listener wiring against one root view, storing nineteen views on the fragment and
 * keeping every clickable view in a field of its own. unbind undoes both halves: it clears the
 * fragment's fields and detaches each listener. It must be called at most once after construction,
 * because a second call finds the target already cleared and throws.
 */
package com.garteza.superboss.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It stays set until unbind, and a null value is how unbind tells that
     * the bindings were already cleared.
     */
    private OrderListFragment target;

    /**
     * Each of these thirteen fields keeps one clickable view so unbind can remove its listener
     * later. tvClear and btnQuery are held only here, since the fragment has no fields for them.
     */
    private View view7f0a046a;
    private View view7f0a0564;
    private View view7f0a0562;
    private View view7f0a04f6;
    private View view7f0a0567;
    private View view7f0a043e;
    private View view7f0a0505;
    private View view7f0a0431;
    private View view7f0a0532;
    private View view7f0a0465;
    private View view7f0a01ed;
    private View view7f0a0464;
    private View view7f0a00c7;

    /**
     * Every lookup here is required, so a layout missing any of these ids makes construction fail
     * with an exception whose message uses the description string, for example naming field
     * 'tvContainSub' and method 'onViewClicked'.
     */
    public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view between lookup, cast, storage and
        // listener setup.
        View view;
        // Clickable fields follow a fixed order: find the view once, cast it into the fragment
        // field, keep it for unbind, then attach the listener. The same view object serves all
        // four steps.
        view = Utils.findRequiredView(source, R.id.tvContainSub, "field 'tvContainSub' and method 'onViewClicked'");
        target.tvContainSub = Utils.castView(view, R.id.tvContainSub, "field 'tvContainSub'", AppCompatTextView.class);
        view7f0a046a = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, then forwards the clicked view. Since every listener calls the same method,
        // onViewClicked must tell the sources apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields that take no clicks use the combined find-and-cast call. They need no entry among
        // the view fields because there is no listener to detach.
        target.tvLevelType = Utils.findRequiredViewAsType(source, R.id.tvLevelType, "field 'tvLevelType'", AppCompatTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", AppCompatTextView.class);
        target.etMerchantNo = Utils.findRequiredViewAsType(source, R.id.etMerchantNo, "field 'etMerchantNo'", AppCompatEditText.class);
        target.etTerminalId = Utils.findRequiredViewAsType(source, R.id.etTerminalId, "field 'etTerminalId'", AppCompatEditText.class);
        target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.etOrderNo, "field 'etOrderNo'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tvTradeSTime, "field 'tvTradeSTime' and method 'onViewClicked'");
        target.tvTradeSTime = Utils.castView(view, R.id.tvTradeSTime, "field 'tvTradeSTime'", AppCompatTextView.class);
        view7f0a0564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTradeETime, "field 'tvTradeETime' and method 'onViewClicked'");
        target.tvTradeETime = Utils.castView(view, R.id.tvTradeETime, "field 'tvTradeETime'", AppCompatTextView.class);
        view7f0a0562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPayWay, "field 'tvPayWay' and method 'onViewClicked'");
        target.tvPayWay = Utils.castView(view, R.id.tvPayWay, "field 'tvPayWay'", AppCompatTextView.class);
        view7f0a04f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTradeType, "field 'tvTradeType' and method 'onViewClicked'");
        target.tvTradeType = Utils.castView(view, R.id.tvTradeType, "field 'tvTradeType'", AppCompatTextView.class);
        view7f0a0567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAgentName, "field 'tvAgentName' and method 'onViewClicked'");
        target.tvAgentName = Utils.castView(view, R.id.tvAgentName, "field 'tvAgentName'", AppCompatTextView.class);
        view7f0a043e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPosTypeName, "field 'tvPosTypeName' and method 'onViewClicked'");
        target.tvPosTypeName = Utils.castView(view, R.id.tvPosTypeName, "field 'tvPosTypeName'", AppCompatTextView.class);
        view7f0a0505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvActiveType, "field 'tvActiveType' and method 'onViewClicked'");
        target.tvActiveType = Utils.castView(view, R.id.tvActiveType, "field 'tvActiveType'", AppCompatTextView.class);
        view7f0a0431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onViewClicked'");
        target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", AppCompatTextView.class);
        view7f0a0532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCloseDate, "field 'tvCloseDate' and method 'onViewClicked'");
        target.tvCloseDate = Utils.castView(view, R.id.tvCloseDate, "field 'tvCloseDate'", AppCompatTextView.class);
        view7f0a0465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imgFold is an image view rather than a text view, but it shares the same click handler
        // as the filter fields.
        view = Utils.findRequiredView(source, R.id.imgFold, "field 'imgFold' and method 'onViewClicked'");
        target.imgFold = Utils.castView(view, R.id.imgFold, "field 'imgFold'", AppCompatImageView.class);
        view7f0a01ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // linFold gets no listener here; any folding it does has to be driven from the fragment's
        // click handler.
        target.linFold = Utils.findRequiredViewAsType(source, R.id.linFold, "field 'linFold'", LinearLayoutCompat.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The field is named refreshLayout while the layout id is smart_refresh_layout, so
        // renaming either one means updating this lookup.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The description mentions only the method because tvClear has no fragment field. Only its
        // listener is set, and the view stays reachable only through view7f0a0464.
        view = Utils.findRequiredView(source, R.id.tvClear, "method 'onViewClicked'");
        view7f0a0464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnQuery is wired the same way as tvClear: no fragment field, only a listener sent to
        // the shared handler.
        view = Utils.findRequiredView(source, R.id.btnQuery, "method 'onViewClicked'");
        view7f0a00c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local and this.target is cleared before any other work. That
        // way a repeated call hits the null check and throws instead of nulling fields twice.
        OrderListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields stops it from referring to views from a torn-down
        // layout. Code that reads these fields after unbind will see null.
        target.tvContainSub = null;
        target.tvLevelType = null;
        target.tvCount = null;
        target.etMerchantNo = null;
        target.etTerminalId = null;
        target.etOrderNo = null;
        target.tvTradeSTime = null;
        target.tvTradeETime = null;
        target.tvPayWay = null;
        target.tvTradeType = null;
        target.tvAgentName = null;
        target.tvPosTypeName = null;
        target.tvActiveType = null;
        target.tvStartDate = null;
        target.tvCloseDate = null;
        target.imgFold = null;
        target.linFold = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Each listener is an anonymous class that captures the fragment. Removing it before
        // dropping the view reference keeps a view that outlives this binding from holding the
        // fragment.
        view7f0a046a.setOnClickListener(null);
        view7f0a046a = null;
        view7f0a0564.setOnClickListener(null);
        view7f0a0564 = null;
        view7f0a0562.setOnClickListener(null);
        view7f0a0562 = null;
        view7f0a04f6.setOnClickListener(null);
        view7f0a04f6 = null;
        view7f0a0567.setOnClickListener(null);
        view7f0a0567 = null;
        view7f0a043e.setOnClickListener(null);
        view7f0a043e = null;
        view7f0a0505.setOnClickListener(null);
        view7f0a0505 = null;
        view7f0a0431.setOnClickListener(null);
        view7f0a0431 = null;
        view7f0a0532.setOnClickListener(null);
        view7f0a0532 = null;
        view7f0a0465.setOnClickListener(null);
        view7f0a0465 = null;
        view7f0a01ed.setOnClickListener(null);
        view7f0a01ed = null;
        view7f0a0464.setOnClickListener(null);
        view7f0a0464 = null;
        view7f0a00c7.setOnClickListener(null);
        view7f0a00c7 = null;
    }
}
