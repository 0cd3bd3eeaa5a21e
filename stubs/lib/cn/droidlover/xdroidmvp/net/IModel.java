// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.net.IModel, written from the app's callers.
package cn.droidlover.xdroidmvp.net;

/**
 * A response that XApi.getApiTransformer() can check before it reaches the subscriber.
 */
public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
