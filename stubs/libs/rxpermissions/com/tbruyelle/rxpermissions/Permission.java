/*
 * Stand-in for com.tbruyelle.rxpermissions.Permission (RxPermissions 0.9.x for RxJava 1, not served
 * by any registry): one permission's answer.
 */
package com.tbruyelle.rxpermissions;

/**
 * Unlike the library's Permission, this one has no equals, hashCode or toString.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
