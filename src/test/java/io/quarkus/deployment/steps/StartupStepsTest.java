/*
 * Runs the router-initialising startup step directly against a StartupContext, with no running
 * application. The test seeds the context with a Vertx supplier, deploys the step, then reads two
 * RuntimeValues that the step leaves under other keys. It expects both to hold distinct Vert.x
 * routers.
 */
package io.quarkus.deployment.steps;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class StartupStepsTest {

    @Test
    void routerSetUpLeavesMainAndNonApplicationRouters() {
        Vertx vertx = Vertx.vertx();
        // try-with-resources closes the context, and the finally block closes Vertx even when an
        // assertion fails.
        try (StartupContext context = new StartupContext()) {
            // putValue takes an Object, so the cast supplies the lambda's target type; without it
            // the lambda would not compile.
            context.putValue("proxykey29", (Supplier<Vertx>) () -> vertx);
            new VertxHttpProcessor$initializeRouter_94272330().deploy(context);
            Object main = ((RuntimeValue<?>) context.getValue("proxykey89")).getValue();
            Object nonApplication = ((RuntimeValue<?>) context.getValue("proxykey90")).getValue();
            assertTrue(main instanceof Router);
            assertTrue(nonApplication instanceof Router);
            // Proves the two keys hold separate routers rather than one router stored twice.
            assertNotSame(main, nonApplication);
        } finally {
            vertx.close();
        }
    }
}
