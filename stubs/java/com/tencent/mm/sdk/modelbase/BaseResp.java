// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (not served by any registry).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String transaction;

    @Override
    public String toString() {
        return "BaseResp{errCode=" + errCode + ", transaction=" + transaction + "}";
    }
}
