/*
 * Callback that takes one value of type T and returns nothing.
 */
package com.dratetra.djylib.base;

public interface Function1<T> {

    void call(T t);
}
