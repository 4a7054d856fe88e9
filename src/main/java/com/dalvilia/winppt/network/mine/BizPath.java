/*
 * Maps each business API category to a fixed URL path segment, which callers read through getPath.
 */
package com.dalvilia.winppt.network.mine;

/**
 * 接口分类
 */
public enum BizPath {

    /** 产品 */
    PRODUCT("/biz/product"),

    /** 权益相关 */
    RIGHTS("/biz/rights"),

    BASE_API("/biz/base/api"),

    BASE_TRANS("/biz/old/api"),

    /** 基础路径 */
    BASE("/biz/base");

    BizPath(String path) {
        this.path = path;
    }

    private final String path;

    public String getPath() {
        return path;
    }
}
