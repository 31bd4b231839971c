/*
 * One donation entry from a PagedList page, filled by Gson and read-only.
 */
package com.selvorio.net.api.common.vo;

import java.math.BigDecimal;
import java.util.Date;

public class DashangVO {
    private String nickName;
    private String remark;
    private BigDecimal price;
    /**
     * Parsed with HttpUtils' "yyyy-MM-dd HH:mm:ss" pattern.
     */
    private Date createTime;

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
