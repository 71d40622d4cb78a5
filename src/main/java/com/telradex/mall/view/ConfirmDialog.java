/*
 * Shows a titled dialog with either two buttons (ok and cancel) or a single center button, chosen
 * from which labels are non-null. Ok and center clicks report to the callback and then close the
 * dialog, while cancel only closes it.
 */
package com.telradex.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.callback.ConfirmCallback;

public final class ConfirmDialog extends Dialog implements View.OnClickListener
{

    private TextView title;

    private Button okButton;

    private Button cancelButton;

    private Button centerButton;

    private String titleText;

    private String cancelText;

    private String okText;

    private ConfirmCallback callback;

    /**
     * Labels are only stored here; the views do not exist until onCreate inflates the layout.
     */
    public ConfirmDialog(Context context, String titleText, String cancelText, String okText, ConfirmCallback callback)
    {
        super(context);
        this.callback = callback;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.okText = okText;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dailogview);
        this.title = (TextView) findViewById(R.id.dailog_view_title);
        this.title.setText(titleText);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.centerButton = (Button) findViewById(R.id.btn_center);
        // With both labels present, the ok and cancel buttons are shown and the center one is
        // hidden. With one label, that label goes on the center button. When both are null, no
        // button gets text or a listener.
        if (this.cancelText == null || this.okText == null)
        {
            if (this.cancelText != null)
            {
                this.okButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.centerButton.setText(this.cancelText);
                this.centerButton.setOnClickListener(this);
            }
            else if (this.okText != null)
            {
                this.okButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.centerButton.setText(this.okText);
                this.centerButton.setOnClickListener(this);
            }
        }
        else
        {
            this.okButton.setText(this.okText);
            this.okButton.setOnClickListener(this);
            this.cancelButton.setText(this.cancelText);
            this.cancelButton.setOnClickListener(this);
            this.centerButton.setVisibility(View.GONE);
        }

    }

    public final void onClick(View v)
    {
        // The center button calls onConfirm even when it carries the cancel label, because the
        // case is chosen by view id, not by text.
        switch (v.getId())
        {
            case R.id.btn_ok:
                callback.onConfirm();
                break;
            // Cancel skips the callback but still falls through to dismiss.
            case R.id.btn_cancel:
                break;
            case R.id.btn_center:
                callback.onConfirm();
                break;
            // Clicks from any other view return without dismissing.
            default:
                return;
        }
        dismiss();
    }

}
