/*
 * Finishes HTTP router setup at startup. A new VertxHttpRecorder builds a graceful-shutdown
 * handler and stores it under "proxykey92". One context handler is wrapped in a HandlerConsumer,
 * and another goes into a one-element filter list at priority 300. These objects, further context
 * values and three Config objects then go to finalizeRouter. The step reads the router stored
 * under "proxykey89" by initializeRouter, so it must run after that step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HandlerConsumer;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter400769275 implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Ten slots hold every intermediate value, indices 0 to 9, so the array must grow if
        // another slot is used.
        deploy_0(context, new Object[10]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxHttpRecorder();
        // The final call reads this handler back from the context under the same key, so this put
        // must stay ahead of it.
        context.putValue("proxykey92", ((VertxHttpRecorder) slots[0]).createGracefulShutdownHandler());
        slots[1] = new HandlerConsumer();
        // slots[2] and slots[1] name one consumer, so the handler set next reaches finalizeRouter
        // through slots[2].
        slots[2] = slots[1];
        ((HandlerConsumer) slots[1]).setHandler((Handler) context.getValue("proxykey87"));
        // slots[5] and slots[6] alias one list, which holds only the filter built below when it is
        // passed as the List argument.
        slots[5] = new ArrayList();
        slots[6] = slots[5];
        // slots[3] and slots[4] alias the filter; it takes the "proxykey19" handler and priority
        // 300 before being added to the list.
        slots[3] = new Filters.SimpleFilter();
        slots[4] = slots[3];
        ((Filters.SimpleFilter) slots[3]).setHandler((Handler) context.getValue("proxykey19"));
        ((Filters.SimpleFilter) slots[3]).setPriority(300);
        ((Collection) slots[5]).add(slots[4]);
        // Slots 7 to 9 hold the live-reload, HTTP and shutdown config objects that the final call
        // casts to their types.
        slots[7] = Config.LiveReloadConfig;
        slots[8] = Config.HttpConfiguration;
        slots[9] = Config.ShutdownConfig;
        ((VertxHttpRecorder) slots[0]).finalizeRouter((BeanContainer) context.getValue("proxykey73"), (Consumer) slots[2], (List) slots[6], (Supplier) context.getValue("proxykey29"), (LiveReloadConfig) slots[7], (RuntimeValue) context.getValue("proxykey89"), "/", LaunchMode.NORMAL, false, null, (HttpConfiguration) slots[8], (GracefulShutdownFilter) context.getValue("proxykey92"), (ShutdownConfig) slots[9], (Executor) context.getValue("proxykey20"));
    }

}
