/*
 * Opens the phone dialer prefilled with the card's phone number when the dial button is clicked;
 * MapCardRunnable installs it and supplies the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2718895.MapCardActivity;

final class DialClickListener implements View.OnClickListener
{

    public final void onClick(View view)
    {
        // ACTION_DIAL only shows the dialer and places no call; a phone value of "123" gives the
        // uri "tel:123".
        Uri uri = Uri.parse((new StringBuilder("tel:")).append(MapCardActivity.getCardData(parent.activity).phone).toString());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        parent.activity.startActivity(intent);
    }

    private MapCardRunnable parent;

    DialClickListener(MapCardRunnable parent)
    {
        this.parent = parent;
    }
}
