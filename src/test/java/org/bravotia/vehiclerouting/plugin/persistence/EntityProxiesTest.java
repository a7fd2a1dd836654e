/*
 * Exercises the Hibernate proxy classes for both entities and for the Panache base types. One test
 * persists real rows and points hand-built proxies at interceptors taken from session references.
 * Getter calls through those proxies then load the row, and setter calls change the managed entity
 * that the next flush writes. The other test calls each declared instance method of every proxy
 * reflectively, first with no interceptor, expecting the type's default value. It then calls them
 * with a recording interceptor, expecting that interceptor's answer and the exact proxy, method
 * and arguments passed through.
 */
package org.bravotia.vehiclerouting.plugin.persistence;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.quarkus.hibernate.orm.panache.PanacheEntity$HibernateProxy$rdjmyqr0;
import io.quarkus.hibernate.orm.panache.PanacheEntityBase$HibernateProxy$W21G9zwA;
import io.quarkus.test.junit.QuarkusTest;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.transaction.Transactional;

import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.ProxyConfiguration;
import org.junit.jupiter.api.Test;

@QuarkusTest
class EntityProxiesTest {

    @Inject
    EntityManager entityManager;

    @Test
    @Transactional
    void proxiesLoadTheRowThroughARealReferencesInterceptor() {
        // Both coordinates have seven decimals, matching the column scale, so their string form
        // survives the round trip unchanged.
        LocationEntity location = new LocationEntity(0, new BigDecimal("50.0875218"), new BigDecimal("14.4212535"), "Old Town");
        VehicleEntity vehicle = new VehicleEntity(0, "Truck 1", 10);
        entityManager.persist(location);
        entityManager.persist(vehicle);
        entityManager.flush();
        // Flushing writes both rows, and clearing detaches them, so the proxies below must load
        // from the database instead of reusing these instances.
        entityManager.clear();

        LocationEntity$HibernateProxy$xTvpd7Xj locationProxy = new LocationEntity$HibernateProxy$xTvpd7Xj();
        // After persist the entity carries its generated key, which the reference and the
        // assertion both use.
        locationProxy.$$_hibernate_set_interceptor(interceptorOf(LocationEntity.class, location.getId()));
        assertEquals(location.getId(), locationProxy.getId());
        // BigDecimal.toString keeps all seven stored decimals, so the joined string compares
        // exactly, for example "50.0875218".
        assertEquals("50.0875218 14.4212535 Old Town",
                locationProxy.getLatitude() + " " + locationProxy.getLongitude() + " " + locationProxy.getDescription());

        VehicleEntity$HibernateProxy$iluA7zCm vehicleProxy = new VehicleEntity$HibernateProxy$iluA7zCm();
        vehicleProxy.$$_hibernate_set_interceptor(interceptorOf(VehicleEntity.class, vehicle.getId()));
        assertEquals("Truck 1 10", vehicleProxy.getName() + " " + vehicleProxy.getCapacity());
        // The setters pass through the interceptor to the entity that the reference loaded, which
        // is managed in this transaction, so the flush below writes the new name and capacity.
        vehicleProxy.setName("Truck 2");
        vehicleProxy.setCapacity(12);
        entityManager.flush();
        // Clearing first makes find read the row back from the database instead of returning the
        // cached instance.
        entityManager.clear();
        VehicleEntity stored = entityManager.find(VehicleEntity.class, vehicle.getId());
        assertEquals("Truck 2 12", stored.getName() + " " + stored.getCapacity());
    }

    @Test
    void everyCallGoesToTheInterceptorOnceSetAndAnswersTheStubBefore() throws Exception {
        // Both entity proxies plus those for PanacheEntity and PanacheEntityBase, all handled
        // through the ProxyConfiguration interface.
        for (ProxyConfiguration proxy : List.of(new LocationEntity$HibernateProxy$xTvpd7Xj(), new VehicleEntity$HibernateProxy$iluA7zCm(),
                new PanacheEntity$HibernateProxy$rdjmyqr0(), new PanacheEntityBase$HibernateProxy$W21G9zwA())) {
            for (Method method : proxy.getClass().getDeclaredMethods()) {
                // Skips static methods and the $$-prefixed methods, such as the interceptor
                // setter, so that only forwarding methods are tested.
                if (Modifier.isStatic(method.getModifiers()) || method.getName().startsWith("$$")) {
                    continue;
                }
                method.setAccessible(true);
                Object[] args = new Object[method.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    // An int parameter gets 7 and any other parameter gets the string "argument";
                    // the values only have to come back unchanged in the recorded array.
                    args[i] = method.getParameterTypes()[i] == int.class ? 7 : "argument";
                }
                String where = proxy.getClass().getSimpleName() + "." + method.getName();
                if (!method.getName().equals("getHibernateLazyInitializer")) {
                    proxy.$$_hibernate_set_interceptor(null);
                    // With the interceptor cleared, the call must return the default from
                    // zero(..., 0): false, 0 or 0L for those primitives, and null otherwise.
                    assertEquals(zero(method.getReturnType(), 0), method.invoke(proxy, args), where);
                }
                Object[] seen = new Object[3];
                // Records what reaches the interceptor and answers zero(..., 1), so a result of
                // true, 1 or 1L proves the call went through it and did not return the default.
                proxy.$$_hibernate_set_interceptor((self, called, arguments) -> {
                    seen[0] = self;
                    seen[1] = called;
                    seen[2] = arguments;
                    return zero(called.getReturnType(), 1);
                });
                assertEquals(zero(method.getReturnType(), 1), method.invoke(proxy, args), where);
                assertSame(proxy, seen[0], where);
                // Name and parameter types identify the method whichever class declares the Method
                // object that the interceptor received.
                assertEquals(method.getName(), ((Method) seen[1]).getName(), where);
                assertArrayEquals(method.getParameterTypes(), ((Method) seen[1]).getParameterTypes(), where);
                // The argument array must arrive element for element as passed, for example [7]
                // for a single int parameter.
                assertArrayEquals(args, (Object[]) seen[2], where);
            }
        }
    }

    /**
     * Builds an uninitialised reference for the entity and id through the entity persister and
     * returns its lazy initializer for use as the interceptor. A proxy fitted with it then answers
     * from the row that initializer loads.
     */
    private ProxyConfiguration.Interceptor interceptorOf(Class<?> entity, long id) {
        // getReference hands out the enhanced entity itself, so the reference is made by the proxy factory.
        SessionImplementor session = entityManager.unwrap(SessionImplementor.class);
        HibernateProxy reference = (HibernateProxy) session.getFactory().getMetamodel().entityPersister(entity).createProxy(id, session);
        // The cast relies on this lazy initializer also implementing
        // ProxyConfiguration.Interceptor.
        return (ProxyConfiguration.Interceptor) reference.getHibernateLazyInitializer();
    }

    /**
     * The value of a primitive type for the number n, or null for any other type.
     */
    private static Object zero(Class<?> type, int n) {
        if (type == boolean.class) {
            // n = 0 gives false and n = 1 gives true, matching what the reflective call returns
            // for boolean methods.
            return n != 0;
        }
        if (type == int.class) {
            return n;
        }
        // For long, the result is a boxed Long, so assertEquals matches the Long that
        // Method.invoke returns. Other primitives, such as double, get null.
        return type == long.class ? (Object) (long) n : null;
    }
}
