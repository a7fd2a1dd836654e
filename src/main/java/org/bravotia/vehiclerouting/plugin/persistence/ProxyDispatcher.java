package org.bravotia.vehiclerouting.plugin.persistence;

import java.lang.reflect.Method;

import org.hibernate.proxy.ProxyConfiguration;

/**
 * Hands the entity proxies' calls to Hibernate's dispatcher. Whatever the interceptor throws leaves
 * unwrapped, as the proxies' methods declare no Throwable.
 */
public final class ProxyDispatcher {

    private ProxyDispatcher() {
    }

    public static Object intercept(Object proxy, Method method, Object[] args, Object stubValue,
            ProxyConfiguration.Interceptor interceptor) {
        try {
            return ProxyConfiguration.InterceptorDispatcher.intercept(proxy, method, args, stubValue, interceptor);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
