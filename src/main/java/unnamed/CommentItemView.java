/*
 * A row view for comments that inflates the comment list layout into itself and keeps its avatar,
 * reply button, text input and character counter. CommentWatcher reads the input and writes the
 * counter through these public fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ActionView;

public final class CommentItemView extends LinearLayout
{
	public ImageView avatar;
	public Button replyButton;
	public EditText input;
	public TextView counter;

	public CommentItemView(final ActionView view, Context context)
	{
		super(context);
		// Inflating with this as root adds the layout as children, so the lookups below search
		// that layout.
		inflate(context, R.layout.actioncommentlist, this);

		this.avatar = ((ImageView) this.findViewById(R.id.actioncommentitemavatar));
		this.replyButton = ((Button) this.findViewById(R.id.actioncommentitemreply));
		this.input = ((EditText) this.findViewById(R.id.actioncommentiteminput));
		this.counter = ((TextView) this.findViewById(R.id.actioncommentiteminputcounter));
	}
}
