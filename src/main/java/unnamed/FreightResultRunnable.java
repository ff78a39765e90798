/*
 * Applies a freight result to the cart view. For each freight row it copies a label and value from
 * the entry with the same id, then refreshes the rows adapter. It then adds up freight from the
 * entries with a positive code and a non-empty amount and rewrites the total text. An unsuccessful
 * status only shows the server message.
 */
package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopOrderCartView;

final class FreightResultRunnable implements Runnable {
	
	FreightResultRunnable(FreightCalculateTask task, FreightResult result) {
		this.task = task;
		this.result = result;
	}
	
	private FreightCalculateTask task;
	private FreightResult result;
	
	@Override
	public final void run() {
		if (this.result.status.success) {
			for (int i = 0; i < this.task.resultListener.cartView.freightRows.size(); i++) {
				// Only the first element of each inner list is treated as the row's FreightRow.
				FreightRow row = (FreightRow) this.task.resultListener.cartView.freightRows.get(i).get(0);
				for (int j = 0; j < this.result.entries.size(); j++) {
					if (row.id == this.result.entries.get(j).id) {
						// Codes -1 and 0 show the unknown-freight label with the entry text as the
						// value; code 1 shows the text as the label and the formatted amount as
						// the value; any other code leaves the row as it was.
						switch (this.result.entries.get(j).fee.code) {
						case -1:
						case 0:
							row.label =
									WeShopOrderCartView.getActivity(this.task.resultListener
											.cartView).getResources().getString(
											R.string.unknow_yunAmount);
							row.value = this.result.entries.get(j).fee.text;
							break;
						case 1:
							row.label = this.result.entries.get(
									j).fee.text;
							row.value = this.result.entries.get(j).fee.amount.format();
							break;
						default:
							break;
						}
					}
				}
			}
			this.task.resultListener.rowsAdapter
					.notifyDataSetChanged();
			WeShopOrderCartView.setRows(this.task.resultListener.cartView,
					WeShopOrderCartView.getRows(
							this.task.resultListener.cartView));
			WeShopOrderCartView.clearFreight(this.task.resultListener.cartView);
			for (int i = 0; i < this.result.entries.size(); i++) {
				FreightFee fee = this.result.entries.get(i).fee;
				// Each qualifying amount string is parsed with Double.parseDouble, so "8.50" adds
				// 8.5.
				if (fee.code > 0 && fee.amount != null && fee.amount.amount != null && !fee
						.amount.amount.equals("")) {
					WeShopOrderCartView.addFreight(this.task.resultListener.cartView,
							Double.parseDouble(fee.amount.amount));
				}
			}
			// "%.2f" prints the total with two decimals, so 23.5 becomes "23.50" after the label.
			WeShopOrderCartView
					.getTotalView(this.task.resultListener.cartView).setText(
							WeShopOrderCartView.getTotalLabel(
									this.task.resultListener.cartView)
									+ String.format("%.2f",
									Double.valueOf(WeShopOrderCartView.getTotal(
											this.task.resultListener.cartView))));
		} else {
			WeShopOrderCartView.showMessage(this.task.resultListener.cartView,
					WeShopOrderCartView.getActivity(this.task.resultListener.cartView),
					this.result.status.message);
		}
	}
}
