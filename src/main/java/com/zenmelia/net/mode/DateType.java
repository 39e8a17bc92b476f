package com.zenmelia.net.mode;

/**
 * Names the data formats for responses; JSON is the only constant.
 */
public enum  DateType {
    TYPE_JSON
}
