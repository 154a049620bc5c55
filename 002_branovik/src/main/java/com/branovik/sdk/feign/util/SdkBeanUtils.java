/*
 * True unless Spring's ObjectUtils.isEmpty holds: null, an empty string, array, collection or map.
 */
package com.branovik.sdk.feign.util;

import org.springframework.util.ObjectUtils;

/**
 * 对象工具
 */
public class SdkBeanUtils {

    public static boolean isNotEmpty(Object obj) {
        return !ObjectUtils.isEmpty(obj);
    }
}
