package ad.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import runtime.calls.CallRouter;
import runtime.strings.StringDecryptor;

/**
 * Observer per i cambiamenti di volume del sistema.
 * 
 * <p>Come funziona:
 * - Registra un ContentObserver sulle impostazioni di sistema
 * - Quando le impostazioni cambiano, Android notifica l'observer
 * - Calcola il nuovo volume
 * - Notifica il callback solo se il volume è effettivamente cambiato
 */
public final class VolumeObserver extends ContentObserver {
    
    private final Context context;           // Context Android
    private final AudioManager audioManager; // Manager audio sistema
    private final VolumeCalculator volumeCalculator;    // Calcolo del volume
    private final VolumeChangeListener callback;     // Callback per notifiche volume
    /**
     * Holds the last value given to the callback. onChange compares against it, so Settings.System
     * notifications that leave the volume unchanged produce no callback.
     */
    private float lastVolume;                // Ultimo volume notificato (per evitare duplicati)
    
    /**
     * Costruttore VolumeObserver.
     * 
     * @param handler Handler per eseguire la callback
     * @param context Context Android
     * @param volumeCalculator VolumeCalculator per calcolare il volume
     * @param callback VolumeChangeListener per notificare i cambiamenti di volume
     */
    public VolumeObserver(
            final Handler handler,
            final Context context,
            final VolumeCalculator volumeCalculator,
            final VolumeChangeListener callback) {
        super(handler);
        this.context = context;
        // The cast assumes the service returned for this name is an AudioManager. If it is not,
        // construction fails with ClassCastException.
        this.audioManager = (AudioManager) context.getSystemService(StringDecryptor.decryptString("c28eded25924304763aef80282820e36"));
        this.volumeCalculator = volumeCalculator;
        this.callback = callback;
    }
    
    /**
     * Verifica se il volume è cambiato rispetto all'ultimo valore notificato.
     * 
     * @param volume Nuovo volume da verificare
     * @return true se il volume è cambiato
     */
    private boolean isVolumeChanged(float volume) {
        // This is an exact float comparison, so any difference in the computed value, however
        // small, counts as a change.
        return volume != lastVolume;
    }
    
    /**
     * Legge il volume corrente del sistema.
     * 
     * <p>Processo:
     * 1. Ottiene il volume corrente STREAM_MUSIC
     * 2. Ottiene il volume massimo
     * 3. Calcola il volume da questi due valori
     * 
     * @return Volume calcolato
     */
    private float readVolume() {
        // Only STREAM_MUSIC is read. Changes to other streams or other settings still trigger
        // onChange, but they reach the callback only if this value moves.
        final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return (Float) CallRouter.obfuscate(98, volumeCalculator, new Object[]{currentVolume, maxVolume});
    }
    
    /**
     * Notifica il callback con l'ultimo volume letto.
     */
    private void notifyCallback() {
        callback.onVolumeChanged(lastVolume);
    }
    
    /**
     * Registra l'observer per iniziare ad ascoltare i cambiamenti di volume.
     * Deve essere chiamato prima che l'observer possa funzionare.
     */
    public void register() {
        // The baseline is read and reported before registering. The callback always receives the
        // initial value, and later notifications fire only on a difference from it.
        lastVolume = readVolume();
        notifyCallback(); // Notifica il volume iniziale
        
        // Registra per tutti i cambiamenti in Settings.System
        // Questo include i cambiamenti di volume
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, 
                true,  // includi notifiche ai discendenti
                this);
    }
    
    /**
     * Annulla la registrazione dell'observer.
     */
    public void unregister() {
        // lastVolume is kept after this. A later register() reads and reports the volume again
        // regardless.
        context.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * Chiamato da Android quando le impostazioni di sistema cambiano.
     * Verifica se il volume è cambiato e, in tal caso, notifica il callback.
     * 
     * @param selfChange true se il cambiamento è stato causato da questa app
     */
    @Override
    public void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        
        // Runs on the thread of the Handler passed to the constructor, so the callback runs there
        // too.
        final float currentVolume = readVolume();
        
        if (isVolumeChanged(currentVolume)) {
            lastVolume = currentVolume;
            notifyCallback();
        }
    }
}
