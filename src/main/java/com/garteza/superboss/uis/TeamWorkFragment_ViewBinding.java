/*
 * Binds and releases TeamWorkFragment's view fields. The constructor looks up each id in the
 * source view and assigns the matching field, throwing with the quoted field name when a required
 * view is missing or of the wrong type. unbind nulls those same fields and may run once per
 * binding; a second call throws.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

public class TeamWorkFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private TeamWorkFragment target;

    public TeamWorkFragment_ViewBinding(TeamWorkFragment target, View source) {
        this.target = target;

        // Looked up without a type check because the field is a plain View.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
        target.tvT1T0TeamTitle = Utils.findRequiredViewAsType(source, R.id.tvT1T0TeamTitle, "field 'tvT1T0TeamTitle'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.tvPosCount = Utils.findRequiredViewAsType(source, R.id.tvPosCount, "field 'tvPosCount'", TextView.class);
        target.linTotalDetail = Utils.findRequiredViewAsType(source, R.id.linTotalDetail, "field 'linTotalDetail'", LinearLayout.class);
        target.tvT1T2TeamTitle = Utils.findRequiredViewAsType(source, R.id.tvT1T2TeamTitle, "field 'tvT1T2TeamTitle'", TextView.class);
        target.tvFeedBackAmount = Utils.findRequiredViewAsType(source, R.id.tvFeedBackAmount, "field 'tvFeedBackAmount'", TextView.class);
        target.linFeedBack = Utils.findRequiredViewAsType(source, R.id.linFeedBack, "field 'linFeedBack'", LinearLayout.class);
        target.tvBenefitAmount = Utils.findRequiredViewAsType(source, R.id.tvBenefitAmount, "field 'tvBenefitAmount'", TextView.class);
        target.linBenefit = Utils.findRequiredViewAsType(source, R.id.linBenefit, "field 'linBenefit'", LinearLayout.class);
        target.tvDaBiaoAmount = Utils.findRequiredViewAsType(source, R.id.tvDaBiaoAmount, "field 'tvDaBiaoAmount'", TextView.class);
        target.linDaBiao = Utils.findRequiredViewAsType(source, R.id.linDaBiao, "field 'linDaBiao'", LinearLayout.class);
        target.rbTeam = Utils.findRequiredViewAsType(source, R.id.rbTeam, "field 'rbTeam'", RadioButton.class);
        target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rbPersonal, "field 'rbPersonal'", RadioButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TeamWorkFragment target = this.target;
        // Rejects a second unbind instead of silently clearing an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding holds no reference to the fragment afterwards.
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view hierarchy, so
        // any later access to these fields must happen only after a new binding.
        target.fakeStatusBar = null;
        target.toolbarTitleView = null;
        target.tvT1T0TeamTitle = null;
        target.tvTotalAmount = null;
        target.tvPosCount = null;
        target.linTotalDetail = null;
        target.tvT1T2TeamTitle = null;
        target.tvFeedBackAmount = null;
        target.linFeedBack = null;
        target.tvBenefitAmount = null;
        target.linBenefit = null;
        target.tvDaBiaoAmount = null;
        target.linDaBiao = null;
        target.rbTeam = null;
        target.rbPersonal = null;
        target.recyclerView = null;
        target.rg = null;
        target.smartRefreshLayout = null;
    }
}
