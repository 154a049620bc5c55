/*
 * Unchecked error thrown when a token fetch or workflow call fails.
 */
package com.branovik.sdk.exception;

/**
 * sdk调用发生异常
 */
public class SDKException extends RuntimeException{
    public SDKException() {
    }

    public SDKException(String message) {
        super(message);
    }

}
