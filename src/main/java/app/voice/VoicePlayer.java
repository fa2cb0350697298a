package app.voice;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Reads order notices aloud with the system text-to-speech engine. One instance is shared; text
 * given before the engine is ready is spoken once it is.
 */
public class VoicePlayer {
    private static VoicePlayer instance;

    private final Context context;
    private TextToSpeech textToSpeech;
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

    public void play(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context, status -> {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    textToSpeech.setLanguage(Locale.CHINA);
                    if (pending != null) {
                        textToSpeech.speak(pending, TextToSpeech.QUEUE_ADD, null, pending);
                        pending = null;
                    }
                }
            });
        }
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        } else {
            pending = text;
        }
    }

    /** Stops speaking and frees the engine; the next play starts it again. */
    public void release() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        ready = false;
        pending = null;
    }
}
