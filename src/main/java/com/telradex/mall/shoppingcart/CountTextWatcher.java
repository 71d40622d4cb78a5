/*
 * Clamps the count typed into AlterCountDialog's field as it changes and updates the plus and
 * minus button backgrounds to match. Only onTextChanged acts; the other two callbacks just log.
 */
package com.telradex.mall.shoppingcart;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import com.telradex.mall.R;

final class CountTextWatcher implements TextWatcher{
	final AlterCountDialog dialog;
	
	CountTextWatcher(AlterCountDialog altercountItem) {
		dialog = altercountItem;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Log.e("","afterTextChanged");
	}

	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		Log.e("","beforeTextChanged");
	}

	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		int changeState = 0;
		// A value corrected below is written back with ignoreChange off, so the nested callback
		// that setText triggers skips this block; the final line turns checking back on for the
		// next edit.
		if (dialog.ignoreChange) {
			if (0 == dialog.countEdit.getText().length()) {
				dialog.minusButton.setBackgroundResource(R.drawable.num_js_gray);
				dialog.addButton.setBackgroundResource(R.drawable.num_plus);
	    	}
			else {
				Integer count2;
				try {
					count2=Integer.valueOf(dialog.countEdit.getText().toString());
				} catch (NumberFormatException e) {
					// An all-digit text too large for an int becomes maxCount; any other
					// unparsable text becomes minCount.
					count2 = TextUtils.isDigitsOnly(dialog.countEdit.getText()) ? dialog.maxCount : dialog.minCount;
				}
				if(count2 <= dialog.minCount){
					count2=dialog.minCount;
					dialog.minusButton.setBackgroundResource(R.drawable.num_js_gray);
					dialog.addButton.setBackgroundResource(R.drawable.num_plus);
					changeState=1;
				}else if(count2 >= dialog.maxCount){
					count2=dialog.maxCount;
					dialog.minusButton.setBackgroundResource(R.drawable.num_js);
					dialog.addButton.setBackgroundResource(R.drawable.num_plus_gray);
					changeState=1;
				}else{
					dialog.minusButton.setBackgroundResource(R.drawable.num_js);
					dialog.addButton.setBackgroundResource(R.drawable.num_plus);
				}
				// stockLimit is applied after the min and max bounds: "20000" first becomes 10000,
				// then 50 when stockLimit is "50".
				if(count2 > Integer.parseInt(dialog.stockLimit)){
					count2= Integer.parseInt(dialog.stockLimit);
					dialog.addButton.setBackgroundResource(R.drawable.num_plus_gray);
					changeState=1;
				}
				
				if (1==changeState) {
					dialog.ignoreChange = false;
					dialog.countEdit.setText(count2+"");
					dialog.countEdit.setSelection(dialog.countEdit.getText().toString().length());
				}
	    	}
		}	
		dialog.ignoreChange = true;
	}

}
