/*
 * Shows a count picker with minus and plus buttons around an editable number. The buttons step the
 * value by one, keep it between 0 and maxValue, and swap button images to show which direction is
 * still possible. CountTextWatcher2 validates typed input against the same bounds through the
 * package-visible fields. OK passes the field's raw text to OnCountConfirmListener and closes;
 * cancel only closes. The views exist only after onCreate, so onClick and the watcher depend on it
 * having run.
 */
package com.telradex.mall.shoppingcart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telradex.mall.R;
import com.telradex.mall.util.StoragePaths;

/**
 * （数量选择框）商品数量输入弹出框
 */
public final class NumberPickerDialog extends Dialog implements android.view.View.OnClickListener {
    private OnCountConfirmListener listener;
    private TextView titleView;
    private String title;
    private String initialCount;
    /**
     * Shared with CountTextWatcher2. When false, the watcher's next call skips validation and then
     * sets the flag back to true.
     */
    boolean watchEnabled = true;
    /**
     * Bounds that the watcher clamps typed values to. The buttons use a literal 0 as the floor and
     * maxValue as the ceiling.
     */
    float minValue = 0.0F;
    float maxValue = 999.0F;

    /**
     * Working value for the button handlers, re-read from the text field on every press.
     */
    private float count;

    ImageView plusButton;
    ImageView minusButton;
    EditText countEdit;

    public NumberPickerDialog(Context context, String cuntval, String maxcount, String dialogTitle, OnCountConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.title = dialogTitle;
        // Null or empty inputs become "0". An empty maxcount therefore makes 0 the maximum, and
        // the plus button can never raise the count.
        if(cuntval==null||cuntval.equals("")){
            cuntval = "0";
        }
        if(maxcount==null||maxcount.equals("")){
            maxcount = "0";
        }
        initialCount = cuntval;
        // A non-numeric maxcount throws NumberFormatException from the constructor.
        maxValue = Float.valueOf(maxcount).floatValue();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_jian:
                // An empty field counts as 0.
                if (countEdit.getText().toString().length() > 0)
                    count = Float.parseFloat(countEdit.getText().toString());
                else
                    count = 0.0F;
                count = count - 1.0F;
                // Floors at 0: "0.5" minus one gives -0.5, which is written back as "0.0".
                if (count < 0.0F)
                    count = 0.0F;
                // Float.toString forms with at most two decimal digits, such as "1.5", are written
                // directly; longer ones go through StoragePaths.priceFormat.
                if ((!String.valueOf(count).contains(".")) || ((
                        String.valueOf(count).substring(String.valueOf(count).toString().lastIndexOf(".") + 1, String.valueOf(count).toString().length()).toString().trim().length() <= 2)))
                    countEdit.setText(String.valueOf(count));
                else
                    countEdit.setText(StoragePaths.priceFormat.format(count));
                plusButton.setBackgroundResource(R.drawable.num_plus);
                if (count <= 0.0F)
                    minusButton.setBackgroundResource(R.drawable.num_js_gray);
                else
                    minusButton.setBackgroundResource(R.drawable.num_js);
                // Set after setText, when the watcher has already run for this change. The next
                // text change is therefore not validated and only re-arms the flag.
                watchEnabled = false;
                break;

            case R.id.image_jia:
                if (countEdit.getText().toString().length() > 0)
                    count = Float.parseFloat(countEdit.getText().toString());
                else
                    count = 0.0F;
                count = count + 1.0F;
                // Capped at maxValue: with a maximum of 5, "4.5" plus one becomes 5.0 and the plus
                // button turns grey.
                if (count > maxValue)
                    count = maxValue;
                if ((!String.valueOf(count).contains(".")) || ((
                        String.valueOf(count).substring(String.valueOf(count).toString().lastIndexOf(".") + 1, String.valueOf(count).toString().length()).toString().trim().length() <= 2)))
                    countEdit.setText(String.valueOf(count));
                else
                    countEdit.setText(StoragePaths.priceFormat.format(count));
                minusButton.setBackgroundResource(R.drawable.num_js);
                if (count >= maxValue)
                    plusButton.setBackgroundResource(R.drawable.num_plus_gray);
                else
                    plusButton.setBackgroundResource(R.drawable.num_plus);
                watchEnabled = false;
                break;

            case R.id.btn_ok:
                // Passes the unvalidated text, which can be empty or non-numeric, then falls
                // through into the cancel case to dismiss.
                listener.onCountConfirmed(countEdit.getText().toString());
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_alertdailog);

        titleView = (TextView) findViewById(R.id.alercount_item_title);
        if(title!=null){
            titleView.setText(title);
        }

        plusButton = (ImageView) findViewById(R.id.image_jia);
        minusButton = (ImageView) findViewById(R.id.image_jian);
        Button confirmBtn = (Button) findViewById(R.id.btn_ok);
        Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
        countEdit = (EditText) findViewById(R.id.editcount);
        // The watcher is added last, so this initial text is not validated or clamped.
        countEdit.setText(initialCount);
        countEdit.setSelection(countEdit.getText().toString().length());

        // Initial images are jian_00 when the start value is at most 1 and add_00 when it is at
        // least maxValue. A non-numeric initial count throws here.
        if (Float.parseFloat(initialCount) <= 1)
            minusButton.setBackgroundResource(R.drawable.jian_00);
        if (Float.parseFloat(initialCount) >= maxValue)
            plusButton.setBackgroundResource(R.drawable.add_00);
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        countEdit.addTextChangedListener(new CountTextWatcher2(this));
    }
}
