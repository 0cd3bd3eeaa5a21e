/*
 * Connects a MineFragment to its inflated layout: the constructor looks up each required view by
 * ID and stores it in the fragment's fields. It also routes clicks on four of those views (member,
 * info row, log-out, invite code) to the fragment's single onViewClicked method. unbind reverses
 * this by nulling the fragment's fields and removing the click listeners, and it may be called
 * only once per instance. The constructor needs a view that already contains every listed ID,
 * because a missing one makes the lookup fail.
 */
package com.garteza.superboss.uis;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garteza.superboss.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private MineFragment target;

    /**
     * Views that get click listeners are also kept here, apart from the fragment's fields, so
     * unbind can still detach their listeners after those fields are nulled.
     */
    private View tvMemberClick;
    private View relayMineInfoClick;
    private View tvLogOutClick;
    private View tvInviteCodeClick;

    public MineFragment_ViewBinding(final MineFragment target,View view) {
        this.target = target;
        // The string argument only names the field in the error raised when the ID is absent from
        // the layout.
        target.fakeStatusBar = Utils.findRequiredView(view, R.id.fake_status_bar,"field 'fakeStatusBar'");

        target.imgAvatar = Utils.findRequiredViewAsType(view, R.id.imgAvatar,"field 'imgAvatar'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tvPhone,"field 'tvPhone'", TextView.class);
        // Clickable views are found untyped first and then cast, so one lookup serves both the
        // typed field and the listener.
        View tvMemberView = Utils.findRequiredView(view, R.id.tvMember, "field 'tvMember' and method 'onViewClicked'");
        target.tvMember = Utils.castView(tvMemberView,R.id.tvMember, "field 'tvMember'", TextView.class);
        tvMemberClick = tvMemberView;
        // The debouncing listener filters rapid repeat taps; all four clickable views call the
        // same handler, which tells them apart by the view passed in.
        tvMemberClick.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0) {target.onViewClicked(p0);}});
        target.tvIdentityName = Utils.findRequiredViewAsType(view, R.id.tvIdentityName,"field 'tvIdentityName'", TextView.class);

        View relayMineInfoView = Utils.findRequiredView(view, R.id.relayMineInfo, "field 'relayMineInfo' and method 'onViewClicked'");
        target.relayMineInfo = Utils.castView(relayMineInfoView, R.id.relayMineInfo, "field 'relayMineInfo'", RelativeLayout.class);
        relayMineInfoClick = relayMineInfoView;
        relayMineInfoClick.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0) {target.onViewClicked(p0);}});

        View tvLogOutView = Utils.findRequiredView(view, R.id.tvLogOut, "field 'tvLogOut' and method 'onViewClicked'");
        target.tvLogOut = Utils.castView(tvLogOutView,R.id.tvLogOut, "field 'tvLogOut'", TextView.class);
        tvLogOutClick = tvLogOutView;
        tvLogOutClick.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0) {target.onViewClicked(p0);}});
        View tvInviteCodeView = Utils.findRequiredView(view, R.id.tvInviteCode, "field 'tvInviteCode' and method 'onViewClicked'");
        target.tvInviteCode = Utils.castView(tvInviteCodeView,R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
        tvInviteCodeClick = tvInviteCodeView;
        tvInviteCodeClick.setOnClickListener(new DebouncingOnClickListener() {@Override
            public void doClick(View p0) {target.onViewClicked(p0);}});

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,"field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smart_refresh_layout,"field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fakeStatusBar = null;
        target.imgAvatar = null;
        target.tvPhone = null;
        target.tvMember = null;
        target.tvIdentityName = null;
        target.relayMineInfo = null;
        target.tvLogOut = null;
        target.tvInviteCode = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        // Detaching the listeners drops the anonymous classes that captured the fragment, so these
        // views no longer keep it reachable.
        tvMemberClick.setOnClickListener(null);
        tvMemberClick = null;
        relayMineInfoClick.setOnClickListener(null);
        relayMineInfoClick = null;
        tvLogOutClick.setOnClickListener(null);
        tvLogOutClick = null;
        tvInviteCodeClick.setOnClickListener(null);
        tvInviteCodeClick = null;
    }
}
