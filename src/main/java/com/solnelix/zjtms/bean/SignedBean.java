/*
 * Holds the two strings a sign-in returns, message and integral; integral is text, so arithmetic
 * on it needs parsing first.
 */
package com.solnelix.zjtms.bean;

/**
 * 签到结果：提示文字与签到后的积分。
 */
public class SignedBean {

    private String message;
    private String integral;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
