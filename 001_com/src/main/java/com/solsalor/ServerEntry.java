package com.solsalor;

/**
 * A server host the client can connect to, with the latency last measured to it. The latency is
 * -1 until a probe succeeds; a failed probe also stores a negative value.
 */
final class ServerEntry {
    private final String host;
    private long latency = -1L;

    ServerEntry(String host) {
        this.host = host;
    }

    String getHost() {
        return host;
    }

    long getLatency() {
        return latency;
    }

    void setLatency(long latency) {
        this.latency = latency;
    }
}
