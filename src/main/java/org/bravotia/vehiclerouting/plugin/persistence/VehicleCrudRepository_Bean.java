package org.bravotia.vehiclerouting.plugin.persistence;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ParameterizedTypeImpl;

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
 * <li>bean types {@link PanacheRepository<VehicleEntity>}, {@link PanacheRepositoryBase<VehicleEntity,
 * Long>}, {@link VehicleCrudRepository}, {@link Object}.</li>
 * </ul>
 * The bean is declared by:
 * <ul>
 * <li>{@link VehicleCrudRepository}.</li>
 * </ul>
 *
 * @see VehicleCrudRepository
 */
public class VehicleCrudRepository_Bean implements InjectableBean, Supplier {
    /**
     * Unmodifiable after construction, so getTypes returns it directly.
     */
    private final Set types;
    /**
     * Created lazily on first get. Volatile publishes it safely across threads.
     */
    private volatile VehicleCrudRepository_ClientProxy proxy;

    /**
     * Concurrent first calls may each build a proxy, and the last write stays in the field. Both
     * proxies refer to this same bean.
     */
    private VehicleCrudRepository_ClientProxy proxy() {
        VehicleCrudRepository_ClientProxy v = proxy;
        if (v == null) {
            v = new VehicleCrudRepository_ClientProxy(this);
            proxy = v;
        }
        return v;
    }

    /**
     * Types load through the context class loader with initialization enabled. Any lookup failure
     * escapes the constructor unwrapped.
     */
    public VehicleCrudRepository_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            HashSet<Type> types = new HashSet<Type>();
            // Parameterized entries let a lookup for PanacheRepository<VehicleEntity> match. The
            // raw class alone would not carry the type argument.
            types.add(
                    new ParameterizedTypeImpl(Class.forName("io.quarkus.hibernate.orm.panache.PanacheRepository", true, cl), Class.forName("org.bravotia.vehiclerouting.plugin.persistence.VehicleEntity", true, cl))
            );
            // PanacheRepositoryBase is registered with both arguments, VehicleEntity and Long.
            types.add(
                    new ParameterizedTypeImpl(Class.forName("io.quarkus.hibernate.orm.panache.PanacheRepositoryBase", true, cl), Class.forName("org.bravotia.vehiclerouting.plugin.persistence.VehicleEntity", true, cl),
                            Class.forName("java.lang.Long", true, cl))
            );
            Class<?> cls = Class.forName("org.bravotia.vehiclerouting.plugin.persistence.VehicleCrudRepository", true, cl);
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
        // equals and hashCode depend only on this string.
        return "13e8511f5cd7931f32fa23cc0e2b29fd86a74564";
    }

    /**
     * Implements {@link Bean#create(CreationalContext)}.
     *
     * @return a new instance
     */
    public VehicleCrudRepository create(CreationalContext ctx) {
        // Nothing is injected, so creation is a plain constructor call and ctx goes unused.
        return new VehicleCrudRepository();
    }

    /**
     * Implements {@link InjectableReferenceProvider#get(CreationalContext)}.
     *
     * @return the client proxy
     */
    public VehicleCrudRepository get(CreationalContext ctx) {
        // Always returns the one client proxy, whatever ctx is passed.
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
        return VehicleCrudRepository.class;
    }

    /**
     * Implements {@link Object#equals(Object)}.
     *
     * @param obj an object to compare with
     * @return true if the object is equal to this
     */
    public boolean equals(Object obj) {
        // Reference equality first; otherwise any InjectableBean with the same identifier counts
        // as equal, and null or a non-bean does not.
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
        // Derived from the identifier, so it stays consistent with equals.
        return getIdentifier().hashCode();
    }

    /**
     * Lets checked exceptions from Class.forName leave the constructor undeclared. The return type
     * allows "throw sneakyThrow(t)", which keeps the final field definitely assigned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Implements {@link Supplier#get()}.
     *
     * @return this bean
     */
    public Object get() {
        // The bean supplies itself.
        return this;
    }
}
