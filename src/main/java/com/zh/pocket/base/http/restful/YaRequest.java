/*
 * Holds what one POST needs: the path relative to the base URL, the form fields by name, and the
 * Type the response data is parsed into. The fields map is stored as passed, not copied.
 */
package com.zh.pocket.base.http.restful;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 请求描述：相对地址、表单字段与返回数据类型
 */
public class YaRequest {
    private final String relativeUrl;
    private final Map<String, String> fields;
    private final Type dataType;

    public YaRequest(String relativeUrl, Map<String, String> fields, Type dataType) {
        this.relativeUrl = relativeUrl;
        this.fields = fields;
        this.dataType = dataType;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public Type getDataType() {
        return dataType;
    }
}
