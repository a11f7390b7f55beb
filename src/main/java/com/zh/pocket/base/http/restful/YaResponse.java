/*
 * Holds the result of one call as a mutable bean, filled in through setters: a status code, a
 * typed payload, a map of error entries, a message and the raw body text.
 */
package com.zh.pocket.base.http.restful;

import java.util.Map;

public class YaResponse<T> {
    private int code;
    private T data;
    private Map<String, String> errorData;
    private String message;
    private String rawData;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public Map<String, String> getErrorData() {
        return errorData;
    }

    public String getMessage() {
        return message;
    }

    public String getRawData() {
        return rawData;
    }

    /**
     * Only a code of exactly 1 counts as success, so an unset code (default 0) or any other value
     * reads as failure.
     */
    public boolean isSuccess() {
        return code == 1;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorData(Map<String, String> errorData) {
        this.errorData = errorData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

}
