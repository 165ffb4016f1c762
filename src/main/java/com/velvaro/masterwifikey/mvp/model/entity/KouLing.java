/*
 * Adds one string to BaseEntity; its getter returns an empty string in place of null.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

public class KouLing extends BaseEntity {

    private String kouling;

    public String getKouling() {
        return kouling == null ? "" : kouling;
    }

    public void setKouling(String kouling) {
        this.kouling = kouling;
    }
}
