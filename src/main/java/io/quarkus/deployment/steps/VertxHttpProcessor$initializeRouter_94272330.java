/*
 * Calls initializeRouter twice with the supplier under "proxykey29" and stores the results under
 * "proxykey89" and "proxykey90". It then sets a non-application redirect from "/q" to "/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_94272330 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxHttpRecorder();
        // finalizeRouter reads "proxykey89" back as its RuntimeValue argument.
        context.putValue("proxykey89", ((VertxHttpRecorder) slots[0]).initializeRouter((Supplier) context.getValue("proxykey29")));
        context.putValue("proxykey90", ((VertxHttpRecorder) slots[0]).initializeRouter((Supplier) context.getValue("proxykey29")));
        ((VertxHttpRecorder) slots[0]).setNonApplicationRedirectHandler("/q", "/");
    }

}
