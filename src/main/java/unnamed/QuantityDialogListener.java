/*
 * Builds the quantity dialog in code on every tap and hands it to the order view before showing
 * it. The seek bar counts from zero: progress p means a quantity of p + 1, both when it is set
 * from the current quantity and when it reports changes. Each change updates the dialog's label
 * and passes the new count to the shared listener. onProgressChanged relies on countView, which
 * onClick sets before it attaches this class as the change listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopOrderSubmitView;

/**
 * The quantity of the order confirmation: a tap opens the quantity dialog, whose picker hands
 * each count (1 up) to OrderSubmitSeekBarListener; confirm re-prices, cancel only closes.
 */
public final class QuantityDialogListener implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    final WeShopOrderSubmitView view;
    /**
     * Created once, when this class is constructed, and shared by every dialog it opens.
     */
    private final SeekBarListener2 listener;
    /**
     * Replaced each time a dialog opens, so changes are written into the newest dialog's label.
     */
    private TextView countView;

    public QuantityDialogListener(WeShopOrderSubmitView view) {
        this.view = view;
        this.listener = new OrderSubmitSeekBarListener(this);
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(WeShopOrderSubmitView.getActivity(view));
        dialog.setTitle(R.string.order_quantity);
        LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        countView = new TextView(dialog.getContext());
        countView.setText(String.valueOf(WeShopOrderSubmitView.getQuantity(view)));
        layout.addView(countView);
        SeekBar picker = new SeekBar(dialog.getContext());
        picker.setId(R.id.quantity_picker);
        // the picker reaches past the most one may buy, which the seek bar listener warns of
        picker.setMax(WeShopOrderSubmitView.getOrderData(view).maxQuantity + 4);
        // A quantity of 3 sets progress 2. This runs before the change listener is attached, so it
        // triggers no callback.
        picker.setProgress(WeShopOrderSubmitView.getQuantity(view) - 1);
        picker.setOnSeekBarChangeListener(this);
        layout.addView(picker);
        Button confirm = new Button(dialog.getContext());
        confirm.setId(R.id.quantity_confirm);
        confirm.setText(R.string.ok);
        confirm.setOnClickListener(new OrderSubmitConfirmClickListener(this));
        layout.addView(confirm);
        Button cancel = new Button(dialog.getContext());
        cancel.setId(R.id.quantity_cancel);
        cancel.setText(R.string.order_cancel);
        cancel.setOnClickListener(new OrderSubmitDismissClickListener(this));
        layout.addView(cancel);
        dialog.setContentView(layout);
        WeShopOrderSubmitView.setConfirmDialog(view, dialog);
        dialog.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so every progress change updates the label and is passed on,
        // whether it comes from a touch or from code.
        countView.setText(String.valueOf(progress + 1));
        listener.onQuantityChanged(progress + 1);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
