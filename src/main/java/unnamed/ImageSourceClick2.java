/*
 * Opens a prepared intent for the third entry of a source list: each click sets that item's
 * sourceId as the "SourceID" extra and starts the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.LayoutImageView;

import java.util.List;

public final class ImageSourceClick2 implements View.OnClickListener {
	public ImageSourceClick2(LayoutImageView view, Intent intent, List items, BaseActivity activity) {
		this.intent = intent;
		this.items = items;
		this.activity = activity;
	}
	
	@Override public void onClick(View view) {
		// Each click replaces the SourceID extra on the shared intent; a list with fewer than
		// three items throws here.
		intent.putExtra("SourceID", ((SourceItem) items.get(2)).sourceId);
		activity.startActivity(intent);
	}
	
	private Intent intent;
	private List items;
	private BaseActivity activity;
}
