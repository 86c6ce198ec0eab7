/*
 * Picks a proxy by timing TCP connects to each candidate host in parallel. choose submits one
 * probe per candidate to a thread pool and sorts the results as they finish. It returns the best
 * entry, or the preferredProxy host when that host is close enough. Each probe resolves the host,
 * makes one discarded warm-up connect, then reduces five timed samples to a median and a variance.
 * It also writes the median into the entry through setLatency.
 */
package com.solsalor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Parallel, robust proxy prober with median latency and variance. */
public class ProxyProber {

    /**
     * Volatile so a value set on another thread is seen by the next choose; an empty value
     * disables the preference.
     */
    volatile static String preferredProxy = ""; // host to prefer when it scores close to the best
    
    /**
     * The elapsed time covers socket creation, connect and close; a refused or timed-out connect
     * throws instead of returning.
     */
    static long connectLatency(String host, int port, int timeoutMs) throws IOException {
        final long t0 = System.nanoTime();
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), timeoutMs);
        }
        return (System.nanoTime() - t0) / 1_000_000;
    }

    /**
     * Sorts the caller's list in place; an even count averages the two middle values, e.g. 40, 42,
     * 45, 47 gives 44.
     */
    private static long median(List<Long> xs) {
        Collections.sort(xs);
        int n = xs.size();
        return (n % 2 == 1) ? xs.get(n / 2) : Math.round((xs.get(n / 2 - 1) + xs.get(n / 2)) / 2.0);
    }

    /**
     * Population variance, dividing by n rather than n-1; an empty list gives 0.0.
     */
    private static double variance(List<Long> xs) {
        double mean = xs.stream().mapToLong(Long::longValue).average().orElse(0.0);
        double acc = 0.0;
        for (long v : xs) {
            double d = v - mean;
            acc += d * d;
        }
        return xs.isEmpty() ? 0.0 : acc / xs.size();
    }

    private static ProbeResult probe(ServerEntry p) {
        final String host = p.getHost();
        final int port = Client.proxyPort;
        final int connTimeout = 750;
        final int attempts = 5;

        try {
            InetAddress.getByName(host);
        } catch (Throwable dnsFail) {
            // An unresolvable host gets the fixed sentinel latency and infinite variance and is
            // marked unreachable.
            p.setLatency(2305843009213693951L);
            return new ProbeResult(p, 2305843009213693951L, Double.POSITIVE_INFINITY, false);
        }

        // warm-up connection, result ignored
        try {
            connectLatency(host, port, connTimeout);
        } catch (Throwable ignore) {}

        ArrayList<Long> samples = new ArrayList<>(attempts);
        boolean any = false;

        for (int i = 0; i < attempts; i++) {
            try {
                long sample = connectLatency(host, port, connTimeout);
                samples.add(sample);
                any = true;
            } catch (Throwable t) {
                // The penalty keeps the sample count at five, so median never sees an empty list;
                // 40, 41, 1500, 42, 43 still gives median 42.
                samples.add(1500L); // heavy penalty for failures
            }
        }

        long med = median(samples);
        double var = variance(samples);
        p.setLatency(med);
        // Reachable if any one timed connect succeeded, even when the median is the penalty.
        return new ProbeResult(p, med, var, any);
    }

    public static ServerEntry choose(List<ServerEntry> candidates) throws InterruptedException {
        if (candidates == null || candidates.isEmpty()) {
            throw new IllegalStateException("No proxies to probe");
        }

        // At least four threads, capped by the larger of four and the candidate count; e.g. 8
        // cores and 2 candidates give 4.
        final int poolSize = Math.min(
                Math.max(4, Runtime.getRuntime().availableProcessors()),
                Math.max(4, candidates.size())
        );

        ExecutorService pool = Executors.newFixedThreadPool(poolSize);
        CompletionService<ProbeResult> cs = new ExecutorCompletionService<>(pool);
        try {
            // Maps each future back to its entry so a probe that threw can still be recorded as
            // unreachable.
            Map<Future<ProbeResult>, ServerEntry> owners = new HashMap<>();
            for (ServerEntry p : candidates) {
                owners.put(cs.submit(() -> probe(p)), p);
            }

            List<ProbeResult> results = new ArrayList<>(candidates.size());
            for (int i = 0; i < candidates.size(); i++) {
                Future<ProbeResult> f = cs.take();
                try {
                    ProbeResult r = f.get();
                    results.add(r);
                } catch (ExecutionException e) {
                    // treat as failure
                    ServerEntry fb = owners.get(f);
                    results.add(new ProbeResult(fb, 2305843009213693951L, Double.POSITIVE_INFINITY, false));
                }
            }

            // Prefer reachable; then latency if it differs by more than 3ms; then score; then variance; then latency
            results.sort((a, b) -> {
                if (a.reachable != b.reachable) return a.reachable ? -1 : 1;
                // Latencies within 3 ms count as tied and fall through to score; e.g. 50 ms with
                // stdDev 2 beats 52 ms with stdDev 10, since 52 < 62.
                if (Math.abs(a.latencyMs - b.latencyMs) > 3) return Long.compare(a.latencyMs, b.latencyMs);
                int cmpScore = Double.compare(a.score, b.score);
                if (cmpScore != 0) return cmpScore;
                int cmpVar = Double.compare(a.variance, b.variance);
                if (cmpVar != 0) return cmpVar;
                return Long.compare(a.latencyMs, b.latencyMs);
            });

            ProbeResult best = results.get(0);
            if (best == null) {
                throw new IllegalStateException("No probe results (unexpected)");
            }
            
            // Prefer the preferred proxy if it is reachable and its score is at most 10 above the best
            if (preferredProxy != null && !preferredProxy.isEmpty()) {
                for (ProbeResult r : results) {
                    // Only the first result for the preferred host is checked; the break stops
                    // there whether or not it qualifies.
                    if (r.proxy.getHost().equals(preferredProxy)) {
                        // E.g. a best score of 40 lets a reachable preferred host win with a score
                        // up to 50.
                        if (r.reachable && r.score <= best.score + 10.0) {
                            return r.proxy;
                        }
                        break;
                    }
                }
            }
            
            return best.proxy;
        } finally {
            // If an exception ends the method early, shutdownNow interrupts any probes still
            // running.
            pool.shutdownNow();
        }
    }
}
