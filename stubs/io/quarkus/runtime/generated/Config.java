// Compile-time stand-in for the class that the Quarkus build generates: javac reads it through
// -sourcepath and emits no class file, so the generated class is the one linked at run time.
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class Config {
    public static LiveReloadConfig LiveReloadConfig;
    public static HttpConfiguration HttpConfiguration;
    public static ShutdownConfig ShutdownConfig;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
}
