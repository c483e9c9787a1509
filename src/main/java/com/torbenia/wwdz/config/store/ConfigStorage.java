/*
 * Declares string put, get with a default, remove, and a read of all entries.
 */
package com.torbenia.wwdz.config.store;

import java.util.Map;

/**
 * 配置存储接口，定义基本的CRUD操作。
 */
public interface ConfigStorage {
    void put(String key, String value);

    String get(String key, String defaultValue);

    Map<String, ?> getAll();

    void remove(String key);
}
