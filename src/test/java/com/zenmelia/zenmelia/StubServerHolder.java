package com.zenmelia.zenmelia;

import stubserver.StubServer;

/**
 * Starts the stand-in backend server (stubs/server, stubserver.StubServer) once, in a JVM of its own, on
 * :80 and :443, or uses the one that already listens there (e.g. started with
 * mvn -q test-compile exec:exec@server). The JVM reaches it through the properties set in the pom
 * (jdk.net.hosts.file, javax.net.ssl.trustStore, stubserver.*).
 */
public final class StubServerHolder {
    private StubServerHolder() {
    }

    public static void start() {
        StubServer.ensureRunning();
    }

    /** The SMS code the stand-in last sent to a mobile for a purpose (fast, reg, reset, media), or null. */
    public static String smsCode(String purpose, String mobile) {
        return StubServer.smsCode(purpose, mobile);
    }

    /** The raw query string of the last request to a path ("null" when it had none), or null when none came. */
    public static String lastQuery(String path) {
        return StubServer.lastQuery(path);
    }
}
