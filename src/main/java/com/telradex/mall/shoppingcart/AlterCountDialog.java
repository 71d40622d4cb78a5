/*
 * Shows a dialog for editing an item count, with minus and plus buttons, a text field, and OK and
 * Cancel. onCreate fills the field from initialCount and wires the buttons to onClick and the
 * field to CountTextWatcher, which reads ignoreChange, minCount, maxCount and stockLimit from this
 * dialog to clamp typed values. OK hands the field's text to the CountConfirmListener.
 */
package com.telradex.mall.shoppingcart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telradex.mall.R;

public final class AlterCountDialog extends Dialog implements android.view.View.OnClickListener{
   private CountConfirmListener listener;
	
	public AlterCountDialog(Context context, String count, String stockLimit, CountConfirmListener listener) {
		super(context);
		this.initialCount = count;
		this.stockLimit = stockLimit;
		this.listener = listener;
		if (initialCount != null) {
			if(initialCount.equals("")) 
			{
				
			}
		}
		if (stockLimit!=null) {
			if(stockLimit.equals(""))
			{
				
			}
		}
		
	}

	private String initialCount;
	String stockLimit;
	/**
	 * While true, CountTextWatcher checks each edit; it sets this false just before writing a
	 * corrected value so that its own setText is not checked again.
	 */
	boolean ignoreChange = true;
	int minCount = 1;
	int maxCount = 10000;
	ImageView addButton;
	ImageView minusButton;
	EditText countEdit;
	
	@Override
	public final void onClick(View v) {
		int i=0;
		switch(v.getId())
		{
	      case R.id.image_jian:
	    	if(countEdit.getText().toString().length()>0){
	    		i=Integer.parseInt(countEdit.getText().toString());
	    	}
	    	else{
	    		i=0;
	    	}
	    	// The minus button never lowers the count below 1; an empty field counts as 0 and is
	    	// left unchanged.
	    	if(i>1){
	    		i--;
	    		countEdit.setText(String.valueOf(i));
	    		countEdit.setSelection(countEdit.getText().toString().length());
	    	}
			break;
	  case R.id.image_jia:
	    	if(countEdit.getText().toString().length()>0){
	    		i=Integer.parseInt(countEdit.getText().toString());
	    	}
	    	else{
	    		i=0;
	    	}
	    	// The plus button stops at stockLimit: with stockLimit "5", a field reading "5" stays
	    	// 5, while an empty field becomes 1.
	    	if (i< Integer.parseInt(stockLimit)) {
	    		i++;
	    		countEdit.setText(String.valueOf(i));
	    		countEdit.setSelection(countEdit.getText().toString().length());
			}
			break;
		case R.id.btn_ok:
			listener.onConfirm(countEdit.getText().toString());
		// No break above, so a confirm falls into this case and the dialog is dismissed as well.
		case R.id.btn_cancel:
			dismiss();
			break;
		}
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.altercount_item);
		addButton = (ImageView) findViewById(R.id.image_jia);
		minusButton = (ImageView) findViewById(R.id.image_jian);
		Button btnOk = (Button) findViewById(R.id.btn_ok);
		Button btnCancel = (Button) findViewById(R.id.btn_cancel);
		
		countEdit  = (EditText) findViewById(R.id.editcount);
		countEdit.setText(initialCount);
		countEdit.setSelection(countEdit.getText().toString().length());
		
		// initialCount and stockLimit must both parse as integers by the time the dialog is
		// created.
		if(Integer.parseInt(initialCount)<=1){
   	 minusButton.setBackgroundResource(R.drawable.jian_00);
   }
   if(Integer.parseInt(initialCount)>=Integer.parseInt(stockLimit)){
   	 addButton.setBackgroundResource(R.drawable.add_00);
   }
		
		addButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);

		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		countEdit.addTextChangedListener(new CountTextWatcher(this));
	}
}
