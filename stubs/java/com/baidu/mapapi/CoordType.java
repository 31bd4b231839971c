// Stand-in for Baidu map's CoordType (com.baidu.mapapi): the coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
