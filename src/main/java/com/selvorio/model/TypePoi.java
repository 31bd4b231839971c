/*
 * Optional PoiBean marker; its ordinal is parcelled and its name is stored in JSON.
 */
package com.selvorio.model;

public enum TypePoi {
    BUS_LINE,
    SUBWAY_LINE
}
