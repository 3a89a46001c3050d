/*
 * Plays a short beep through a ToneGenerator that is created on the first beep and then reused,
 * and vibrates for VIBRATE_DURATION after setVibrate(true). close releases the generator; the next
 * beep after close creates a new one.
 */
package com.common.zxing.decode;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.util.Log;

/**
 * Beeps (a short tone; the module has no raw sound) and, when enabled, vibrates after a scan.
 */
public final class BeepManager {
    private static final String TAG = "BeepManager";
    private static final long VIBRATE_DURATION = 200L;

    private final Context context;
    private ToneGenerator toneGenerator;
    private boolean vibrate;

    public BeepManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public synchronized void playBeepSoundAndVibrate() {
        try {
            if (toneGenerator == null) {
                // Volume 80 on ToneGenerator's 0 to 100 scale, on the music stream.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // No audio output available: the scan goes on silently.
            Log.w(TAG, e);
        }
        // Vibration sits outside the try, so it still runs when the tone could not play.
        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
