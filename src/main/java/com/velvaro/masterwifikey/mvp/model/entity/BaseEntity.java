/*
 * Base for reply entities that hold a base_resp block; the getter returns a new, unstored
 * BaseRespBean instead of null.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import com.velvaro.adlibrary.bean.AdInfoBean.BaseRespBean;

public class BaseEntity {
    protected BaseRespBean base_resp;

    public BaseRespBean getBase_resp() {
        return base_resp == null ? new BaseRespBean() : base_resp;
    }

    public void setBase_resp(BaseRespBean base_resp) {
        this.base_resp = base_resp;
    }
}
