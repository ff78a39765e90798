package unnamed;

import android.media.MediaPlayer;

import cn.zhui.client2718895.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener{
	@Override
	public final void onPrepared(MediaPlayer mediaplayer) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(8);
		MediaPlayerActivity.getTimeText(activity).setVisibility(0);
		MediaPlayerActivity.getTitleText(activity).setText("film");
		mediaplayer.start();
		MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
	}
    final MediaPlayerActivity activity;
    
    public PlayerPreparedListener(MediaPlayerActivity mediaplayeractivity)
    {
        activity = mediaplayeractivity;
    }
}
