/*
 * Reacts to a shake on a CShakeView and does nothing while the view is loading. With the result
 * layout hidden it starts a shake. With a result showing it wobbles the layout that fits the shake
 * type and then calls shakeAgain. Either way it hides the hint and plays sound 1 at the music
 * stream's current volume.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.zhui.client2718895.view.CShakeView;

public class ShakeEffectRunner {
	public final CShakeView shakeView;

	public ShakeEffectRunner(CShakeView param) {
		this.shakeView = param;
	}

	public void performShake() {
		if (!CShakeView.isLoading(shakeView)) {
			if (CShakeView.getResultLayout(shakeView).getVisibility() == View.GONE) {
				shakeView.shake();
			} else {
				// Types 11, 12, 18 and 19 each animate their own layout, and any other type
				// animates nothing but still shakes again.
				switch (CShakeView.getShakeType(shakeView)) {
				case 11:
					CShakeView.getRedPacketLayout(shakeView).startAnimation(
							CShakeView.getShakeAnimation(shakeView));
					break;
				case 12:
					CShakeView.getPostLayout(shakeView).startAnimation(
							CShakeView.getShakeAnimation(shakeView));
					break;
				case 18:
					CShakeView.getAdLayout(shakeView).startAnimation(
							CShakeView.getShakeAnimation(shakeView));
					break;
				case 19:
					CShakeView.getFailedLayout(shakeView).startAnimation(
							CShakeView.getShakeAnimation(shakeView));
					break;
				}
				shakeView.shakeAgain();
			}
			CShakeView.getHintView(shakeView).setVisibility(View.INVISIBLE);
			SoundPlayer soundPlayer = CShakeView.getSoundPlayer(shakeView);
			float streamVolumeCurrent = soundPlayer.audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);// 當前音量
			float streamVolumeMax = soundPlayer.audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 最大音量
			// Both volumes are floats, so the ratio is not truncated: a volume of 5 out of 15
			// gives about 0.33.
			float volume = streamVolumeCurrent / streamVolumeMax; // 計算當前音量比例
			// The same ratio goes to both channels, with priority 1, no loop and normal rate; a
			// missing key 1 in soundMap fails on intValue.
			soundPlayer.soundPool.play(
					soundPlayer.soundMap.get(1).intValue(),
					volume, volume, 1, 0, 1.0F);
		}
	}
}
