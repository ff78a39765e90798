/*
 * Plays an entry of the media page through MediaPlayerActivity using Robolectric's
 * ShadowMediaPlayer. The shadow has no decoder, so decodable first reads the file's WAV header
 * from the server and registers the duration it gives. The test then checks that playback starts,
 * the elapsed and total time text, the seek bar position, pausing, seeking with the bar, resuming
 * and closing. The @After hook reuses ModulePageTest's cleanup.
 */
package cn.zhui.client2718895;

import static cn.zhui.client2718895.ActionDispatchTest.nextStarted;
import static cn.zhui.client2718895.ActionDispatchTest.page;
import static cn.zhui.client2718895.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.ListPanel;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void close() {
        // Borrows ModulePageTest's cleanup because the media page is opened the same way that test
        // opens pages.
        new ModulePageTest().close();
    }

    /**
     * The device's decoder, which Robolectric leaves out: the media at that address, fetched from
     * the server, lasts as long as its WAV header says.
     */
    static void decodable(String url) throws Exception {
        byte[] header = new byte[44];
        try (InputStream in = new URL(url).openStream()) {
            // A WAV header is 44 bytes; readNBytes returns fewer only when the stream ends early,
            // and then the offsets read below would be meaningless.
            assertEquals(44, in.readNBytes(header, 0, 44));
        }
        ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        // Offset 40 holds the data size in bytes and offset 28 the byte rate, both little-endian,
        // so size times 1000 over rate gives milliseconds: 256000 bytes at 16000 bytes/s is 16000
        // ms; the long product keeps large files from overflowing.
        int duration = (int) (wav.getInt(40) * 1000L / wav.getInt(28));
        // The shadow player reports this duration for the URL and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    static int icon(MediaPlayerActivity player) {
        ImageView button = MediaPlayerActivity.getPlayButton(player);
        // The play button's current image is identified by the resource it was created from.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mediaPageEntryPlaysPausesShowsTheTimeAndSeeks() throws Exception {
        BaseActivity media = ModulePageTest.open(Robolectric.setupActivity(BaseActivity.class), page("media"));
        // A click on the first row of the media list starts the player with the media address as
        // the "url" extra.
        ModulePageTest.first(media.container, ListPanel.class).list.performItemClick(null, 0, 0);
        Intent intent = nextStarted(shadowOf(media));
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        decodable(intent.getStringExtra("url"));
        ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
        MediaPlayerActivity player = controller.get();
        // Idling the main looper lets the player finish preparing and start, so it is already
        // playing when checked.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer mediaPlayer = MediaPlayerActivity.getMediaPlayer(player);
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        assertEquals("film", MediaPlayerActivity.getTitleText(player).getText().toString());

        // two seconds (or more: other tests' leftover threads move the clock too) of the
        // sixteen-second tune; the next tick shows them, and the seek bar stands as far
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView time = MediaPlayerActivity.getTimeText(player);
        waitFor(() -> time.getText().length() > 0);
        assertEquals(View.VISIBLE, time.getVisibility());
        String[] shown = time.getText().toString().split(" / ");
        assertEquals("00:16", shown[1]);
        // The elapsed part reads mm:ss, and substring(3) takes the seconds.
        int seconds = Integer.parseInt(shown[0].substring(3));
        assertTrue(shown[0], shown[0].startsWith("00:") && seconds >= 2);
        SeekBar seekBar = MediaPlayerActivity.getSeekBar(player);
        // The bar should stand at seconds/16 of its max, give or take one second's worth: with a
        // max of 1000 and 2 s shown that is 125, within 62.
        assertEquals(seconds * seekBar.getMax() / 16, seekBar.getProgress(), seekBar.getMax() / 16);

        View playPause = MediaPlayerActivity.getPlayButton(player);
        playPause.performClick();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals(R.drawable.media_play, icon(player));
        // Three quarters of the bar, reported as a user change, seeks to 12000 ms of the 16000 ms
        // tune, even while paused.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, seekBar.getMax() * 3 / 4, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12000, mediaPlayer.getCurrentPosition());
        playPause.performClick();
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(R.drawable.media_pause, icon(player));

        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
        // Runs the rest of the lifecycle so the player activity is torn down before the next test.
        controller.pause().stop().destroy();
    }
}
