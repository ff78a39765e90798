/*
 * Finds the player views, hooks up close, play/pause, seek and prepared listeners, then sets the
 * "url" extra as the data source and starts preparing it asynchronously. The player, the views, a
 * single-thread scheduler and a main-looper handler are handed out through static getters to the
 * listener classes, which each receive the activity. onDestroy stops the scheduler before
 * releasing the player.
 */
package cn.zhui.client2718895;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.CloseClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.PlayerPreparedListener;
import unnamed.SeekBarListener;

/**
 * The media player: plays the media at the "url" extra once it is loaded, with a play/pause
 * button, the time played of the whole ("position / duration", each second) and a seek bar.
 */
public class MediaPlayerActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so scheduled tasks never overlap; created with the activity and shut down only
     * in onDestroy.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Exists from construction, before onCreate, and is released once in onDestroy.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private ImageView playButton;
    private View loadingView;
    private TextView timeText, titleText;
    private SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediaplayer);
        playButton = (ImageView) findViewById(R.id.media_play_pause);
        loadingView = findViewById(R.id.media_loading);
        timeText = (TextView) findViewById(R.id.media_time);
        titleText = (TextView) findViewById(R.id.media_title);
        seekBar = (SeekBar) findViewById(R.id.media_seek);
        findViewById(R.id.media_close).setOnClickListener(new CloseClickListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Registered before prepareAsync so the prepared callback is in place when preparation
        // finishes.
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        // Any exception from setting the source or starting preparation ends here as a long toast
        // with its message; the views stay wired but nothing plays.
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            // Returns at once; the prepared listener is where preparation ends.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.media_failed, e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops queued runs and interrupts a running one, so no new scheduled run
        // starts once the player is released next.
        scheduler.shutdownNow();
        mediaPlayer.release();
        super.onDestroy();
    }

    /** A time in milliseconds as minutes and seconds, "mm:ss". */
    public static String formatTime(int ms) {
        // Integer division drops the milliseconds: 125700 ms is 125 s, shown "02:05"; minutes are
        // not wrapped into hours, so 3725000 ms shows "62:05".
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
        return activity.mediaPlayer;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static TextView getTimeText(MediaPlayerActivity activity) {
        return activity.timeText;
    }

    public static TextView getTitleText(MediaPlayerActivity activity) {
        return activity.titleText;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }

    public static SeekBar getSeekBar(MediaPlayerActivity activity) {
        return activity.seekBar;
    }
}
