/*
 * Feeds the region picker's list from a list of city entries, one row per entry. Each row reuses a
 * tagged holder where it can and shows the entry's name. It also gets new touch and click
 * listeners bound to its position, since recycled rows move between positions. The background is
 * picked from the picker's level and the row position, matching CityItemTouchListener so a row
 * keeps its color after a press.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2718895.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
   /**
    * Raw list of CityEntry items; getView casts each element it reads.
    */
   public ArrayList cities;
   final WeShopSelectCityView view;
   private LayoutInflater inflater;

   public CityListAdapter(WeShopSelectCityView view, Context context, ArrayList cities) {
      super();
      this.cities = new ArrayList();
      this.view = view;
      this.cities = cities;
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public final int getCount() {
      return this.cities.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.cities.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // A null entry skips all binding, and convertView is returned as it came in.
      CityEntry city = (CityEntry)this.cities.get(position);
      if(city != null) {
         CityViewHolder holder;
         // Only a recycled view whose tag is a CityViewHolder is reused; any other view is
         // replaced by a fresh inflation.
         if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CityViewHolder) {
            holder = (CityViewHolder)convertView.getTag();
         } else {
            holder = new CityViewHolder(this, (byte)0);
            convertView = this.inflater.inflate(R.layout.city_item, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.city_name);
            convertView.setTag(holder);
         }

         holder.nameView.setText(city.name);

         // Listeners are reset on every bind because a recycled row may have held a different
         // position.
         CityItemTouchListener touchListener = new CityItemTouchListener(this, position);
         convertView.setOnTouchListener(touchListener);
         switch(WeShopSelectCityView.getLevel(this.view)) {
         case 1:
            if(position == 0) {
               convertView.setBackgroundResource(R.color.city_row_chosen);
            } else {
               convertView.setBackgroundResource(R.color.city_row);
            }
            break;
         case 2:
            if(position == 0) {
               convertView.setBackgroundResource(R.color.city_row_chosen);
            } else if(position == 1) {
               // At level 2, position 1 gets the chosen color at half alpha, made by turning the
               // "#ff" prefix into "#7f".
               String color = WeShopSelectCityView.getActivity(this.view).getString(R.color.city_row_chosen).replace("#ff", "#7f");
               convertView.setBackgroundColor(Color.parseColor(color));
            } else {
               convertView.setBackgroundResource(R.color.city_row);
            }
            break;
         default:
            convertView.setBackgroundResource(R.color.city_row);
         }

         CityItemClickListener clickListener = new CityItemClickListener(this, position);
         convertView.setOnClickListener(clickListener);
      }

      return convertView;
   }
}
