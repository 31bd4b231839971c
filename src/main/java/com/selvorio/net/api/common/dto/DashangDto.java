/*
 * Holds a donation's nickname and remark. Its setters return this so they can be chained, and the
 * object is serialized to JSON for a ConfirmOrderDto remark.
 */
package com.selvorio.net.api.common.dto;

import com.selvorio.net.api.common.BaseDto;

public class DashangDto extends BaseDto {
    private String nickName;
    private String remark;

    public DashangDto setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public DashangDto setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
