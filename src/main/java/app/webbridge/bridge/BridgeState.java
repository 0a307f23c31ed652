package app.webbridge.bridge;

/**
 * How far a bridge's progress reports have come.
 */
public enum BridgeState {
    IDLE,
    PARTIAL,
    FULL
}
