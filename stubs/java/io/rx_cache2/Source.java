/** Stand-in for RxCache's Source (no registry here serves RxCache): where a Reply's data came from. */
package io.rx_cache2;

public enum Source {
    MEMORY, PERSISTENCE, CLOUD
}
