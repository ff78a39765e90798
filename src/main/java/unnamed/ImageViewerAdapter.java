/*
 * Builds the action rows of the image viewer from a list of ActionItem objects. Each row reuses a
 * recycled view when its tag is an ImageViewerItemHolder. It then sets the icon, label and click
 * listener by action type: 100 returns to the main screen through OpenMainClickListener, and 105
 * saves the image through ImageDownloadClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.ImageViewerActivity;
import cn.zhui.client2718895.R;

import java.util.ArrayList;

public final class ImageViewerAdapter extends BaseAdapter
{
	final ImageViewerActivity activity;
	
	Context context;
	
	private ArrayList items;
	
	private LayoutInflater inflater;
	
	public ImageViewerAdapter(ImageViewerActivity activity, Context context, ArrayList items)
	{
		super();
		
		this.activity = activity;
		
		this.context = context;
		
		this.items = items;
		
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final int getCount()
	{
		return this.items.size();
	}
	
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}
	
	public final long getItemId(int position)
	{
		// The id is just the position.
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		ImageViewerItemHolder holder;
		
		// A new row is inflated when there is no view to reuse, or when its tag is missing or is
		// not an ImageViewerItemHolder. The cast in the else branch therefore only ever sees that
		// holder type.
		if(view == null || (view != null && view.getTag() == null) || (view != null && view.getTag() != null && (view.getTag() instanceof ImageViewerItemHolder == false)))
		{
			holder = new ImageViewerItemHolder(this);
			
			view = inflater.inflate(R.layout.imageactionitem, null);
			
			holder.icon = (ImageView)view.findViewById(R.id.item_image);
			
			holder.label = (TextView)view.findViewById(R.id.item_label);
			
			view.setTag(holder);
		}
		else
		{
			holder = (ImageViewerItemHolder)view.getTag();
		}
		
		ActionItem item = (ActionItem)this.items.get(position);
		
		// Other action types get no icon, label or listener here, so a recycled row keeps what it
		// showed before.
		switch(item.actionType)
		{
			case 100:
				holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.arrow_back));
				holder.label.setText(activity.getResources().getString(R.string.image_action_back));
				view.setOnClickListener(new OpenMainClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shoutu));
				holder.label.setText(activity.getResources().getString(R.string.image_action_save));
				view.setOnClickListener(new ImageDownloadClickListener(this));
				break;
		}
		
		return view;
	}
}
