/*
 * Names of custom HTTP headers for an app id, signature, timestamp and nonce.
 */
package com.branovik.sdk.feign.constants;

/**
 * Header信息
 */
public interface Header {

    String PAAS_ID_HEADER_NAME = "x-eip-appid";
    String SIGNATURE_HEADER_NAME = "x-eip-signature";
    String TIMESTAMP_HEADER_NAME = "x-eip-timestamp";
    String NONCE_HEADER_NAME = "x-eip-nonce";
}
