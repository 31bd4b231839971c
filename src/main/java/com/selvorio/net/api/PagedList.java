/*
 * One page of a paged server reply, filled by Gson. content defaults to an empty list when the
 * JSON leaves it out.
 */
package com.selvorio.net.api;

import java.util.ArrayList;
import java.util.List;

public class PagedList<T> {
    private List<T> content = new ArrayList<>();
    private int totalPages;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
