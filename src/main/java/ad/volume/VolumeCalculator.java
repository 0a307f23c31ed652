package ad.volume;

/**
 * Turns a stream's volume index into a fraction of its maximum.
 */
public class VolumeCalculator {

    /**
     * current / max, e.g. 5 of 15 gives 0.333. A max of 0 gives 0.
     */
    public float calculate(int current, int max) {
        if (max == 0) {
            return 0f;
        }
        return (float) current / max;
    }
}
