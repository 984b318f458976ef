/*
 * Stand-in for Permission of RxPermissions (tbruyelle/RxPermissions, its RxJava 2 line, package
 * com.tbruyelle.rxpermissions2): the answer for one permission. Only the members the app uses.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
