// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.mvp.IView (the app's fork of the library),
// written from the app's callers.
package cn.droidlover.xdroidmvp.mvp;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * A screen that a presenter drives. Presenters call getV().bindToLifecycle(), so every view can
 * end a request with its own lifecycle. XActivity and XFragment get this method from
 * RxAppCompatActivity and RxFragment. IView does not extend LifecycleProvider itself, because an
 * activity is a LifecycleProvider<ActivityEvent> and a fragment a LifecycleProvider<FragmentEvent>,
 * and one interface cannot be both.
 */
public interface IView<P> {

    <T> LifecycleTransformer<T> bindToLifecycle();
}
