package com.velvaro.masterwifikey.mvp.model.entity;

/**
 * Base for entities that carry a base_resp block.
 */
public class BaseEntity {
    protected BaseResp base_resp;

    public BaseResp getBase_resp() {
        // A new BaseResp is returned but not stored, so writes to it are lost.
        return base_resp == null ? new BaseResp() : base_resp;
    }

    public void setBase_resp(BaseResp base_resp) {
        this.base_resp = base_resp;
    }
}
