/*
 * Wraps a Config in a Flow tagged "config" and passes it to the injected CollectorApi for
 * processing, either with or without a completion callback.
 */
package cz.garrolix.android.collector.reporter;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.collector.CollectorPostCallback;
import cz.garrolix.android.collector.model.Flow;
import cz.garrolix.android.collector.model.flowType.Config;

import javax.inject.Inject;

public class ConfigReporter {

    public enum Source {
        AUTO,
        MANUAL,
        REMOTE
    }

    private CollectorApi collectorApi;

    @Inject
    public ConfigReporter(CollectorApi collectorApi) {
        this.collectorApi = collectorApi;
    }

    /**
     * Takes the same path as the one-argument overload, but also passes the callback through to
     * processMessage.
     */
    public void sendToCollector(Config config, CollectorPostCallback callback) {
        final Flow flow = new Flow("config", config);
        collectorApi.processMessage(flow, callback);
    }

    public void sendToCollector(Config config) {
        final Flow flow = new Flow("config", config);
        collectorApi.processMessage(flow);
    }
}
