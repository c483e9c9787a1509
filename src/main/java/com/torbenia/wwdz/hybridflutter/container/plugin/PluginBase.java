/*
 * Contract for a plugin: its method name and an untyped map handler.
 */
package com.torbenia.wwdz.hybridflutter.container.plugin;

import java.util.Map;

public abstract class PluginBase<T> {
    public abstract void execute(Map data);

    public abstract String getMethodName();
}
