/*
 * Marks a request method with its relative path; kept at run time for ApiFactory to read by
 * reflection.
 */
package com.zh.pocket.base.http.restful.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表单POST请求，value为相对地址
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value();
}
