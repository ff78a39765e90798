/*
 * Backs the management screen's list with the addresses in the view's current receiver info, read
 * again on each call so a reload shows on the next refresh. Each row shows the full address and
 * the receiver name, plus a default marker only on the default address. The title control returns
 * that address to the caller, and the subtitle control opens its detail screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

public final class ReceiverListAdapter extends BaseAdapter {
   final WeShopReceiverAddressMgtView view;
   BaseActivity activity;
   private LayoutInflater inflater;

   public ReceiverListAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity) {
      super();
      this.view = view;
      this.activity = activity;
      this.inflater = LayoutInflater.from(activity);
   }

   @Override
   public final int getCount() {
      // Reads the view's receiver info on every call, so that info must be set before the list
      // asks for its count.
      return WeShopReceiverAddressMgtView.getReceiverInfo(this.view).addresses.size();
   }

   @Override
   public final Object getItem(int position) {
      return WeShopReceiverAddressMgtView.getReceiverInfo(this.view).addresses.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ReceiverViewHolder holder;
      // A recycled view is taken to carry the holder that was tagged on it when it was inflated
      // here.
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.receiver_address_item, (ViewGroup)null);
         holder = new ReceiverViewHolder(this.view);
         holder.titleView = (TextView)convertView.findViewById(R.id.address_row_select);
         holder.subtitleView = (TextView)convertView.findViewById(R.id.address_row_details);
         holder.addressView = (TextView)convertView.findViewById(R.id.address_row_text);
         holder.nameView = (TextView)convertView.findViewById(R.id.address_row_name);
         holder.defaultView = (TextView)convertView.findViewById(R.id.address_row_default);
         convertView.setTag(holder);
      } else {
         holder = (ReceiverViewHolder)convertView.getTag();
      }

      ReceiverAddress address = WeShopReceiverAddressMgtView.getReceiverInfo(this.view).addresses.get(position);
      // Visibility is set both ways, since a recycled row may still show the marker from another
      // address.
      if(address.isDefault) {
         holder.defaultView.setVisibility(View.VISIBLE);
      } else {
         holder.defaultView.setVisibility(View.GONE);
      }

      holder.addressView.setText(address.fullAddress);
      holder.nameView.setText(address.receiverName);
      // New listeners are made on each bind because the recycled row's old ones point at a
      // different position.
      SelectReceiverClickListener selectListener = new SelectReceiverClickListener(this, position);
      holder.titleView.setOnClickListener(selectListener);
      EditReceiverClickListener editListener = new EditReceiverClickListener(this, position);
      holder.subtitleView.setOnClickListener(editListener);
      return convertView;
   }
}
