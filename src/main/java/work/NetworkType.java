/*
 * The network conditions a work spec can require.
 */
package work;

/**
 * The kind of network a work spec needs.
 */
public enum NetworkType {
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}
