/*
 * Checked exception carrying a numeric code, a message and the server's error code; getMessage
 * returns the same message. The two negative constants are set by BaseServiceImp for network and
 * parse failures, while other codes are copied from the server reply.
 */
package com.dorverel.app.lib_network;

/**
 * 请求失败：服务器返回的 code、msg 和 errCode，网络失败时 code 为 NETWORK_ERROR
 */
public class OkHttpException extends Exception {
    public static final int NETWORK_ERROR = -1;
    public static final int JSON_ERROR = -2;

    private int ecode;
    private String emsg;
    private String errCode;

    public OkHttpException(int ecode, String emsg, String errCode) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
        this.errCode = errCode;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }

    public String getErrCode() {
        return errCode;
    }
}
