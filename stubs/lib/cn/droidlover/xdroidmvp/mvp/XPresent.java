// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.XPresent, written from the app's callers.
package cn.droidlover.xdroidmvp.mvp;

/**
 * Base presenter. getV() is the attached view, or null once the view has detached.
 */
public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
