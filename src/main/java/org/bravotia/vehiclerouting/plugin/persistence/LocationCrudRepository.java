/*
 * Application-scoped Panache repository that supplies CRUD and query operations over
 * LocationEntity rows and adds no methods of its own.
 */
package org.bravotia.vehiclerouting.plugin.persistence;

import io.quarkus.hibernate.orm.panache.PanacheRepository;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class LocationCrudRepository implements PanacheRepository<LocationEntity> {
}
