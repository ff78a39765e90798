/*
 * Loads the shake sound into a sound pool that plays one stream at a time. It keeps the audio
 * manager and a map from sound number to the pool's sound id for callers to play it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

import cn.zhui.client2718895.R;

/** The shake screen's sounds, loaded into a sound pool: sound 1 is the shake. */
public class SoundPlayer {
    public final AudioManager audioManager;
    public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();
    public final Map<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

    public SoundPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // load returns the pool's id for the sound, the id that play takes; key 1 maps to it.
        soundMap.put(1, soundPool.load(context, R.raw.shake_sound, 1));
    }
}
