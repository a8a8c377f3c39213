// Stand-in for MarsDaemon's DaemonConfigurations: the keep-alive processes, each with its service and receiver.
package com.marswin89.marsdaemon;

public class DaemonConfigurations {
    public final DaemonConfiguration[] configurations;

    public DaemonConfigurations(DaemonConfiguration... configurations) {
        this.configurations = configurations;
    }

    public static class DaemonConfiguration {
        public final String processName;
        public final String serviceName;
        public final String receiverName;

        public DaemonConfiguration(String processName, String serviceName, String receiverName) {
            this.processName = processName;
            this.serviceName = serviceName;
            this.receiverName = receiverName;
        }
    }
}
