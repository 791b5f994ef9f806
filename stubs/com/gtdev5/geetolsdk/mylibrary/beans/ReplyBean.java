// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): one entry of a feedback conversation; type 1 the user's, 2 the service's.
package com.gtdev5.geetolsdk.mylibrary.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ReplyBean implements MultiItemEntity {
    private int type;
    private String describe;
    private String addtime;
    private List<String> img;

    public ReplyBean(int type, String describe, String addtime, List<String> img) {
        this.type = type;
        this.describe = describe;
        this.addtime = addtime;
        this.img = img;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<String> getImg() {
        return img;
    }
}
