/*
 * Holds a single nickname string, stored and returned exactly as set.
 */
package com.solnelix.zjtms.bean;

/**
 * 修改资料后的昵称。
 */
public class UserUpdeteBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
