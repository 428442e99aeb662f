/*
 * Takes results posted for ReportDetailActivity, writes them into the activity's fields and then
 * redraws. A detail message supplies formatted creation and reply times and the reply text. A list
 * message stores the replies. A submit message closes the comment dialog and reloads the comments.
 * Any other code shows the network error toast. loadContent runs after both detail and list
 * messages, so each call redraws with whatever the other message has set so far.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.util.TimeFormatter;
import com.eldero.android.product.components.interaction.comment.service.CommentService;
import com.eldero.android.product.components.interaction.report.feedback.ReportDetail;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.ArrayList;

class ReportDetailHandler extends Handler {
    final ReportDetailActivity activity;

    ReportDetailHandler(ReportDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // 456 carries the detail and LIST_CODE the reply list. Anything other than SUBMIT_CODE shows
        // the network error.
        if (msg.what == 456) {
            this.activity.reportEntity = (ReportDetail)msg.obj;
            // The creation time must be a numeric string, because Long.valueOf throws on other
            // text. An empty string matches neither branch, so time keeps its earlier value; only
            // null clears it.
            if (!"".equals(this.activity.reportEntity.getCreateTime()) && this.activity.reportEntity.getCreateTime() != null) {
                this.activity.time = TimeFormatter.format(Long.valueOf(this.activity.reportEntity.getCreateTime()).longValue());
            } else if (this.activity.reportEntity.getCreateTime() == null) {
                this.activity.time = "";
            }

            // Same rule as the creation time: empty leaves replyTime unchanged, and null clears
            // it.
            if (!"".equals(this.activity.reportEntity.getReplyTime()) && this.activity.reportEntity.getReplyTime() != null) {
                this.activity.replyTime = TimeFormatter.format(Long.valueOf(this.activity.reportEntity.getReplyTime()).longValue());
            } else if (this.activity.reportEntity.getReplyTime() == null) {
                this.activity.replyTime = "";
            }

            // Only null gets the placeholder text; an empty reply string is shown as it is.
            if (this.activity.reportEntity.getReplyContent() == null) {
                this.activity.replyContent = "暂无回复";
            } else {
                this.activity.replyContent = this.activity.reportEntity.getReplyContent();
            }

            this.activity.loadContent();
        } else if (msg.what == CommentService.LIST_CODE) {
            this.activity.replyList = (ArrayList)msg.obj;
            this.activity.loadContent();
        } else if (msg.what == CommentService.SUBMIT_CODE) {
            // With no dialog, the submit result is dropped and the comment list is not reloaded.
            if (this.activity.commentDialog != null) {
                this.activity.commentDialog.dismiss();
                this.activity.commentModel.loadComments(this.activity.reportUid, this.activity.reportResourceId, "0", "2", 0);
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
        }

    }
}
