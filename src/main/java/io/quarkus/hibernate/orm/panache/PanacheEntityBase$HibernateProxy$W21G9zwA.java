/*
 * Stands in for a PanacheEntityBase as a Hibernate proxy. Each overridden method forwards to the
 * statically imported intercept with five arguments: this object, a Method handle resolved once
 * when the class is initialised, the call's arguments in an array, a constant fitting the return
 * type (false, 0 or null) and the current interceptor. The result is cast or unboxed to the
 * method's return type. The interceptor field changes only through $$_hibernate_set_interceptor;
 * until that runs it is null, and every forwarded call passes that null.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import javax.persistence.EntityManager;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

import static org.bravotia.vehiclerouting.plugin.persistence.ProxyDispatcher.intercept;

public class PanacheEntityBase$HibernateProxy$W21G9zwA extends PanacheEntityBase implements HibernateProxy,
                                                                                             ProxyConfiguration {

    /**
     * Per-instance and read only as an argument to intercept; each forwarding method reads it anew
     * on every call.
     */
    private ProxyConfiguration.Interceptor $$_hibernate_interceptor;
    /**
     * Static handles shared by every proxy instance; here toString is resolved on Object, not on
     * PanacheEntity.
     */
    private static final Method toStringMethod;
    private static final Method persistMethod;
    private static final Method getHibernateLazyInitializerMethod;
    private static final Method getEntityManagerMethod;
    private static final Method persistAndFlushMethod;
    private static final Method equalsMethod;
    private static final Method writeReplaceMethod;
    private static final Method cloneMethod;
    private static final Method hashCodeMethod;
    private static final Method deleteMethod;
    private static final Method flushMethod;
    private static final Method isPersistentMethod;

    public boolean equals(Object other) {
        // The only method with an argument array of one element, holding other; the Boolean result
        // is unboxed, so a null result throws NullPointerException.
        return ((Boolean) intercept(this, equalsMethod, new Object[] { other }, false,
                this.$$_hibernate_interceptor)).booleanValue();
    }

    public String toString() {
        return (String) intercept(this, toStringMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public int hashCode() {
        // Unboxed from Integer, so intercept must return a non-null Integer.
        return ((Integer) intercept(this, hashCodeMethod, new Object[0], 0,
                this.$$_hibernate_interceptor)).intValue();
    }

    protected Object clone() throws CloneNotSupportedException {
        // The handle is Object's protected clone, obtained through getDeclaredMethod below.
        return intercept(this, cloneMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public void delete() {
        // The result is dropped and the fourth argument is null, as in each void method here.
        intercept(this, deleteMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public void flush() {
        intercept(this, flushMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public EntityManager getEntityManager() {
        // A null result passes through the cast and reaches the caller unchanged.
        return (EntityManager) intercept(this, getEntityManagerMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public void persistAndFlush() {
        intercept(this, persistAndFlushMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public boolean isPersistent() {
        // Unboxed like equals, so intercept must yield a non-null Boolean.
        return ((Boolean) intercept(this, isPersistentMethod, new Object[0], false,
                this.$$_hibernate_interceptor)).booleanValue();
    }

    public void persist() {
        intercept(this, persistMethod, new Object[0], null, this.$$_hibernate_interceptor);
    }

    public Object writeReplace() {
        return intercept(this, writeReplaceMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public LazyInitializer getHibernateLazyInitializer() {
        // The handle comes from HibernateProxy, not from the entity classes.
        return (LazyInitializer) intercept(this, getHibernateLazyInitializerMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor interceptor) {
        // A later call replaces the earlier interceptor; nothing here guards against null.
        this.$$_hibernate_interceptor = interceptor;
    }

    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Its RuntimeException return type is never produced; it exists so the static block can
        // write throw sneakyThrow(...), letting the compiler treat the final fields as assigned.
        throw (T) thrown;
    }

    static {
        // Each getMethod call finds only public methods; if a name or signature no longer matches,
        // NoSuchMethodException goes to the catch below.
        try {
            // Resolved on Object here, where the PanacheEntity proxy uses PanacheEntity.
            toStringMethod = Object.class.getMethod("toString");
            persistMethod = PanacheEntityBase.class.getMethod("persist");
            getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
            getEntityManagerMethod = PanacheEntityBase.class.getMethod("getEntityManager");
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");
            equalsMethod = Object.class.getMethod("equals", Object.class);
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
            // getDeclaredMethod is needed because clone is protected and getMethod cannot see it.
            cloneMethod = Object.class.getDeclaredMethod("clone");
            hashCodeMethod = Object.class.getMethod("hashCode");
            deleteMethod = PanacheEntityBase.class.getMethod("delete");
            flushMethod = PanacheEntityBase.class.getMethod("flush");
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");
        } catch (Throwable thrown) {
            // A non-Error throwable escaping here is wrapped in ExceptionInInitializerError,
            // leaving the class unusable.
            throw sneakyThrow(thrown);
        }
    }
}
