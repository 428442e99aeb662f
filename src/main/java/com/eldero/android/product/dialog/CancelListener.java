/*
 * Cancel option of PhotoChooseDialog; it only dismisses the dialog and starts nothing.
 */
package com.eldero.android.product.dialog;

import android.view.View;

/**取消**/
class  CancelListener implements View.OnClickListener {
	PhotoChooseDialog dialog;
	CancelListener(PhotoChooseDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
