/*
 * Holds a nested permission class whose single constant names the network-state permission as a
 * plain string.
 */
package org.norritor.preciousgospel;

public final class Manifest {
    public static final class permission {
        public static final String ACCESS_NETWORK_STATE="ACCESS_NETWORK_STATE";
    }
}
