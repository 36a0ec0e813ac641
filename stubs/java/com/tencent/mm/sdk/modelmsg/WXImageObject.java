// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXImageObject (not served by any registry).
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        imagePath = path;
    }
}
