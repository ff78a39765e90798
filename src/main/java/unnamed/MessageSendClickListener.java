/*
 * Send-button click handler for a message input: when a send listener is registered it fires
 * onSend, then hides the soft keyboard using the input view's window token.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.component.MySendMessage;

public final class MessageSendClickListener implements View.OnClickListener  {
	public MessageSendClickListener(MySendMessage message) {
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		if (MySendMessage.getSendListener(message) != null) {
			MySendMessage.getSendListener(message).onSend();
			MySendMessage.getInputMethodManager(message).hideSoftInputFromWindow(MySendMessage.getInputView(message).getWindowToken(), 0);
		}
	}
	
	private MySendMessage message;
}
