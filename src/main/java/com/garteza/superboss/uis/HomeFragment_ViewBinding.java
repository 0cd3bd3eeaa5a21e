/*
 * Binds HomeFragment's view fields to views found by id under the given root view. It also routes
 * clicks on two images, imgCustom and imgAd, to the fragment's onViewClicked through debounced
 * listeners. Required lookups fail with an exception if a view is missing or has the wrong type,
 * so the constructor needs the fully inflated layout. unbind undoes all of it, can succeed only
 * once, and drops the click listeners so the views stop referring to the fragment.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.garteza.superboss.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Keeps the imgCustom view so unbind can detach its listener after the fragment fields are
     * cleared.
     */
    private View view7f0a01e8;

    /**
     * Same role for the imgAd view.
     */
    private View view7f0a01d9;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tvTitleBar, "field 'tvTitleBar'", RelativeLayout.class);
        // Found first as a plain View and cast afterwards, because the same view also needs a
        // click listener; the message names both the field and the method for error reports.
        View view = Utils.findRequiredView(source, R.id.imgCustom, "field 'imgCustom' and method 'onViewClicked'");
        target.imgCustom = Utils.castView(view, R.id.imgCustom, "field 'imgCustom'", ImageView.class);
        view7f0a01e8 = view;
        // Debouncing drops quick repeat clicks; both images call the same onViewClicked, which
        // tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
        target.recyclerFuncBig = Utils.findRequiredViewAsType(source, R.id.recycler_func_big, "field 'recyclerFuncBig'", RecyclerView.class);
        target.recyclerFunc = Utils.findRequiredViewAsType(source, R.id.recycler_func, "field 'recyclerFunc'", RecyclerView.class);
        target.layMarquee = Utils.findRequiredViewAsType(source, R.id.layMarquee, "field 'layMarquee'", LinearLayoutCompat.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.recyclerPos = Utils.findRequiredViewAsType(source, R.id.recycler_pos, "field 'recyclerPos'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvTradeFieldName = Utils.findRequiredViewAsType(source, R.id.tvTradeFieldName, "field 'tvTradeFieldName'", AppCompatTextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
        target.tvIncomeFieldName = Utils.findRequiredViewAsType(source, R.id.tvIncomeFieldName, "field 'tvIncomeFieldName'", AppCompatTextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", AppCompatTextView.class);
        target.tvCountFieldName = Utils.findRequiredViewAsType(source, R.id.tvCountFieldName, "field 'tvCountFieldName'", AppCompatTextView.class);
        target.tvPosCount = Utils.findRequiredViewAsType(source, R.id.tvPosCount, "field 'tvPosCount'", AppCompatTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.imgAd, "field 'imgAd' and method 'onViewClicked'");
        target.imgAd = Utils.castView(view2, R.id.imgAd, "field 'imgAd'", AppCompatImageView.class);
        view7f0a01d9 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewIndicator = Utils.findRequiredViewAsType(source, R.id.recyclerViewIndicator, "field 'recyclerViewIndicator'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleBar = null;
        target.imgCustom = null;
        target.bannerView = null;
        target.recyclerFuncBig = null;
        target.recyclerFunc = null;
        target.layMarquee = null;
        target.marqueeView = null;
        target.recyclerPos = null;
        target.scrollView = null;
        target.smartRefreshLayout = null;
        target.tvTradeFieldName = null;
        target.tvTotalAmount = null;
        target.tvIncomeFieldName = null;
        target.tvTotalCount = null;
        target.tvCountFieldName = null;
        target.tvPosCount = null;
        target.imgAd = null;
        target.recyclerViewIndicator = null;

        // Removing the listeners stops these views from holding a reference to the fragment
        // through the anonymous classes.
        view7f0a01e8.setOnClickListener(null);
        view7f0a01e8 = null;
        view7f0a01d9.setOnClickListener(null);
        view7f0a01d9 = null;
    }
}
