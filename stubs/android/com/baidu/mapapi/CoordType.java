// Stand-in for the Baidu map SDK's coordinate type.
package com.baidu.mapapi;

public enum CoordType {BD09LL, GCJ02}
