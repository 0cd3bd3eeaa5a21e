/*
 * Connects ShareFinalActivity's annotated fields to views found by id under a source view and
 * routes clicks on the save button to onViewClicked. Every lookup is required and fails if the
 * view is missing or has the wrong type, so binding must happen after the activity's layout is
 * set. unbind clears the fields and the click listener, and it may be called only once.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zlylib.horizontalviewlib.HorizontalView;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;

public class ShareFinalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a second call.
     */
    private ShareFinalActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity field has been cleared.
     */
    private View tvSaveView;

    @UiThread
    public ShareFinalActivity_ViewBinding(ShareFinalActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareFinalActivity_ViewBinding(final ShareFinalActivity target, View source) {
        this.target = target;

        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
        target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
        target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
        target.forecastCityPicker = Utils.findRequiredViewAsType(source, R.id.forecast_city_picker, "field 'forecastCityPicker'", HorizontalView.class);
        // The save button is looked up once and used for both the field and the click binding.
        View view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", LinearLayout.class);
        tvSaveView = view;
        // The debouncing listener drops clicks that arrive right after one already handled, then
        // passes the clicked view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relayContent = Utils.findRequiredViewAsType(source, R.id.relayContent, "field 'relayContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFinalActivity target = this.target;
        // A second unbind throws here because target was cleared by the first.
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
