/*
 * Passes a click to ContentShowView.forward(), so what forward does, and when it is allowed, is
 * decided by the view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener{
	/**
	 * 所属的ContentShowView
	 */
	private ContentShowView view;

	/**
	 * 构造 ForwardClickListener
	 * 
	 * @param contentView
	 *            所属于的 ContentShowView
	 */
	public ForwardClickListener(ContentShowView contentView) {
		this.view = contentView;
	}
	@Override
	public void onClick(View v) {
		this.view.forward();	
	}
}
