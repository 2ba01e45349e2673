/*
 * Holds the single avatar address string with its getter and setter.
 */
package com.solnelix.zjtms.bean;

/**
 * 上传后的头像地址。
 */
public class AvatarBean {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
