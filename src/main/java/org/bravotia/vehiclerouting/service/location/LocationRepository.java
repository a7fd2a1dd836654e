/*
 * Service-layer port for location storage; it declares no methods, and LocationRepositoryImpl
 * implements it.
 */
package org.bravotia.vehiclerouting.service.location;

public interface LocationRepository {
}
