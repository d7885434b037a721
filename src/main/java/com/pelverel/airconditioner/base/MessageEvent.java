/*
 * Event object posted through EventBus between screens. It carries a message key, usually one of
 * the constants below, plus an optional data string. Subscribers such as onMessageEvent in
 * BaseActivity and BaseFragment compare getMessage against these keys to decide whether to
 * refresh.
 */
package com.pelverel.airconditioner.base;

public class MessageEvent {
    private String message;
    private String data;

    //为了更新地址
    public static String ADDRESS_CHANGE="ADDRESS_CHANGE";
    //为了更新售后服务地址
    public static String SERVICE_ADDR_CHANGE="SERVICE_ADDR_CHANGE";
    public static String DEL_GOODS="DEL_GOODS";
    public static String GOODS_LIST_CHANGE="GOODS_LIST_CHANGE";
    public static String FLUSH_AUTH="FLUSH_AUTH";
    public static String LOGOUT="LOGOUT";
    public static String BUY_VIP_SUCCESS="BUY_VIP_SUCCESS";
    public static String BUY_VIDEO_SUCCESS="BUY_VIDEO_SUCCESS";
    public static String BUY_KNOWLEDGE_SUCCESS="BUY_KNOWLEDGE_SUCCESS";
    public static String ZAN_BLOG="ZAN_BLOG";
    public static String PUBLISH_BLOG="PUBLISH_BLOG";
    public static String FLUSH_MY_MSG="FLUSH_MY_MSG";
    public static String FLUSH_MY_PUBLISH="FLUSH_MY_PUBLISH";
    public static String FLUSH_SERVICE_LIST="FLUSH_SERVICE_LIST";//刷新维修服务
    public static String BUY_SERIAL_SUCCESS="BUY_SERIAL_SUCCESS";//购买专题成功
    public static String FLUSH_ME="FLUSH_ME";
    public static String FLUSH_EXPERT_COMMENT="FLUSH_EXPERT_COMMENT";
    public static String FLUSH_SERVICE_COMMENT="FLUSH_SERVICE_COMMENT";
    public static String SWITCH_PUBLISH="SWITCH_PUBLISH";
    public static String GO_TO_MALL="GO_TO_MALL";

    /**
     * Creates an event without a payload; getData then returns null.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
