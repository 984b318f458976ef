/*
 * Callback with no argument and no result, run through call.
 */
package com.dratetra.djylib.base;

public interface Function {

    void call();
}
