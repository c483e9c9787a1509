/*
 * Declares the single callback that receives a list of config beans to apply.
 */
package com.torbenia.wwdz.config.base;

import com.torbenia.wwdz.config.ConfigResponse;

import java.util.List;

/**
 * 配置Bean消费者接口，定义处理配置列表的方法。
 */
public interface ConfigBeanConsumer {
    void applyConfigBeans(List<ConfigResponse.ConfigBean> configList);
}
