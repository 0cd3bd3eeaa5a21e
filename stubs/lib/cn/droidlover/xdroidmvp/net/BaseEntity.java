// Stand-in for the response envelope cn.droidlover.xdroidmvp.net.BaseEntity of the app's XDroidMvp
// fork, written from the app's callers and the team's fixed envelope format.
package cn.droidlover.xdroidmvp.net;

/**
 * Every server answer: {"Code":0,"Msg":"...","Data":...,"ShowHint":false}. Code 0 is success and
 * 1001 a token error; any other code is a failure whose Msg is shown. The IModel checks answer
 * false, so the envelope always reaches BaseFlowAble, which reads the code itself.
 */
public class BaseEntity<T> implements IModel {
    private int Code;
    private String Msg;
    private T Data;
    private boolean ShowHint;

    public T getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public boolean isSuccess() {
        return Code == 0;
    }

    public boolean isTokenError() {
        return Code == 1001;
    }

    public boolean isShowHint() {
        return ShowHint;
    }

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return Msg;
    }
}
