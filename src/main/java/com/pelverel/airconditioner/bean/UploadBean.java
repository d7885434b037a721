/*
 * Holds the record of an uploaded file: its stored and original names, extension, path, id,
 * integer type and timestamps.
 */
package com.pelverel.airconditioner.bean;

public class UploadBean {

    public String fileExt;
    public String fileName;
    public String gmtCreate;
    public String gmtModified;
    public String id;
    public String originalName;
    public String path;
    public int type;
}
