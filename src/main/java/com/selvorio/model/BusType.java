/*
 * Lists the transit kinds a BusRouteModel can carry as its type.
 */
package com.selvorio.model;

public enum BusType {
    subway,
    busway,
    railway
}
