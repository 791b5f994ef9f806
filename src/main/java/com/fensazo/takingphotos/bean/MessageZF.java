/*
 * EventBus message that GetData.pay posts, carrying 112 when the order fails.
 */
package com.fensazo.takingphotos.bean;

/**
 * 支付结果事件，111为支付成功
 */
public class MessageZF {
    private int result;

    public MessageZF(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
