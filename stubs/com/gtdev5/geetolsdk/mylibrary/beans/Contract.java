// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): a data bean of its server's answers.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Contract {
    private String num;

    public String getNum() {
        return num;
    }
}
