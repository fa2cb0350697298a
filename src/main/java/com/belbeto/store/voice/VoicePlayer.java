/*
 * Speaks text through one process-wide text-to-speech player that holds the application context.
 * The engine is created on the first speak. Its init callback marks it ready, sets the Chinese
 * locale and speaks any text that was waiting. release shuts the engine down, and the next speak
 * starts a new one.
 */
package com.belbeto.store.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads order announcements aloud with the system's text-to-speech engine. Text handed in before the engine is
 * ready is spoken once it is.
 */
public class VoicePlayer {

    @SuppressLint("StaticFieldLeak")
    private static VoicePlayer instance;

    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    private VoicePlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayer(context);
        }
        return instance;
    }

    public void speak(String text) {
        if (tts == null) {
            tts = new TextToSpeech(context, status -> {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    tts.setLanguage(Locale.CHINA);
                    if (pending != null) {
                        // Only the latest text handed in before the engine was ready is kept,
                        // since each earlier call overwrote pending. The text also serves as the
                        // utterance id.
                        tts.speak(pending, TextToSpeech.QUEUE_ADD, null, pending);
                        pending = null;
                    }
                }
            });
        }
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        } else {
            pending = text;
        }
    }

    public void release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
            ready = false;
        }
    }
}
