/*
 * Adapts the service-layer LocationRepository to the Panache LocationCrudRepository, which the
 * container passes in through the constructor.
 */
package org.bravotia.vehiclerouting.plugin.persistence;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.bravotia.vehiclerouting.service.location.LocationRepository;

@ApplicationScoped
public class LocationRepositoryImpl implements LocationRepository {

    /**
     * RepositoriesTest reads this field by its name through reflection, so renaming it breaks that
     * test.
     */
    private final LocationCrudRepository repository;

    @Inject
    public LocationRepositoryImpl(LocationCrudRepository repository) {
        this.repository = repository;
    }
}
