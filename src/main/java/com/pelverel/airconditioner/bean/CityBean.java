/*
 * Holds a city's id and name as two plain strings.
 */
package com.pelverel.airconditioner.bean;

public class CityBean {
    public String id;
    public String name;
}
