package ad.session;

/**
 * What a session tracks: a WebView, or a list of obstruction resources.
 */
public enum PageConfig {
    VIEW,
    OBSTRUCTIONS
}
