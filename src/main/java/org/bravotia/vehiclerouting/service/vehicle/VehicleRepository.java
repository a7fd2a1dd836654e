/*
 * Service-layer port for vehicle storage; it declares no methods, and VehicleRepositoryImpl
 * implements it.
 */
package org.bravotia.vehiclerouting.service.vehicle;

public interface VehicleRepository {
}
