// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.XFragment (the app's fork of the library),
// written from the app's callers.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.XXPermissions;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.PermissionKit;

/**
 * Base fragment: inflates getLayoutId(), binds the ButterKnife views, attaches the presenter from
 * newP(), calls bindEvent() and then initData() each time its view is created. context is the
 * host activity.
 */
public abstract class XFragment<P> extends RxFragment implements IView<P> {
    protected Activity context;
    private P p;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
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
     * A permission request on the host activity; the caller names the permissions.
     */
    protected XXPermissions getRxPermissions() {
        return XXPermissions.with(context);
    }

    /**
     * The usage type only says what the permissions are for; the caller still names them.
     */
    protected XXPermissions getRxPermissions(PermissionKit.UsageType usageType) {
        return XXPermissions.with(context);
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (p instanceof IPresent) {
            ((IPresent) p).detachV();
        }
        super.onDestroy();
    }
}
