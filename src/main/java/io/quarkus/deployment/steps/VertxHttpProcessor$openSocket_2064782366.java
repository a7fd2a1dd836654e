/*
 * Starts the HTTP server by calling startServer once with these arguments: the supplier under
 * "proxykey29", the ShutdownContext registered under its class name, the build-time and runtime
 * HTTP config, NORMAL launch mode, two fixed flags, the supplier under "proxykey31" and an empty
 * string. Any throwable from that call leaves this step unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.HttpBuildTimeConfig;
        slots[2] = Config.HttpConfiguration;
        // The config objects are loaded before the recorder is created; the order does not matter
        // to the call, which reads all three slots.
        slots[0] = new VertxHttpRecorder();
        // Catching Throwable lets any checked exception from startServer pass without this method
        // declaring it.
        try {
            ((VertxHttpRecorder) slots[0]).startServer((Supplier) context.getValue("proxykey29"), (ShutdownContext) context.getValue(ShutdownContext.class.getName()), (HttpBuildTimeConfig) slots[1], (HttpConfiguration) slots[2], LaunchMode.NORMAL, false, true, (Supplier) context.getValue("proxykey31"), "");
        } catch (Throwable t) {
            // Writing throw here tells the compiler the catch ends here, although sneakyThrow
            // itself never returns.
            throw sneakyThrow(t);
        }
    }

    // Rethrows the server's IOException unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original object is what propagates.
        throw (T) t;
    }

}
