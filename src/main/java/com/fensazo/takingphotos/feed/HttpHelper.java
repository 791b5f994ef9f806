/*
 * Wraps GTFeedback client calls behind callbacks. Each method calls GTFeedback and passes the
 * result straight to the listener on the calling thread before it returns. getFeedbackList calls
 * onRequestBefore first, then reports success with a null first argument and the page wrapped in a
 * ListResultBean.
 */
package com.fensazo.takingphotos.feed;

import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.server.GTFeedback;

import java.util.List;

/**
 * 意见反馈的请求
 */
public class HttpHelper {

    public interface Listener<T> {
        void onSuccess(T t);
    }

    public static void getFeedbackList(int page, int limit, BaseCallback<ListResultBean<ServiceItemBean>> callback) {
        callback.onRequestBefore();
        callback.onSuccess(null, new ListResultBean<>(GTFeedback.getInstance().list(page, limit)));
    }

    public static void addFeedback(String type, String title, String describe, List<String> img, Listener<ServiceItemBean> listener) {
        listener.onSuccess(GTFeedback.getInstance().add(type, title, describe, img));
    }

    public static void getReplies(int id, Listener<List<ReplyBean>> listener) {
        listener.onSuccess(GTFeedback.getInstance().replies(id));
    }

    public static void addReply(int id, String describe, Listener<List<ReplyBean>> listener) {
        // The value 1 is passed to reply for every reply sent from here.
        listener.onSuccess(GTFeedback.getInstance().reply(id, 1, describe));
    }
}
