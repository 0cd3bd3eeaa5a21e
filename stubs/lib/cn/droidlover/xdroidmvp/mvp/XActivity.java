// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.XActivity (the app's fork of the library),
// written from the app's callers.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hjq.permissions.XXPermissions;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

/**
 * Base screen: shows getLayoutId(), binds the ButterKnife views, attaches the presenter from
 * newP(), calls bindEvent() and then initData(). A screen whose useEventBus() answers true is
 * taken off the bus when it is destroyed.
 */
public abstract class XActivity<P> extends RxAppCompatActivity implements IView<P> {
    protected Activity context;
    private P p;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        getP();
        bindEvent();
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    public boolean useEventBus() {
        return false;
    }

    public void bindEvent() {
    }

    protected P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof IPresent) {
                ((IPresent) p).attachV(this);
            }
        }
        return p;
    }

    /**
     * A permission request on this screen; the caller names the permissions.
     */
    protected XXPermissions getRxPermissions() {
        return XXPermissions.with(this);
    }

    /**
     * The usage type only says what the permissions are for; the caller still names them.
     */
    protected XXPermissions getRxPermissions(PermissionKit.UsageType usageType) {
        return XXPermissions.with(this);
    }

    /**
     * The title and text explain the request; this stand-in shows no explanation.
     */
    protected XXPermissions getRxPermissions(String title, String description) {
        return XXPermissions.with(this);
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (p instanceof IPresent) {
            ((IPresent) p).detachV();
        }
        super.onDestroy();
    }
}
