/*
 * Immutable result of probing one proxy: median latency, variance, a standard deviation derived
 * from it, a ranking score, and whether any connect succeeded.
 */
package com.solsalor;

class ProbeResult {
    final ServerEntry proxy;
    final long latencyMs;   // median
    final double variance;  // ms^2
    final double stdDev;    // ms
    final double score;    // latency + lambda*stddev
    final boolean reachable;

    ProbeResult(ServerEntry p, long latencyMs, double variance, boolean reachable) {
        this.proxy = p;
        this.latencyMs = latencyMs;
        this.variance = variance;
        // Negative variance is clamped to zero; infinite variance makes stdDev and score infinite.
        this.stdDev = Math.sqrt(Math.max(0.0, variance));
        // For example, 50 ms with variance 16 scores 54.
        this.score = (double) latencyMs + 1.0 * this.stdDev;
        this.reachable = reachable;
    }
}
