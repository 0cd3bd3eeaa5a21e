// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.XLazyFragment (the app's fork of the
// library), written from the app's callers.
package cn.droidlover.xdroidmvp.mvp;

/**
 * An XFragment that also calls onResumeLazy() whenever it is resumed while visible to the user,
 * and when it becomes visible while resumed (pages of a ViewPager).
 */
public abstract class XLazyFragment<P> extends XFragment<P> {

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !wasVisible && isResumed()) {
            onResumeLazy();
        }
    }

    protected void onResumeLazy() {
    }
}
