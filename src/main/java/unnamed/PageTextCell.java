/*
 * Builds one text cell of a paged module from page_text_cell, sizing, coloring and aligning its
 * FrameTextView from the style config; the first cell gets the selected color and style variant 1,
 * others variant 2.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.FrameTextView;
import cn.zhui.client2718895.component.ModulePageLayout;

public final class PageTextCell extends LinearLayout {
	public PageTextCell(ModulePageLayout layout, Context context, ModuleStyle config, boolean first) {
		super(context);
		
		inflate(context, R.layout.page_text_cell, this);
		
		textView = (FrameTextView) findViewById(R.id.text);
		
		// For modes above 1 with columns set, width is page width less 20, split per column less
		// 3; page width 500 and 4 columns give 480 / 4 - 3 = 117.
		if (config.columns > 0 && config.mode > 1) {
			ViewGroup.LayoutParams params = textView.getLayoutParams();
			params.width = ModulePageLayout.getPageWidth(layout) - 20;
			params.width = params.width / config.columns - 3;
			
			if (config.mode == 3)
				textView.setSingleLine(true);
		}
		
		textView.bindStyle(config, first ? 1 : 2, ModulePageLayout.getPageOffset(layout));
		
		if (first)
			textView.setTextColor(config.selectedColor);
		else
			textView.setTextColor(config.textColor);
		
		textView.setTextSize(15);
		textView.setPadding(10, 10, 10, 10);
		
		// Gravity 1 centers, 2 and 3 align left or right and center vertically; other values keep
		// the layout's gravity.
		switch (config.gravity) {
		case 1:
			textView.setGravity(Gravity.CENTER);
			break;
		case 2:
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			break;
		case 3:
			textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			break;
		}
	}
	
	public FrameTextView textView;
}
