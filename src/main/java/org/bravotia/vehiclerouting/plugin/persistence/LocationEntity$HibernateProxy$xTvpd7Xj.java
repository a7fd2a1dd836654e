/*
 * Subclasses LocationEntity so that each overridden method (the Object methods, the four getters
 * and the two HibernateProxy methods) hands its call to ProxyDispatcher.intercept. Each call
 * passes this, a Method handle resolved once in the static initializer, the call's arguments, a
 * value matching the return type and the instance's interceptor. The interceptor is null after
 * construction and only arrives through $$_hibernate_set_interceptor, so that setter is the step
 * between creating an instance and routing calls through it.
 */
package org.bravotia.vehiclerouting.plugin.persistence;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

import static org.bravotia.vehiclerouting.plugin.persistence.ProxyDispatcher.intercept;

@SuppressWarnings("all")
public class LocationEntity$HibernateProxy$xTvpd7Xj extends LocationEntity implements HibernateProxy, ProxyConfiguration {
  /**
   * Per-instance interceptor forwarded on every routed call; either constructor leaves it null
   * until the setter assigns it.
   */
  private ProxyConfiguration.Interceptor $$_hibernate_interceptor;

  private static final Method getHibernateLazyInitializerMethod;

  private static final Method getDescriptionMethod;

  private static final Method getLongitudeMethod;

  private static final Method equalsMethod;

  private static final Method toStringMethod;

  private static final Method getIdMethod;

  private static final Method writeReplaceMethod;

  private static final Method cloneMethod;

  private static final Method hashCodeMethod;

  private static final Method getLatitudeMethod;

  @Override
  public boolean equals(Object other) {
    // The result is cast to Boolean and unboxed, so a null return from intercept throws
    // NullPointerException here instead of yielding false.
    return (Boolean) intercept(this, equalsMethod, new Object[]{other}, false, this.$$_hibernate_interceptor);
  }

  @Override
  public int hashCode() {
    return (Integer) intercept(this, hashCodeMethod, new Object[0], 0, this.$$_hibernate_interceptor);
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    // Object.clone is protected, so this override stays protected and its handle must come from
    // getDeclaredMethod on Object.
    return intercept(this, cloneMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  @Override
  public String toString() {
    return (String) intercept(this, toStringMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  /**
   * These getters are package-private, because an override cannot narrow access; that is why their
   * handles are looked up with getDeclaredMethod. As in equals, the result must be a non-null Long
   * or unboxing throws.
   */
  long getId() {
    return (Long) intercept(this, getIdMethod, new Object[0], 0L, this.$$_hibernate_interceptor);
  }

  BigDecimal getLatitude() {
    return (BigDecimal) intercept(this, getLatitudeMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  BigDecimal getLongitude() {
    return (BigDecimal) intercept(this, getLongitudeMethod, new Object[0], null, this.$$_hibernate_interceptor);
  }

  String getDescription() {
    return (String) intercept(this, getDescriptionMethod, new Object[0], null, this.$$_hibernate_interceptor);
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
    // No null check, so passing null returns the instance to its constructed state.
    this.$$_hibernate_interceptor = interceptor;
  }

  /**
   * Runs LocationEntity's no-argument constructor implicitly and leaves the interceptor null.
   */
  public LocationEntity$HibernateProxy$xTvpd7Xj() {

  }

  /**
   * Hands the four values to LocationEntity's constructor; the interceptor is still null
   * afterwards.
   */
  public LocationEntity$HibernateProxy$xTvpd7Xj(long id, BigDecimal latitude, BigDecimal longitude, String description) {
    super(id, latitude, longitude, description);
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // The cast to T is erased, so checked exceptions such as NoSuchMethodException pass through
    // without a throws clause; the RuntimeException return type only lets callers write throw
    // sneakyThrow(t).
    throw (T) t;
  }

  // Reflective handles of the methods routed through the interceptor
  static {
    // getMethod sees only public members, inherited ones included, while getDeclaredMethod sees
    // any access level but only on the named class, so the package-private getters and clone need
    // the latter.
    try {
      getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");
      getDescriptionMethod = LocationEntity.class.getDeclaredMethod("getDescription");
      getLongitudeMethod = LocationEntity.class.getDeclaredMethod("getLongitude");
      equalsMethod = Object.class.getMethod("equals", Object.class);
      toStringMethod = LocationEntity.class.getMethod("toString");
      getIdMethod = LocationEntity.class.getDeclaredMethod("getId");
      writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
      cloneMethod = Object.class.getDeclaredMethod("clone");
      hashCodeMethod = Object.class.getMethod("hashCode");
      getLatitudeMethod = LocationEntity.class.getDeclaredMethod("getLatitude");
    } catch (Throwable t) {
      // A throwable that is not an Error, escaping a static initializer, surfaces as
      // ExceptionInInitializerError, and any later use of the class fails with
      // NoClassDefFoundError.
      throw sneakyThrow(t);
    }
  }
}
