package ad.session;

/**
 * Start and end states of a TransitionSpec. SENTINEL is refused as a start state.
 */
public enum Mode {
    NONE,
    DEFAULT,
    SENTINEL
}
