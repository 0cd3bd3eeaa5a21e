/*
 * Binds ShareFinaloldActivity's views by id and wires the save button's click. The constructor
 * fills each annotated field with a required lookup and routes tvSave clicks to onViewClicked.
 * unbind clears those fields and the listener.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zlylib.horizontalviewlib.HorizontalView;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

public class ShareFinaloldActivity_ViewBinding implements Unbinder {
    private ShareFinaloldActivity target;

    private View tvSaveView;

    /**
     * Searches the window's decor view, so the lookups cover the whole activity layout.
     */
    public ShareFinaloldActivity_ViewBinding(ShareFinaloldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareFinaloldActivity_ViewBinding(final ShareFinaloldActivity target, View source) {
        this.target = target;

        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
        target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
        target.forecastCityPicker = Utils.findRequiredViewAsType(source, R.id.forecast_city_picker, "field 'forecastCityPicker'", HorizontalView.class);
        // The save button is looked up once and kept as a plain View, so it can be cast for the
        // field and later have its listener removed.
        View view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", LinearLayout.class);
        tvSaveView = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been reset.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relayContent = Utils.findRequiredViewAsType(source, R.id.relayContent, "field 'relayContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShareFinaloldActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fakeStatusBar = null;
        target.toolbarTitleView = null;
        target.toolbarLine = null;
        target.toolbarTitleLl = null;
        target.forecastCityPicker = null;
        target.tvSave = null;
        target.relayContent = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
