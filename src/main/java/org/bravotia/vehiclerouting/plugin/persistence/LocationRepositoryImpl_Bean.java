package org.bravotia.vehiclerouting.plugin.persistence;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

/**
 * Corresponds to a CDI bean defined by:
 * <ul>
 * <li>{@link ApplicationScoped} scope,</li>
 * <li>bean types {@link LocationRepositoryImpl}, {@link LocationRepository}, {@link Object}.</li>
 * </ul>
 * The bean is declared by:
 * <ul>
 * <li>{@link LocationRepositoryImpl}.</li>
 * </ul>
 *
 * @see LocationRepositoryImpl
 */
public class LocationRepositoryImpl_Bean
        implements
        InjectableBean,
        Supplier {
    /**
     * Fixed in the constructor and unmodifiable, so getTypes can hand out the field itself.
     */
    private final Set types;
    /**
     * Created lazily. Volatile makes a proxy built on one thread fully visible to the others.
     */
    private volatile LocationRepositoryImpl_ClientProxy proxy;
    private final Supplier injectProvider;

    /**
     * Two threads can both see null and each build a proxy; the later write replaces the earlier
     * one. Each caller gets a usable proxy either way.
     */
    private LocationRepositoryImpl_ClientProxy proxy() {
        LocationRepositoryImpl_ClientProxy v = proxy;
        if (v == null) {
            v = new LocationRepositoryImpl_ClientProxy(this);
            proxy = v;
        }
        return v;
    }

    /**
     * Classes load through the context class loader with initialization on, so static initializers
     * run here. A failure propagates from the constructor as is.
     */
    public LocationRepositoryImpl_Bean(Supplier injectProvider) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProvider = injectProvider;
            HashSet<Type> types = new HashSet<Type>();
            Class<?> cls = Class.forName("org.bravotia.vehiclerouting.plugin.persistence.LocationRepositoryImpl", true, cl);
            types.add(cls);
            cls = Class.forName("org.bravotia.vehiclerouting.service.location.LocationRepository", true, cl);
            types.add(cls);
            cls = Class.forName("java.lang.Object", true, cl);
            types.add(cls);
            this.types = Collections.unmodifiableSet(types);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Implements {@link InjectableBean#getIdentifier()}.
     *
     * @return the bean identifier
     */
    public String getIdentifier() {
        // This identifier is the only basis for equals and hashCode.
        return "dfe76db862ebc89f209601dd6f5b774d4e70a7cd";
    }

    /**
     * Implements {@link Bean#create(CreationalContext)}.
     *
     * @return a new instance
     */
    public LocationRepositoryImpl create(CreationalContext ctx) {
        // The LocationCrudRepository provider is resolved on each create call, not in the
        // constructor.
        InjectableReferenceProvider provider = (InjectableReferenceProvider) injectProvider.get();
        // The dependency is obtained in a child of ctx, so it is tied to this instance's
        // creational context.
        CreationalContextImpl childCtx = CreationalContextImpl.child(provider, ctx);
        Object result = provider.get(childCtx);

        // Throws ClassCastException if the provider returns anything other than a
        // LocationCrudRepository.
        return new LocationRepositoryImpl((LocationCrudRepository) result);
    }

    /**
     * Implements {@link InjectableReferenceProvider#get(CreationalContext)}.
     *
     * @return the client proxy
     */
    public LocationRepositoryImpl get(CreationalContext ctx) {
        // ctx is ignored. Every call returns the same shared client proxy, never a new instance.
        return proxy();
    }

    /**
     * Implements {@link Bean#getTypes()}.
     *
     * @return the bean types
     */
    public Set getTypes() {
        return types;
    }

    /**
     * Implements {@link Bean#getScope()}.
     *
     * @return the bean scope
     */
    public Class getScope() {
        return ApplicationScoped.class;
    }

    /**
     * Implements {@link Bean#getBeanClass()}.
     *
     * @return the bean class
     */
    public Class getBeanClass() {
        return LocationRepositoryImpl.class;
    }

    /**
     * Implements {@link Object#equals(Object)}.
     *
     * @param obj an object to compare with
     * @return true if the object is equal to this
     */
    public boolean equals(Object obj) {
        // Equal to itself, or to any InjectableBean with the same identifier. Null and non-beans
        // are unequal.
        if (!io.quarkus.arc.impl.Objects.referenceEquals(this, obj)) {
            if (obj != null) {
                if (obj instanceof InjectableBean) {
                    return getIdentifier().equals(((InjectableBean) obj).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Implements {@link Object#hashCode()}.
     *
     * @return the hash code of the object
     */
    public int hashCode() {
        return getIdentifier().hashCode();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Implements {@link Supplier#get()}.
     *
     * @return this bean
     */
    public Object get() {
        // The bean acts as its own Supplier.
        return this;
    }
}
