/*
 * Opens a prepared intent for the fifth entry of a source list: each click sets that item's
 * sourceId as the "SourceID" extra and starts the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.LayoutImageView;

import java.util.List;

public final class ImageSourceClick4 implements View.OnClickListener {
	public ImageSourceClick4(LayoutImageView view, Intent intent, List items, BaseActivity activity) {
		this.intent = intent;
		this.items = items;
		this.activity = activity;
	}
	
	@Override public void onClick(View view) {
		// Each click replaces the SourceID extra on the shared intent; a list with fewer than five
		// items throws here.
		intent.putExtra("SourceID", ((SourceItem) items.get(4)).sourceId);
		activity.startActivity(intent);
	}
	
	private Intent intent;
	private List items;
	private BaseActivity activity;
}
