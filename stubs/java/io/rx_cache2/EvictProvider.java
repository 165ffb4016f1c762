/** Stand-in for RxCache's EvictProvider (no registry here serves RxCache): when true, the provider's cached data is dropped first. */
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
