/*
 * Returns to the main activity from the image viewer's back row. CLEAR_TOP with SINGLE_TOP drops
 * the screens above an existing main instance and reuses that instance instead of creating
 * another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.main;

final class OpenMainClickListener implements View.OnClickListener
{
	private ImageViewerAdapter adapter;
	
	OpenMainClickListener(ImageViewerAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View v)
	{
		Intent intent = new Intent(this.adapter.context, main.class);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		this.adapter.context.startActivity(intent);
	}
}
