/*
 * An unchecked exception that carries a server code and message. The (code, msg) constructor
 * passes nothing to super, so getMessage() returns null and the text is only in getMsg(). The
 * String constructor leaves Code at 0.
 */
package com.garteza.superboss.net;

public class ErrorResponseCodeException extends IllegalArgumentException {
    /**
     * 服务器返回的code
     */
    private int Code;
    /**
     * 服务器返回的msg
     */
    private String Msg;

    public ErrorResponseCodeException() {
        super();
    }

    public ErrorResponseCodeException(String s) {
        super(s);

        this.Msg = s;
    }

    public ErrorResponseCodeException(int code, String msg) {
        super();
        this.Code = code;
        this.Msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
