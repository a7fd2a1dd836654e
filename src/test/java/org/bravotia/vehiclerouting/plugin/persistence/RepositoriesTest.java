/*
 * Checks in a running application that each service repository is wired to its Panache repository,
 * and that both kinds of entity are stored and read back. Each test first unwraps the injected
 * client proxy to reach the real implementation and compares that object's repository field with
 * the injected Panache repository. It then persists, flushes, clears the persistence context and
 * reads rows by id, so the values come from the database.
 */
package org.bravotia.vehiclerouting.plugin.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.ClientProxy;
import io.quarkus.hibernate.orm.panache.PanacheRepository;
import io.quarkus.test.junit.QuarkusTest;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import javax.inject.Inject;
import javax.transaction.Transactional;

import org.bravotia.vehiclerouting.service.location.LocationRepository;
import org.bravotia.vehiclerouting.service.vehicle.VehicleRepository;
import org.junit.jupiter.api.Test;

@QuarkusTest
class RepositoriesTest {

    @Inject
    LocationRepository locationRepository;
    @Inject
    VehicleRepository vehicleRepository;
    @Inject
    LocationCrudRepository locations;
    @Inject
    VehicleCrudRepository vehicles;
    /**
     * Injected through the generic PanacheRepository type; it must resolve to the same
     * VehicleCrudRepository bean as the concrete injection point.
     */
    @Inject
    PanacheRepository<VehicleEntity> vehiclePanacheRepository;

    @Test
    @Transactional
    void storesLocationsWithTheirCoordinates() throws Exception {
        assertBuiltWith(locations, locationRepository, LocationRepositoryImpl.class);
        LocationEntity oldTown = new LocationEntity(0, new BigDecimal("50.0875218"), new BigDecimal("14.4212535"), "Old Town");
        // A negative latitude and a three-digit longitude such as 151.2152967 use the full range
        // that a precision-10, scale-7 column allows.
        LocationEntity opera = new LocationEntity(0, new BigDecimal("-33.8567844"), new BigDecimal("151.2152967"), "Opera House");
        locations.persist(oldTown);
        locations.persist(opera);
        locations.flush();
        // Flush writes the inserts, and clearing the entity manager makes findById load fresh
        // instances instead of returning the ones just persisted.
        locations.getEntityManager().clear();

        LocationEntity read = locations.findById(oldTown.getId());
        assertEquals("50.0875218 14.4212535 Old Town", read.getLatitude() + " " + read.getLongitude() + " " + read.getDescription());
        read = locations.findById(opera.getId());
        assertEquals("-33.8567844 151.2152967 Opera House", read.getLatitude() + " " + read.getLongitude() + " " + read.getDescription());
    }

    @Test
    @Transactional
    void storesAndChangesVehicles() throws Exception {
        assertBuiltWith(vehicles, vehicleRepository, VehicleRepositoryImpl.class);
        assertSame(vehicles, vehiclePanacheRepository);
        VehicleEntity truck = new VehicleEntity(0, "Truck 1", 10);
        VehicleEntity van = new VehicleEntity(0, "Van 2", 4);
        vehicles.persist(truck);
        vehicles.persist(van);
        vehicles.flush();
        // The van is still managed after the first flush, so these setter changes need no update
        // call; the second flush writes them.
        van.setName("Van 3");
        van.setCapacity(6);
        vehicles.flush();
        vehicles.getEntityManager().clear();

        VehicleEntity read = vehicles.findById(truck.getId());
        assertEquals("Truck 1 10", read.getName() + " " + read.getCapacity());
        read = vehicles.findById(van.getId());
        assertEquals("Van 3 6", read.getName() + " " + read.getCapacity());
    }

    private static void assertBuiltWith(Object crudRepository, Object repository, Class<?> implementation) throws Exception {
        // Injected beans arrive as client proxies; arc_contextualInstance returns the underlying
        // implementation instance, whose private field can then be read.
        Object instance = ((ClientProxy) repository).arc_contextualInstance();
        assertTrue(implementation.isInstance(instance));
        // Both implementation classes name their field repository, so one lookup serves both
        // tests.
        Field field = implementation.getDeclaredField("repository");
        field.setAccessible(true);
        // Passes only when the implementation holds the same repository instance that the test
        // injected.
        assertSame(crudRepository, field.get(instance));
    }
}
