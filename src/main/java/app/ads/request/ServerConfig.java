package app.ads.request;

/**
 * Element type of ValidationConfig's validation list.
 */
public final class ServerConfig {
}
