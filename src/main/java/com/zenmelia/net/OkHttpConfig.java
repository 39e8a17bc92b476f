package com.zenmelia.net;

import okhttp3.Headers;

/**
 * Settings that OkHttpUtils.init applies to its client: the timeout and the headers sent with
 * every request.
 */
public class OkHttpConfig {

    private final long timeout;
    private final Headers commenHeaders;

    /**
     * Values are taken from the builder here, so later changes to the builder do not affect this
     * config.
     */
    private OkHttpConfig(Builder builder) {
        this.timeout = builder.timeout;
        this.commenHeaders = builder.commenHeaders;
    }

    long getTimeout() {
        return timeout;
    }

    Headers getCommenHeaders() {
        return commenHeaders;
    }

    public static class Builder {
        /**
         * The default is 30 seconds (30 × 1000 = 30000 ms), used for the connect, read and write
         * timeouts.
         */
        private long timeout = 30 * 1000;
        /**
         * The default is an empty header set, so newRequest always has a Headers object to apply.
         */
        private Headers commenHeaders = new Headers.Builder().build();

        /**
         * Connect, read and write timeout in milliseconds.
         */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setCommenHeaders(Headers commenHeaders) {
            this.commenHeaders = commenHeaders;
            return this;
        }

        public OkHttpConfig build() {
            return new OkHttpConfig(this);
        }
    }
}
