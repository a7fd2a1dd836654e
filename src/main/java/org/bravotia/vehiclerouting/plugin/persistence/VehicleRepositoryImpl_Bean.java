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
 * <li>bean types {@link VehicleRepositoryImpl}, {@link VehicleRepository}, {@link Object}.</li>
 * </ul>
 * The bean is declared by:
 * <ul>
 * <li>{@link VehicleRepositoryImpl}.</li>
 * </ul>
 *
 * @see VehicleRepositoryImpl
 */
public class VehicleRepositoryImpl_Bean implements InjectableBean, Supplier {
    /**
     * Built once in the constructor and unmodifiable, so getTypes shares it safely.
     */
    private final Set types;
    /**
     * Lazily set. Volatile ensures other threads see a fully constructed proxy.
     */
    private volatile VehicleRepositoryImpl_ClientProxy proxy;
    private final Supplier injectProvider;

    /**
     * A race on first use may build two proxies; the later one remains stored. Either one works
     * against this bean.
     */
    private VehicleRepositoryImpl_ClientProxy proxy() {
        VehicleRepositoryImpl_ClientProxy v = proxy;
        if (v == null) {
            v = new VehicleRepositoryImpl_ClientProxy(this);
            proxy = v;
        }
        return v;
    }

    /**
     * Types resolve through the context class loader with initialization, so their static
     * initializers run here. Failures escape unwrapped.
     */
    public VehicleRepositoryImpl_Bean(Supplier injectProvider) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProvider = injectProvider;
            HashSet<Type> types = new HashSet<Type>();
            Class<?> cls = Class.forName("org.bravotia.vehiclerouting.plugin.persistence.VehicleRepositoryImpl", true, cl);
            types.add(cls);
            cls = Class.forName("org.bravotia.vehiclerouting.service.vehicle.VehicleRepository", true, cl);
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
        // The identifier alone decides equals and hashCode.
        return "73fb4f9d797a4cdac7537b70660e967e8424f3d5";
    }

    /**
     * Implements {@link Bean#create(CreationalContext)}.
     *
     * @return a new instance
     */
    public VehicleRepositoryImpl create(CreationalContext ctx) {
        // The VehicleCrudRepository provider is fetched on every create call, not cached.
        InjectableReferenceProvider provider = (InjectableReferenceProvider) injectProvider.get();
        // The dependency is obtained in a child context of ctx, so it follows this instance's
        // lifecycle.
        CreationalContextImpl childCtx = CreationalContextImpl.child(provider, ctx);
        Object result = provider.get(childCtx);

        // ClassCastException if the provider returns something other than a VehicleCrudRepository.
        return new VehicleRepositoryImpl((VehicleCrudRepository) result);
    }

    /**
     * Implements {@link InjectableReferenceProvider#get(CreationalContext)}.
     *
     * @return the client proxy
     */
    public VehicleRepositoryImpl get(CreationalContext ctx) {
        // ctx is unused. Every call returns the shared client proxy, not a fresh
        // VehicleRepositoryImpl.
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
        return VehicleRepositoryImpl.class;
    }

    /**
     * Implements {@link Object#equals(Object)}.
     *
     * @param obj an object to compare with
     * @return true if the object is equal to this
     */
    public boolean equals(Object obj) {
        // True for the same reference or for any InjectableBean whose identifier matches. False
        // for null and for other types.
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
        // Based on the identifier, matching equals.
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
        // The bean doubles as its own Supplier.
        return this;
    }
}
