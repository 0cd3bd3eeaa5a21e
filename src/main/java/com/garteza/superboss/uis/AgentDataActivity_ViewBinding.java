/*
 * Connects the activity's annotated view fields to views in its layout and sends taps on the type
 * label to onViewClicked. The parent binding is built first so the title-bar views exist. Then
 * each view is looked up by id and cast, and a missing id throws with the field name in the
 * message. unbind reverses all of this and may run only once.
 */
package com.garteza.superboss.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class AgentDataActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private AgentDataActivity target;

    private View tvPosTypeView;

    public AgentDataActivity_ViewBinding(AgentDataActivity target) {
        // Without a given source view, the lookups search the whole window decor.
        this(target, target.getWindow().getDecorView());
    }

    public AgentDataActivity_ViewBinding(final AgentDataActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvDataTotalPosCountTitle = Utils.findRequiredViewAsType(source, R.id.tvDataTotalPosCountTitle, "field 'tvDataTotalPosCountTitle'", AppCompatTextView.class);
        target.tvDataActivePosCountTitle = Utils.findRequiredViewAsType(source, R.id.tvDataActivePosCountTitle, "field 'tvDataActivePosCountTitle'", AppCompatTextView.class);
        target.tvDataUnActivePosCountTitle = Utils.findRequiredViewAsType(source, R.id.tvDataUnActivePosCountTitle, "field 'tvDataUnActivePosCountTitle'", AppCompatTextView.class);
        // Fetched as a plain View first because the same view fills a field and also takes the
        // click listener, which unbind must detach later.
        tvPosTypeView = Utils.findRequiredView(source, R.id.tvPosType, "field 'tvPosType' and method 'onViewClicked'");
        target.tvPosType = Utils.castView(tvPosTypeView, R.id.tvPosType, "field 'tvPosType'", AppCompatTextView.class);
        // The debouncing wrapper filters out repeated taps before onViewClicked runs.
        tvPosTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", AppCompatTextView.class);
        target.tvTotalTrade = Utils.findRequiredViewAsType(source, R.id.tvTotalTrade, "field 'tvTotalTrade'", AppCompatTextView.class);
        target.tvTotalPosCount = Utils.findRequiredViewAsType(source, R.id.tvTotalPosCount, "field 'tvTotalPosCount'", AppCompatTextView.class);
        target.tvActivePosCount = Utils.findRequiredViewAsType(source, R.id.tvActivePosCount, "field 'tvActivePosCount'", AppCompatTextView.class);
        target.tvUnactivePosCount = Utils.findRequiredViewAsType(source, R.id.tvUnactivePosCount, "field 'tvUnactivePosCount'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AgentDataActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDataTotalPosCountTitle = null;
        target.tvDataActivePosCountTitle = null;
        target.tvDataUnActivePosCountTitle = null;
        target.tvPosType = null;
        target.tvSubTitle = null;
        target.tvTotalTrade = null;
        target.tvTotalPosCount = null;
        target.tvActivePosCount = null;
        target.tvUnactivePosCount = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaching the listener drops its reference to the activity.
        tvPosTypeView.setOnClickListener(null);
        tvPosTypeView = null;

        // The parent's views are released last, after this class's own fields.
        super.unbind();
    }
}
