/*
 * Wraps Jackson so callers get null instead of an exception. Each call makes a new ObjectMapper
 * that ignores unknown JSON fields and writes beans with no properties as empty objects.
 */
package com.ralbelio.base.utils;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * Jackson工具：统一配置的ObjectMapper（忽略未知字段），字符串与对象互转，失败返回null
 */
public class JsonUtils {
    private static final String TAG = "JsonUtils";

    private JsonUtils() {
    }

    /**
     * Public so other code can use the same settings; a new mapper per call means changes to one
     * mapper affect no other caller.
     */
    public static ObjectMapper createObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        return objectMapper;
    }

    public static <T> T convertValue(String json, Class<T> clazz) {
        try {
            return createObjectMapper().readValue(json, clazz);
        } catch (Exception e) {
            Log.e(TAG, "convertValue fail", e);
            // null also comes back for the JSON text null, so the log is what tells a failure
            // apart.
            return null;
        }
    }

    /**
     * A TypeReference keeps generic arguments, e.g. new
     * TypeReference<VitoJsonTemplateBean<List<BannerItem>>>(){} for a list in data, which a Class
     * cannot express.
     */
    public static <T> T convertValue(String json, TypeReference<T> typeReference) {
        try {
            return createObjectMapper().readValue(json, typeReference);
        } catch (Exception e) {
            Log.e(TAG, "convertValue fail", e);
            return null;
        }
    }

    public static String writeValueAsString(Object value) {
        try {
            return createObjectMapper().writeValueAsString(value);
        } catch (Exception e) {
            Log.e(TAG, "writeValueAsString fail", e);
            return null;
        }
    }
}
