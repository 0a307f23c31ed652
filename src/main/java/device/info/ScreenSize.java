package device.info;

/**
 * Width and height that JsonHelper computes for the screen.
 */
final class ScreenSize {
    final float width;
    final float height;

    ScreenSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
