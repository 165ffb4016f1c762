/*
 * Holds a list of query strings; getQuerys returns a new empty list when none is set, so items
 * added to that list are not kept.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class HotKeyword {

    private List<String> querys;

    public List<String> getQuerys() {
        if (querys == null) {
           return new ArrayList<>();
        }
        return querys;
    }

    public void setQuerys(List<String> querys) {
        this.querys = querys;
    }
}
