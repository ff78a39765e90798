/*
 * List footer that shows paging status: the constructor inflates loading_more and keeps its
 * progress, end and status views, setState chooses which are visible and what the status says, and
 * the margin and hide/show methods resize the progress view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.XListView;

public final class LoadMoreFooter extends LinearLayout {
	private Context context;
	private View progressView;
	private View endView;
	private TextView statusText;
	
	public LoadMoreFooter(XListView listView, Context context) {
		super(context);
		
		this.context = context;
		
		// Inflating without a parent drops the root's layout attributes, so full width and wrap
		// height are set here instead.
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.loading_more, null);
		addView(linearLayout);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		progressView = linearLayout.findViewById(R.id.progress);
		endView = linearLayout.findViewById(R.id.end_view);
		statusText = (TextView) linearLayout.findViewById(R.id.status);
	}
	
	/**
	 * Both views are first reset to INVISIBLE so no earlier state leaks through; then 1 shows
	 * loading text, 2 shows the end view with the status keeping its last text, 0 hides both with
	 * GONE, and any other value shows load-more text.
	 */
	public void setState(int state) {
		statusText.setVisibility(View.INVISIBLE);
		endView.setVisibility(View.INVISIBLE);
		
		if (state == 1) {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.page_status_loading);
		} else if (state == 2) {
			endView.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
		} else if (state == 0) {
			statusText.setVisibility(View.GONE);
			endView.setVisibility(View.GONE);
		} else {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.page_status_loadmore);
		}
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored, so this method never sets a negative margin.
		if (height >= 0) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)progressView.getLayoutParams();
			lp.bottomMargin = height;
			progressView.setLayoutParams(lp);
		}
	}
	
	public int getBottomMargin() {
		return ((LinearLayout.LayoutParams)progressView.getLayoutParams()).bottomMargin;
	}
	
	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)progressView.getLayoutParams();
		// Height 0 collapses the progress view while keeping it in the layout; show restores its
		// natural height.
		lp.height = 0;
		progressView.setLayoutParams(lp);
	}
	
	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)progressView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		progressView.setLayoutParams(lp);
	}
}
