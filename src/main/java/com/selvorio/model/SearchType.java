/*
 * Names the three search modes: CITY, NEARBY and LATLNG.
 */
package com.selvorio.model;

public enum SearchType {
    CITY, NEARBY, LATLNG
}
