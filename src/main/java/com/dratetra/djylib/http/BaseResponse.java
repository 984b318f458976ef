/*
 * A generic server reply envelope: payload Data, numeric Code and Desc text.
 */
package com.dratetra.djylib.http;

public class BaseResponse<T> {

    public T Data;
    public int Code;
    public String Desc;

}
