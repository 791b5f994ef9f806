// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): a data bean of its server's answers.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private List<Gds> gds;
    private Contract contract;
    private String share_url;
    private List<Swt> swt;
    private String wxid;

    public List<Gds> getGds() {
        return gds;
    }

    public Contract getContract() {
        return contract;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public String getWxid() {
        return wxid;
    }
}
