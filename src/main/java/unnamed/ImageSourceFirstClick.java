/*
 * Opens a prepared intent for the first entry of a source list: each click sets that item's
 * sourceId as the "SourceID" extra and starts the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.LayoutImageView;

import java.util.List;

public final class ImageSourceFirstClick implements View.OnClickListener {
	public ImageSourceFirstClick(LayoutImageView view, Intent intent, List items, BaseActivity activity) {
		this.intent = intent;
		this.items = items;
		this.activity = activity;
	}
	
	@Override public void onClick(View view) {
		// Each click replaces the SourceID extra on the shared intent; an empty list throws here.
		intent.putExtra("SourceID", ((SourceItem) items.get(0)).sourceId);
		activity.startActivity(intent);
	}
	
	private Intent intent;
	private List items;
	private BaseActivity activity;
}
