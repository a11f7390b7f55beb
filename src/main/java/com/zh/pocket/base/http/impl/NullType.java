package com.zh.pocket.base.http.impl;

/**
 * 不返回数据的接口的数据类型
 */
public class NullType {
}
