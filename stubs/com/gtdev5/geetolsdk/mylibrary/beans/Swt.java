// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): a data bean of its server's answers.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Swt {
    private String code;
    private int val1;

    public String getCode() {
        return code;
    }

    public int getVal1() {
        return val1;
    }
}
