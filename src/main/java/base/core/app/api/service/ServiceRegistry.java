package base.core.app.api.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the app-wide service objects by their interface, for the lifetime of the process.
 * App.onTerminate releases them all.
 */
public class ServiceRegistry {

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets every registered service.
     */
    public void release() {
        services.clear();
    }
}
