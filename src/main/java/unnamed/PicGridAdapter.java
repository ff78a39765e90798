/*
 * Backs the evaluation picture grid with a list of EvalPicItem. Each item is drawn either as an
 * add-picture cell (type 3) or as a picture cell with an upload-progress overlay and an optional
 * delete button. The list passed in is kept, not copied, and getItems returns it. UploadTask and
 * PicResultHandler change items through getPicItem and then call notifyDataSetChanged so the grid
 * redraws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicGridAdapter extends BaseAdapter {

	final WeShopEvaluationView view;

	/**
	 * This empty list is replaced by the constructor's argument.
	 */
	private ArrayList items = new ArrayList();

	private LayoutInflater inflater;

	public PicGridAdapter(WeShopEvaluationView view, ArrayList items) {
		this.view = view;
		this.items = items;
		inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(view));
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getPicItem(position);
	}

	public ArrayList getItems() {
		return items;
	}

	public EvalPicItem getPicItem(int position) {
		return (EvalPicItem) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvalPicItem picItem = (EvalPicItem) items.get(position);

		// For a null item, convertView is returned as it came, which may be null.
		if (picItem != null) {

			// type 3 is the "add picture" cell
			if (picItem.type == 3) {
				// The add cell is inflated fresh each time and gets no PicViewHolder tag, so when
				// it comes back as convertView the check below rejects it.
				convertView = inflater.inflate(R.layout.evaluation_add_pic_item, null);
				ImageView addIcon = (ImageView) convertView.findViewById(R.id.imageAddPic);
				addIcon.setImageResource(R.drawable.add_picture);
				addIcon.setOnClickListener(new AddPicClickListener(this));
			} else {
				PicViewHolder holder = null;

				// Reuse only a view tagged with a PicViewHolder; any other view is replaced by a
				// newly inflated picture cell.
				if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof PicViewHolder) {
					holder = (PicViewHolder) convertView.getTag();
				} else {
					holder = new PicViewHolder(this);
					convertView = inflater.inflate(R.layout.evaluation_pic_item, null);
					holder.image = (ImageView) convertView.findViewById(R.id.imagePic);
					holder.progressText = (TextView) convertView.findViewById(R.id.txtProgress);
					holder.progressOverlay = convertView.findViewById(R.id.imageProgressOverlay);
					holder.deleteButton = (ImageView) convertView.findViewById(R.id.imageDelete);
					convertView.setTag(holder);
				}

				// Only type 1 loads an image, using the item id as a string for the loader.
				if (picItem.type == 1) {
					WeShopEvaluationView.getActivity(view).imageLoader.loadImage(WeShopEvaluationView.getActivity(view),
							picItem.id + "", holder.image, null, 0, 0, null, 5);
				}
				if (picItem.progress != 100) {
					holder.progressText.setVisibility(View.VISIBLE);
					holder.progressOverlay.setVisibility(View.VISIBLE);
					holder.progressText.setText(picItem.progress + "%");
					try {
						// The overlay covers the share not yet uploaded: image height 200 at
						// progress 30 gives an overlay 200 × 70 / 100 = 140 high.
						holder.progressOverlay.getLayoutParams().height = holder.image.getLayoutParams().height
								* (100 - picItem.progress) / 100;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.progressText.setVisibility(View.GONE);
					holder.progressOverlay.setVisibility(View.GONE);
				}

				if (picItem.deletable != 0) {
					holder.deleteButton.setVisibility(View.VISIBLE);
					// A new listener is bound on each draw so that it carries the current
					// position.
					holder.deleteButton.setOnClickListener(new PicDeleteClickListener(this, position));
				} else {
					holder.deleteButton.setVisibility(View.GONE);
				}
			}
		}

		return convertView;
	}
}
