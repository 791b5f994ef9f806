/*
 * LitePal row for one recognition result. DiscernResultActivity sets the result text and calls
 * save, and LitePal fills in id when the row is saved.
 */
package com.fensazo.takingphotos.bean;

import org.litepal.crud.DataSupport;

/**
 * 一条识别记录
 */
public class ScanHistoryBean extends DataSupport {
    private long id;
    private String result;

    public long getId() {
        return id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
