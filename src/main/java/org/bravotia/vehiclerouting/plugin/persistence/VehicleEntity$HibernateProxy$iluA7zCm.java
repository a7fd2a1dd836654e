/*
 * Subclasses VehicleEntity so that every overridden method, including the name and capacity
 * setters, forwards to ProxyDispatcher.intercept instead of running the entity's own code. Each
 * call passes this, a Method handle resolved once when the class initializes, the arguments boxed
 * into an Object array, a value matching the return type and this instance's interceptor. That
 * interceptor is only supplied by $$_hibernate_set_interceptor after construction, so calls made
 * earlier pass null.
 */
package org.bravotia.vehiclerouting.plugin.persistence;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

import static org.bravotia.vehiclerouting.plugin.persistence.ProxyDispatcher.intercept;

@SuppressWarnings("all")
public class VehicleEntity$HibernateProxy$iluA7zCm extends VehicleEntity implements HibernateProxy, ProxyConfiguration {
  /**
   * Null after either constructor; assigned only by $$_hibernate_set_interceptor.
   */
  private ProxyConfiguration.Interceptor $$_hibernate_interceptor;

  private static final Method getHibernateLazyInitializerMethod;

  private static final Method setNameMethod;

  private static final Method getCapacityMethod;

  private static final Method toStringMethod;

  private static final Method getIdMethod;

  private static final Method setCapacityMethod;

  private static final Method equalsMethod;

  private static final Method writeReplaceMethod;

  private static final Method getNameMethod;

  private static final Method cloneMethod;

  private static final Method hashCodeMethod;

  @Override
  public boolean equals(Object other) {
    // Casting to Boolean then unboxing means a null result from intercept throws
    // NullPointerException rather than returning false.
    return (Boolean) intercept(this, equalsMethod, new Object[]{other}, false, this.$$_hibernate_interceptor);
  }

  @Override
  public int hashCode() {
    return (Integer) intercept(this, hashCodeMethod, new Object[0], 0, this.$$_hibernate_interceptor);
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    // Stays protected like Object.clone, whose handle therefore needs getDeclaredMethod.
    return intercept(this, cloneMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  @Override
  public String toString() {
    return (String) intercept(this, toStringMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  /**
   * VehicleEntity's accessors are public, so the static initializer can resolve them with
   * getMethod.
   */
  public String getName() {
    return (String) intercept(this, getNameMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  public void setName(String name) {
    // intercept's result is discarded, and null is passed as the value for the void return.
    intercept(this, setNameMethod, new Object[]{name}, null, this.$$_hibernate_interceptor);
  }

  public long getId() {
    return (Long) intercept(this, getIdMethod, new Object[0], 0L, this.$$_hibernate_interceptor);
  }

  public int getCapacity() {
    // The int return unboxes an Integer, so intercept must return a non-null Integer here, as
    // getId must return a non-null Long.
    return (Integer) intercept(this, getCapacityMethod, new Object[0], 0, this.$$_hibernate_interceptor);
  }

  public void setCapacity(int capacity) {
    // capacity is autoboxed to Integer when placed in the argument array.
    intercept(this, setCapacityMethod, new Object[]{capacity}, null, this.$$_hibernate_interceptor);
  }

  @Override
  public Object writeReplace() {
    return intercept(this, writeReplaceMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  @Override
  public LazyInitializer getHibernateLazyInitializer() {
    return (LazyInitializer) intercept(this, getHibernateLazyInitializerMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor interceptor) {
    // Accepts null without a check, which clears the interceptor again.
    this.$$_hibernate_interceptor = interceptor;
  }

  /**
   * VehicleEntity's no-argument constructor runs implicitly; the interceptor stays null.
   */
  public VehicleEntity$HibernateProxy$iluA7zCm() {

  }

  /**
   * Id, name and capacity go straight to VehicleEntity's constructor; no interceptor is set.
   */
  public VehicleEntity$HibernateProxy$iluA7zCm(long id, String name, int capacity) {
    super(id, name, capacity);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // Generic erasure lets checked exceptions escape undeclared; the RuntimeException return type
    // exists only for the throw sneakyThrow(t) form.
    throw (T) t;
  }

  // Reflective handles of the methods routed through the interceptor
  static {
    // getMethod also finds public methods inherited from superclasses, whereas clone, being
    // protected, needs getDeclaredMethod on Object.
    try {
      getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
      setNameMethod = VehicleEntity.class.getMethod("setName", String.class);
      getCapacityMethod = VehicleEntity.class.getMethod("getCapacity");
      toStringMethod = VehicleEntity.class.getMethod("toString");
      getIdMethod = VehicleEntity.class.getMethod("getId");
      setCapacityMethod = VehicleEntity.class.getMethod("setCapacity", int.class);
      equalsMethod = Object.class.getMethod("equals", Object.class);
      writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
      getNameMethod = VehicleEntity.class.getMethod("getName");
      cloneMethod = Object.class.getDeclaredMethod("clone");
      hashCodeMethod = Object.class.getMethod("hashCode");
    } catch (Throwable t) {
      // An exception here aborts class initialization (ExceptionInInitializerError for
      // non-Errors), and the proxy class becomes unusable thereafter.
      throw sneakyThrow(t);
    }
  }
}
