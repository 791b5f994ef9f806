// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): a data bean of its server's answers.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Gds {
    private int gid;
    private String name;
    private String remark;
    private String price;
    private String xwprice;
    private String original;
    private String payway;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrice() {
        return price;
    }

    public String getXwprice() {
        return xwprice;
    }

    public String getOriginal() {
        return original;
    }

    public String getPayway() {
        return payway;
    }
}
