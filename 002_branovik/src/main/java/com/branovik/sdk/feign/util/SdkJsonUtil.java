/*
 * Parses JSON text into a Jackson JsonNode tree using one ObjectMapper shared by every call;
 * malformed input throws JsonProcessingException.
 */
package com.branovik.sdk.feign.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON工具
 */
public class SdkJsonUtil {
    private static final ObjectMapper objectMapper = new ObjectMapper();

    public static JsonNode toJsonNode(String json) throws JsonProcessingException {
        return objectMapper.readTree(json);
    }
}
