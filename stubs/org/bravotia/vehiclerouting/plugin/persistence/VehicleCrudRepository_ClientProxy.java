// Compile-time stand-in for the ArC client proxy that the Quarkus build generates: javac reads it
// through -sourcepath and emits no class file, so the generated class is the one linked at run time.
package org.bravotia.vehiclerouting.plugin.persistence;

public class VehicleCrudRepository_ClientProxy extends VehicleCrudRepository {
    public VehicleCrudRepository_ClientProxy(VehicleCrudRepository_Bean bean) {
        super();
    }
}
