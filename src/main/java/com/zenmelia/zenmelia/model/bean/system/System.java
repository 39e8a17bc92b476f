/*
 * Carries a single int value with two optional strings, each set and read through its own setter
 * and getter and printed together by toString.
 */
package com.zenmelia.zenmelia.model.bean.system;

/**
 * The simple name matches java.lang.System, so any file that imports this class must write
 * java.lang.System to reach the platform class.
 */
public class System {

    private int systemValue;
    private String extraValue;
    private String extraValueTwo;

    public int getSystemValue() {
        return systemValue;
    }

    public void setSystemValue(int systemValue) {
        this.systemValue = systemValue;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public String getExtraValueTwo() {
        return extraValueTwo;
    }

    public void setExtraValueTwo(String extraValueTwo) {
        this.extraValueTwo = extraValueTwo;
    }

    @Override
    public String toString() {
        return "System{" +
                "systemValue=" + systemValue +
                ", extraValue='" + extraValue + '\'' +
                ", extraValueTwo='" + extraValueTwo + '\'' +
                '}';
    }
}
