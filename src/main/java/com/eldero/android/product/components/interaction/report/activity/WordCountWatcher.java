package com.eldero.android.product.components.interaction.report.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.platform.view.ToastHelper;

import java.util.regex.Matcher;

/**
 * Counts the remaining characters out of 140. It also rejects bulk insertions that do not match
 * the activity's contentPattern.
 */
class WordCountWatcher implements TextWatcher {
    final ReportDetailActivity activity;
    private final EditText contentEdit;
    private final TextView countText;

    WordCountWatcher(ReportDetailActivity activity, EditText contentEdit, TextView countText) {
        this.activity = activity;
        this.contentEdit = contentEdit;
        this.countText = countText;
    }

    public void afterTextChanged(Editable s) {
        if (this.activity.unsupportedInput) {
            // Restores the text saved before the change and puts the cursor at its end. This
            // setText fires the watcher again, and onTextChanged then clears unsupportedInput.
            this.contentEdit.setText(this.activity.lastText);
            this.contentEdit.setSelection(this.activity.lastText.length());
            this.contentEdit.invalidate();
            ToastHelper.getInstance().showToast("不支持表情输入", this.activity);
        } else {
            int length = s.length();
            // Above 140 characters the counter is no longer updated.
            if (length <= 140) {
                this.countText.setText("还可以输入" + (140 - length) + "字");
            }

        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!this.activity.unsupportedInput) {
            // Saves the cursor position and the text before each change so a rejected insertion
            // can be undone.
            this.activity.cursorPosition = this.contentEdit.getSelectionEnd();
            this.activity.lastText = s.toString();
        }

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!this.activity.unsupportedInput) {
            // Only insertions of two or more characters are checked: the text from the saved
            // cursor, or the start of the change if earlier, to the end must match contentPattern.
            if (count >= 2) {
                CharSequence orginText = s.subSequence(Math.min(this.activity.cursorPosition, start), s.length());
                Matcher matcher = this.activity.contentPattern.matcher(orginText.toString());
                if (!matcher.matches()) {
                    this.activity.unsupportedInput = true;
                }
            }
        } else {
            this.activity.unsupportedInput = false;
        }

    }
}
