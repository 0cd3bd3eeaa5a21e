// Stand-in for cn.droidlover.xdroidmvp.event.BusProvider of the app's XDroidMvp fork, written from
// the app's callers.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

/**
 * The app's event bus.
 */
public class BusProvider {

    public static RxBus getBus() {
        return RxBus.getDefault();
    }
}
