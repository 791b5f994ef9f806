// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): a data bean of its server's answers.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class ServiceItemBean {
    private int id;
    private String addtime;
    private String type;
    private String title;
    private String describe;
    private int status;
    private List<String> img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
