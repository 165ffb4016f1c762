/*
 * Tab entry for FlycoTabLayout: a title and the drawable resource IDs for the selected and
 * unselected icons. All three are set once in the constructor and never changed.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class Tab implements CustomTabEntity {

    private String title;
    private int iconSel;
    private int iconUnsel;

    public Tab(String title, int iconSel, int iconUnsel) {
        this.title = title;
        this.iconSel = iconSel;
        this.iconUnsel = iconUnsel;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return iconSel;
    }

    @Override
    public int getTabUnselectedIcon() {
        return iconUnsel;
    }
}
