/*
 * Asks for one page of the donation list. The public fields are serialized by Gson under the same
 * names.
 */
package com.selvorio.net.api.common.dto;

import com.selvorio.net.api.common.BaseDto;

public class DashangListDto extends BaseDto {
    /** 0-based. */
    public int pageIndex;
    /** "time", "price" or "". */
    public String orderBy;
}
