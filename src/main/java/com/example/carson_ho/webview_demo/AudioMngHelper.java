/*
 * Maps the music stream's volume index to a percent and back; addVoice100 and subVoice100 only
 * compute the percent one index away, and the stream changes only when a percent reaches
 * setVoice100.
 */
package com.example.carson_ho.webview_demo;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads and sets the music stream's volume as a percent of its maximum, one volume index a step.
 */
public class AudioMngHelper {
    AudioManager audioManager;

    public AudioMngHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    int maxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    // Percents are rounded both ways, so a percent set back gives the same index.
    int toPercent(int index) {
        // With a maximum of 15, index 4 gives 26.67, rounded to 27; index 16, one past the top,
        // gives 107 and is clamped to 100, and index -1 gives 0.
        return Math.max(0, Math.min(100, Math.round(index * 100f / maxVolume())));
    }

    public int addVoice100() {
        return toPercent(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1);
    }

    public int subVoice100() {
        return toPercent(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1);
    }

    public void setVoice100(int percent) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(percent * maxVolume() / 100f), 0);
    }
}
