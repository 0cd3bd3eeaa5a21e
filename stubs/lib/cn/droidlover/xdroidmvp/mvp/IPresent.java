// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.IPresent, written from the app's callers.
package cn.droidlover.xdroidmvp.mvp;

/**
 * A presenter that a view attaches itself to while it lives.
 */
public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
