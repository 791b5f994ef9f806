// Stand-in for the feedback side of the maker's server (com.gtdev5.geetolsdk), in memory.
package com.gtdev5.geetolsdk.mylibrary.server;

import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GTFeedback {
    private static final GTFeedback instance = new GTFeedback();

    /** Newest first: id n is at items.size() - n, its conversation at n - 1. */
    private final List<ServiceItemBean> items = new ArrayList<>();
    private final List<List<ReplyBean>> replies = new ArrayList<>();

    public static GTFeedback getInstance() {
        return instance;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Its description and images open its conversation. */
    public ServiceItemBean add(String type, String title, String describe, List<String> img) {
        ServiceItemBean item = new ServiceItemBean();
        item.setId(items.size() + 1);
        item.setAddtime(now());
        item.setType(type);
        item.setTitle(title);
        item.setDescribe(describe);
        item.setImg(img);
        items.add(0, item);
        replies.add(new ArrayList<>());
        replies.get(items.size() - 1).add(new ReplyBean(1, describe, item.getAddtime(), item.getImg()));
        return item;
    }

    public List<ServiceItemBean> list(int page, int size) {
        int from = Math.min((page - 1) * size, items.size());
        return new ArrayList<>(items.subList(from, Math.min(from + size, items.size())));
    }

    public List<ReplyBean> replies(int id) {
        return new ArrayList<>(replies.get(id - 1));
    }

    /** Type 1 the user's; 2 the service's (tests only) sets status 2. */
    public List<ReplyBean> reply(int id, int type, String describe) {
        if (type == 2) {
            setStatus(id, 2);
        }
        replies.get(id - 1).add(new ReplyBean(type, describe, now(), null));
        return replies(id);
    }

    /** 99 solved; tests only. */
    public void setStatus(int id, int status) {
        items.get(items.size() - id).setStatus(status);
    }
}
