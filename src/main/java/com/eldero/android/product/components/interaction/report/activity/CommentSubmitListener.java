/*
 * Submits the text typed into the comment box as a comment on the report that ReportDetailActivity
 * shows, taking the report and user ids from that activity and calling its commentModel. A fast
 * repeated tap is ignored, and empty text shows a toast instead of submitting.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.view.View;
import android.widget.EditText;

import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.platform.view.ToastHelper;

class CommentSubmitListener implements View.OnClickListener {
    final ReportDetailActivity activity;
    private final EditText inputText;

    CommentSubmitListener(ReportDetailActivity activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    public void onClick(View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            String comment = this.inputText.getText().toString();
            if (comment == null || "".equals(comment)) {
                ToastHelper.getInstance().showToast("请输入评论内容", this.activity);
                return;
            }

            // The fourth argument is always empty and the last is always "2"; only the typed text
            // changes between calls.
            this.activity.commentModel.submitComment(this.activity.reportUid, this.activity.reportResourceId, comment, "", this.activity.userId, "2");
        }

    }
}
