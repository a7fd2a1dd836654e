/*
 * Stands in for a PanacheEntity as a Hibernate proxy. Each overridden method, equals, hashCode,
 * toString and clone included, passes five things to the statically imported intercept: this
 * object, a Method handle resolved once in the static block, its arguments, a constant fitting the
 * return type (false, 0 or null) and the interceptor field. Results are cast back to each method's
 * return type. The interceptor field is written only by $$_hibernate_set_interceptor, so it holds
 * null until that call, and every forwarded call passes whatever it holds then.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import javax.persistence.EntityManager;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

import static org.bravotia.vehiclerouting.plugin.persistence.ProxyDispatcher.intercept;

public class PanacheEntity$HibernateProxy$rdjmyqr0 extends PanacheEntity implements HibernateProxy,
                                                                                    ProxyConfiguration {

    /**
     * Shared by all forwarding methods, which only pass it on; one instance field, so each proxy
     * object carries its own interceptor.
     */
    private ProxyConfiguration.Interceptor $$_hibernate_interceptor;
    /**
     * Resolved once when the class is initialised; toStringMethod comes from PanacheEntity, the
     * others from PanacheEntityBase, HibernateProxy or Object.
     */
    private static final Method persistMethod;
    private static final Method getHibernateLazyInitializerMethod;
    private static final Method toStringMethod;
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
        // The result is cast to Boolean and unboxed, so intercept must return a Boolean here; a
        // null result throws NullPointerException on unboxing.
        return ((Boolean) intercept(this, equalsMethod, new Object[] { other }, false,
                this.$$_hibernate_interceptor)).booleanValue();
    }

    public int hashCode() {
        // Unboxed like equals, so intercept must return a non-null Integer for hashCode.
        return ((Integer) intercept(this, hashCodeMethod, new Object[0], 0,
                this.$$_hibernate_interceptor)).intValue();
    }

    protected Object clone() throws CloneNotSupportedException {
        // Passes the handle to the protected Object.clone, which the static block finds with
        // getDeclaredMethod.
        return intercept(this, cloneMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public void delete() {
        // Void methods discard intercept's result and pass null as the fourth argument.
        intercept(this, deleteMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public void flush() {
        intercept(this, flushMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public EntityManager getEntityManager() {
        // The result is only cast, so a null result reaches the caller as null.
        return (EntityManager) intercept(this, getEntityManagerMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public void persistAndFlush() {
        intercept(this, persistAndFlushMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public boolean isPersistent() {
        return ((Boolean) intercept(this, isPersistentMethod, new Object[0], false,
                this.$$_hibernate_interceptor)).booleanValue();
    }

    public void persist() {
        intercept(this, persistMethod, new Object[0], null, this.$$_hibernate_interceptor);
    }

    public String toString() {
        return (String) intercept(this, toStringMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public Object writeReplace() {
        return intercept(this, writeReplaceMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public LazyInitializer getHibernateLazyInitializer() {
        return (LazyInitializer) intercept(this, getHibernateLazyInitializerMethod, new Object[0], null,
                this.$$_hibernate_interceptor);
    }

    public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor interceptor) {
        // Replaces any earlier interceptor; calls made before this receive null as the
        // interceptor.
        this.$$_hibernate_interceptor = interceptor;
    }

    // Rethrows the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unused RuntimeException return type lets callers write throw sneakyThrow(...), so
        // the compiler knows the static block's catch never completes normally and every final
        // field counts as assigned.
        throw (T) thrown;
    }

    static {
        // getMethod sees only public methods, so a renamed or removed method in the looked-up
        // classes makes this block throw NoSuchMethodException.
        try {
            persistMethod = PanacheEntityBase.class.getMethod("persist");
            getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
            // The PanacheEntityBase proxy looks toString up on Object instead.
            toStringMethod = PanacheEntity.class.getMethod("toString");
            getEntityManagerMethod = PanacheEntityBase.class.getMethod("getEntityManager");
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");
            equalsMethod = Object.class.getMethod("equals", Object.class);
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
            // clone is protected on Object, which getMethod cannot find, so getDeclaredMethod is
            // used.
            cloneMethod = Object.class.getDeclaredMethod("clone");
            hashCodeMethod = Object.class.getMethod("hashCode");
            deleteMethod = PanacheEntityBase.class.getMethod("delete");
            flushMethod = PanacheEntityBase.class.getMethod("flush");
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");
        } catch (Throwable thrown) {
            // A non-Error throwable leaving this initializer is wrapped by the JVM in
            // ExceptionInInitializerError, and the class cannot be initialised afterwards.
            throw sneakyThrow(thrown);
        }
    }
}
