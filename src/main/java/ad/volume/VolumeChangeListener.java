package ad.volume;

/**
 * Told by VolumeObserver of the initial volume and of each change.
 */
public interface VolumeChangeListener {

    void onVolumeChanged(float volume);
}
