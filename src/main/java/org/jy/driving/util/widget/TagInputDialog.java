/*
 * Builds a tag-entry dialog entirely in code: a padded vertical column holding a title, a text
 * field, a character counter and a row of two buttons. Every edit of the field goes through
 * update, and so does every change of the minimum or maximum length. update rewrites the counter
 * as "length/max" and enables confirm only while the length reaches the minimum. Until
 * setMaxLength runs, the counter reads "n/0" and no length filter applies. With the minimum left
 * at 0, confirm stays enabled even for empty input.
 */
package org.jy.driving.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入一个标签的对话框：输入框、字数计数、取消和确认按钮。确认按钮在字数不少于最少字数时可点，
 * 确认监听器不自动关闭对话框；取消关闭对话框。
 */
public class TagInputDialog extends Dialog {

    private final TextView title;
    private final EditText input;
    private final TextView counter;
    private final Button cancel;
    private final Button confirm;
    private int minLength;
    private int maxLength;

    public TagInputDialog(Context context) {
        super(context);
        // This is 16 dp in pixels, truncated by the cast: at density 1.5 it is 24 px, at 2.0 it is
        // 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        input = new EditText(context);
        counter = new TextView(context);
        counter.setTextColor(Color.GRAY);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        confirm = new Button(context);
        // Zero width with weight 1 on both buttons splits the row's width evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);
        root.addView(input);
        root.addView(counter);
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        });
    }

    /**
     * It does not call super, so the text goes to the in-layout title view and not to the window's
     * own title.
     */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setCounterVisibility(int visibility) {
        counter.setVisibility(visibility);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
        update();
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // This replaces any filters already on the field; typed or pasted text is then capped at
        // maxLength characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        update();
    }

    public void setButtons(String cancelText, String confirmText) {
        cancel.setText(cancelText);
        confirm.setText(confirmText);
    }

    /**
     * This replaces any earlier listener and does not dismiss, so the listener must call dismiss
     * itself.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public String getInputText() {
        return input.getText().toString();
    }

    private void update() {
        // Counts the editable's chars, the same unit the length filter uses; for example "abc"
        // with max 10 and min 2 shows "3/10" and enables confirm.
        int length = input.getText().length();
        counter.setText(length + "/" + maxLength);
        confirm.setEnabled(length >= minLength);
    }
}
