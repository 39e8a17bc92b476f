/*
 * Holds only the status part of an answer; rspData is not a field here, so reading a RespBean
 * yields just the code and the text. Both classes are Serializable, so any field added must be
 * serializable too, or serializing throws NotSerializableException.
 */
package com.zenmelia.ax.bussiness.entity.bean;

import java.io.Serializable;

/**
 * The rspInfo part of the {"rspInfo":{"rspCode":1000,"rspDesc":"..."},"rspData":...} envelope.
 */
public class RespBean implements Serializable {

    private RspInfo rspInfo;

    public RspInfo getRspInfo() {
        return rspInfo;
    }

    public void setRspInfo(RspInfo rspInfo) {
        this.rspInfo = rspInfo;
    }

    /**
     * A static nested class, so it can be created and serialized without an outer RespBean.
     */
    public static class RspInfo implements Serializable {
        /**
         * 1000 = success
         */
        private int rspCode;
        /**
         * rspCode is an int, so one never set reads as 0, which is not the success code; rspDesc
         * may be null.
         */
        private String rspDesc;

        public int getRspCode() {
            return rspCode;
        }

        public void setRspCode(int rspCode) {
            this.rspCode = rspCode;
        }

        public String getRspDesc() {
            return rspDesc;
        }

        public void setRspDesc(String rspDesc) {
            this.rspDesc = rspDesc;
        }
    }
}
