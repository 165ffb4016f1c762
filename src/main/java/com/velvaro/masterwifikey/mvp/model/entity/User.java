package com.velvaro.masterwifikey.mvp.model.entity;

import java.io.Serializable;

/**
 * One entry of the user list: a name and an avatar address.
 */
public class User implements Serializable {

    private final String name;
    private final String avatarUrl;

    public User(String name, String avatarUrl) {
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }
}
