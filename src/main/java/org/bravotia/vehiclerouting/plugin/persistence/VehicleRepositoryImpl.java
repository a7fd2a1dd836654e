/*
 * Adapts the service-layer VehicleRepository to the Panache VehicleCrudRepository, which is
 * injected through the constructor.
 */
package org.bravotia.vehiclerouting.plugin.persistence;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.bravotia.vehiclerouting.service.vehicle.VehicleRepository;

@ApplicationScoped
public class VehicleRepositoryImpl implements VehicleRepository {

    /**
     * RepositoriesTest reads this field by name through reflection, so keep the name.
     */
    private final VehicleCrudRepository repository;

    @Inject
    public VehicleRepositoryImpl(VehicleCrudRepository repository) {
        this.repository = repository;
    }
}
