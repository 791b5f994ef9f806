// Stand-in for the maker's SDK (com.gtdev5.geetolsdk): one page of a list answer.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class ListResultBean<T> {
    private List<T> items;

    public ListResultBean(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
