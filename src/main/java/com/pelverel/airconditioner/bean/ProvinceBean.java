/*
 * Holds a province's id and name as two plain strings.
 */
package com.pelverel.airconditioner.bean;

public class ProvinceBean {

    public String id;
    public String name;

}
