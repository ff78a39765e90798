/*
 * Gives region rows press feedback. A row turns the pressed color on touch down. On release or
 * cancel it goes back to the same resting color CityListAdapter gives for that level and position.
 * Returning false leaves the event unconsumed, so the row's click listener still fires.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {
   private CityListAdapter adapter;
   private int position;

   CityItemTouchListener(CityListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         int pressedColor = view.getResources().getColor(R.color.city_row_pressed);
         view.setBackgroundColor(pressedColor);
      } else if(event.getAction() != MotionEvent.ACTION_MOVE) {
         switch(WeShopSelectCityView.getLevel(this.adapter.view)) {
         case 1:
            if(this.position == 0) {
               view.setBackgroundResource(R.color.city_row_chosen);
            } else {
               view.setBackgroundResource(R.color.city_row);
            }
            break;
         case 2:
            if(this.position == 0) {
               view.setBackgroundResource(R.color.city_row_chosen);
            } else if(this.position == 1) {
               // The chosen color's "#ff" alpha prefix becomes "#7f", about half opacity; for
               // example "#ff3366cc" becomes "#7f3366cc". This needs the resource string to be an
               // eight-digit ARGB value.
               String color = WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_row_chosen).replace("#ff", "#7f");
               view.setBackgroundColor(Color.parseColor(color));
            } else {
               view.setBackgroundResource(R.color.city_row);
            }
            break;
         default:
            view.setBackgroundResource(R.color.city_row);
         }
      }

      return false;
   }
}
