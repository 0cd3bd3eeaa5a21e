// Stand-in for the response envelope cn.droidlover.xdroidmvp.net.BaseEntity of the app's XDroidMvp
// fork, written from the app's callers and the team's fixed envelope format.
package cn.droidlover.xdroidmvp.net;

/**
 * Every server answer: {"Code":0,"Msg":"...","Data":...,"ShowHint":false}. Code 0 is success and
 * 1001 a token error; any other code is a failure whose Msg is shown. BaseFlowAble reads the code.
 */
public class BaseEntity<T> {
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
}
