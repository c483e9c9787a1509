/*
 * Gives subclasses keyed string reads, writes and removals on one named storage, plus a way to
 * turn every stored entry back into config beans. How each incoming bean list is applied is left
 * to the subclass's applyConfigBeans.
 */
package com.torbenia.wwdz.config.base;

import android.content.Context;

import com.torbenia.wwdz.config.ConfigResponse;
import com.torbenia.wwdz.config.store.ConfigStorage;
import com.torbenia.wwdz.config.store.SharedPrefsConfigStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 抽象的配置中心存储类，封装对 ConfigStorage 的读写，配置列表的处理由子类实现。
 */
public abstract class BaseConfigStore implements ConfigBeanConsumer {

    private ConfigStorage store;

    public BaseConfigStore(String name, Context context) {
        store = new SharedPrefsConfigStore(context, name);
    }

    /**
     * Builds one bean per stored entry and turns its value into text with String.valueOf, so a
     * non-string entry comes back as its text form. An empty storage gives an empty list.
     */
    protected List<ConfigResponse.ConfigBean> loadConfigBeans() {
        Map<String, ?> all = store.getAll();
        List<ConfigResponse.ConfigBean> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            ConfigResponse.ConfigBean bean = new ConfigResponse.ConfigBean();
            bean.setConfigKey(entry.getKey());
            bean.setConfigValue(String.valueOf(entry.getValue()));
            list.add(bean);
        }
        return list;
    }

    protected String getString(String key, String value) {
        return store.get(key, value);
    }

    protected void removeValue(String key) {
        store.remove(key);
    }

    protected void putValue(String key, String value) {
        store.put(key, value);
    }

}
