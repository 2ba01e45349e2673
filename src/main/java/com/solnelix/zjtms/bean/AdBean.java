/*
 * Carries an image address and a link as plain strings; being Serializable, it can be put whole
 * into an Intent extra or Bundle.
 */
package com.solnelix.zjtms.bean;

import java.io.Serializable;

/**
 * 广告/轮播图：图片地址与点击打开的链接。
 */
public class AdBean implements Serializable {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
