/*
 * Wraps Spring's StringUtils.hasLength: null and "" count as empty, while a whitespace-only string
 * does not.
 */
package com.branovik.sdk.feign.util;

import org.springframework.util.StringUtils;

/**
 * 字符串工具
 */
public class SdkStringUtil {

    public static boolean isEmpty(String str) {
        return !StringUtils.hasLength(str);
    }

    public static boolean isNotEmpty(String str) {
        return StringUtils.hasLength(str);
    }
}
