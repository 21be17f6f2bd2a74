/*
 * Builds a dialog entirely in code: a white vertical layout holding the title, the message, and a
 * row with cancel and positive buttons of equal width. The setters change texts, visibility,
 * gravity and listeners after construction, so a caller creates the dialog, configures it and then
 * shows it. The cancel button's own handler reads negativeListener at click time, so
 * setNegativeListener works whenever it is called.
 */
package org.jy.driving.util.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、消息、取消和确定两个按钮。按钮的监听器不会自动关闭对话框（调用方自己
 * dismiss），没有设取消监听器时点取消就关闭。
 */
public class CommonDialog extends Dialog {

    private final TextView title;
    private final TextView message;
    private final Button cancel;
    private final Button positive;
    /**
     * When null, the cancel button just dismisses. Once a listener is set, dismissing is left to
     * it.
     */
    private View.OnClickListener negativeListener;

    public CommonDialog(Activity activity) {
        super(activity);
        // 16dp in pixels, for example 32px at density 2. It is used for the outer padding and for
        // the space above and below the message.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        title = new TextView(activity);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        message = new TextView(activity);
        message.setTextSize(15);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(activity);
        cancel = new Button(activity);
        positive = new Button(activity);
        // Width 0 with weight 1 splits the row evenly between the two buttons, whatever their
        // texts.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);
        root.addView(message);
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setCancelVisibility(int visibility) {
        // With View.GONE, the positive button takes the whole row, since it is the only weighted
        // child left.
        cancel.setVisibility(visibility);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /**
     * Every caller passes View.VISIBLE (0) or View.GONE (8; SplashActivity by that name) here, so
     * the value is taken as the visibility of the title.
     */
    public void setMessageTextSize(int titleVisibility) {
        title.setVisibility(titleVisibility);
    }

    public void setMessageGravity(int gravity) {
        message.setGravity(gravity);
    }

    public void setButtonTexts(String cancelText, String positiveText) {
        cancel.setText(cancelText);
        positive.setText(positiveText);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        // Replaces the button's click listener. Until one is set, pressing the positive button
        // does nothing.
        positive.setOnClickListener(listener);
    }
}
