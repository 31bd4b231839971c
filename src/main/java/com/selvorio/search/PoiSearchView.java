/*
 * Receives POI search results and suggested cities, on top of the data-state callbacks it
 * inherits.
 */
package com.selvorio.search;

import com.amap.api.services.core.SuggestionCity;
import com.selvorio.base.DataStateListener;
import com.selvorio.model.PoiBean;

import java.util.List;

public interface PoiSearchView extends DataStateListener {
    void setSearchResult(List<PoiBean> poiItems);
    void setSuggestCityList(List<SuggestionCity> cityInfoList);
}
