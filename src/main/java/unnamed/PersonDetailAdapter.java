/*
 * List adapter that renders PersonItem entries on a person's detail page. Rows are reused through
 * a PersonDetailViewHolder kept in each row's tag. Avatar, name, description and extra text appear
 * only when non-empty, and the middle shows a photo, an inner ContactCard, or neither. Images load
 * through the activity's imageLoader at sizes converted from dp, and tapping a photo opens
 * ImageViewDialogActivity with that photo's URL. Every bind also attaches new touch and click
 * listeners and a WhiteSmoke background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.PersonDetailPageView;

import java.util.ArrayList;

/**
 * 个人联系人适配器
 * 
 */
public final class PersonDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list whose elements getView casts to PersonItem.
     */
    private ArrayList items;
    /**
     * Package-visible because the image click listeners start activities through adapter.activity.
     */
    BaseActivity activity;

    PersonDetailAdapter(PersonDetailPageView view,
            BaseActivity activity, ArrayList items) {
        this.items = items;
        this.activity = activity;

        // The inflater comes from the activity's system service.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PersonItem item = (PersonItem) items.get(position);
        // A null entry is not bound, and the recycled row is returned as it came.
        if (item != null) {
            PersonDetailViewHolder holder = null;

            // A new holder is built when there is no recycled row or its tag is not this adapter's
            // holder type.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof PersonDetailViewHolder)) {
                holder = new PersonDetailViewHolder(this);
                // Inflating with a null parent means the layout root's XML layout parameters are
                // not applied.
                convertView = inflater.inflate(
                        R.layout.weshop_contact_detail_item, null);

                holder.avatar = (ImageView) convertView
                        .findViewById(R.id.avatar);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.name);
                holder.descView = (TextView) convertView
                        .findViewById(R.id.description);
                holder.photo = (ImageView) convertView.findViewById(R.id.photo);

                holder.innerLayout = (RelativeLayout) convertView
                        .findViewById(R.id.inner_container);
                holder.innerName = (TextView) convertView
                        .findViewById(R.id.inner_name);
                holder.innerDesc = (TextView) convertView
                        .findViewById(R.id.inner_description);
                holder.innerPhoto = (ImageView) convertView
                        .findViewById(R.id.inner_photo);

                holder.extra = (TextView) convertView.findViewById(R.id.extra);
                holder.innerLine1 = (TextView) convertView
                        .findViewById(R.id.inner_line1);
                holder.innerLine2 = (TextView) convertView
                        .findViewById(R.id.inner_line2);

                convertView.setTag(holder);
            } else {
                holder = (PersonDetailViewHolder) convertView.getTag();
            }

            // avatarUrl, name, description, photoUrl and extra must be non-null, because equals is
            // called on each of them.
            if (!item.avatarUrl.equals("")) {
                holder.avatar.setVisibility(View.VISIBLE);
                // The avatar is a 32 dp square, and the same pixel size goes into both the image
                // URL and the loader.
                int width = DensityUtil.dpToPx(activity, 32.0F);
                int height = width;
                activity.imageLoader
                        .loadImage(
                                activity,
                                ApiClient.getImageUrl(activity,
                                        item.avatarUrl, width, height),
                                holder.avatar, activity.defaultImage, width, height,
                                null, 0);
            } else {
                holder.avatar.setVisibility(View.GONE);
            }
            if (!item.name.equals("")) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(item.name);
            } else {
                holder.nameView.setVisibility(View.GONE);
            }

            if (!item.description.equals("")) {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(item.description);
            } else {
                holder.descView.setVisibility(View.GONE);
            }

            // The photo takes precedence, so an item with both a photo and innerInfo shows only
            // the photo.
            if (!item.photoUrl.equals("")) {
                holder.photo.setVisibility(View.VISIBLE);
                holder.innerLayout.setVisibility(View.GONE);
                int width = DensityUtil.dpToPx(activity, 150.0F);
                int height = width;

                activity.imageLoader
                        .loadImage(
                                activity,
                                ApiClient.getImageUrl(activity,
                                        item.photoUrl, width, height),
                                holder.photo, activity.defaultImage, width, height,
                                null, 0);

                // A new listener is set on every bind so that a recycled row opens the current
                // item's photo.
                holder.photo.setOnClickListener(new PersonDetailImageClickListener(this, item));
            } else if (item.innerInfo != null) {
                holder.innerLayout.setVisibility(View.VISIBLE);
                holder.photo.setVisibility(View.GONE);
                if (item.innerInfo != null) {
                    ContactCard inner = item.innerInfo;

                    // title, subtitle and imageUrl on the card must be non-null for the same
                    // reason.
                    if (!inner.title.equals("")) {
                        holder.innerName.setVisibility(View.VISIBLE);
                        holder.innerName.setText(inner.title);
                    } else {
                        holder.innerName.setVisibility(View.GONE);
                    }

                    if (!inner.subtitle.equals("")) {
                        holder.innerDesc.setVisibility(View.VISIBLE);
                        holder.innerDesc.setText(inner.subtitle);
                    } else {
                        holder.innerDesc.setVisibility(View.GONE);
                    }

                    if (!inner.imageUrl.equals("")) {
                        holder.innerPhoto.setVisibility(View.VISIBLE);
                        int width = DensityUtil.dpToPx(activity, 150.0F);
                        int height = width;

                        activity.imageLoader
                                .loadImage(
                                        activity,
                                        ApiClient.getImageUrl(activity,
                                                inner.imageUrl, width,
                                                height),
                                        holder.innerPhoto, activity.defaultImage, width,
                                        height, null, 0);
                        // The listener is replaced on every bind so that a recycled row opens this
                        // card's image.
                        holder.innerPhoto.setOnClickListener(new PersonDetailInnerImageClickListener(this, inner));
                    } else {
                        holder.innerPhoto.setVisibility(View.GONE);
                    }

                    // Both lines get a label prefix and stay visible even when the value is empty,
                    // in which case only the label shows.
                    holder.innerLine1.setText(activity
                            .getString(R.string.contact_email) + inner.firstLine);
                    holder.innerLine2.setText(activity
                            .getString(R.string.contact_cellphone) + inner.secondLine);
                }

            } else {
                // With no photo and no card, both middle areas are hidden so a recycled row shows
                // neither.
                holder.innerLayout.setVisibility(View.GONE);
                holder.photo.setVisibility(View.GONE);
            }
            if (!item.extra.equals("")) {
                holder.extra.setVisibility(View.VISIBLE);
                holder.extra.setText(item.extra);
            } else {
                holder.extra.setVisibility(View.GONE);
            }

            // New touch and click listeners are attached on every bind, and the row is made
            // clickable so the item click fires.
            convertView.setOnTouchListener(new PersonDetailTouchListener(this));
            convertView
                    .setBackgroundColor(convertView.getResources().getColor(R.color.WhiteSmoke));
            convertView.setClickable(true);
            convertView.setOnClickListener(new PersonDetailItemClickListener(this, item));

        }

        return convertView;
    }
}
