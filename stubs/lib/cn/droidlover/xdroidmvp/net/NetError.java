// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.net.NetError, written from the app's callers.
package cn.droidlover.xdroidmvp.net;

/**
 * The error XApi.getApiTransformer() raises for a response whose IModel checks fail.
 */
public class NetError extends Exception {
    public static final int NoDataError = 1;
    public static final int AuthError = 2;
    public static final int BusinessError = 3;

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
