/*
 * Wraps a list of String arrays; getResult never returns null and gives a new empty list when
 * unset.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class AssociationKeyword {
    private List<String[]> result;

    public List<String[]> getResult() {
        return result == null ? new ArrayList<>() : result;
    }

    public void setResult(List<String[]> result) {
        this.result = result;
    }

    /**
     * Prints the raw field, so an unset list shows as null, and each array prints as a type and
     * hash, not its strings.
     */
    @Override
    public String toString() {
        return "AssociationKeyword{" +
                "result=" + result +
                '}';
    }
}
