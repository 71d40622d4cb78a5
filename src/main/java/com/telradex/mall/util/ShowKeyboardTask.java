/*
 * TimerTask that asks the input method manager to show the soft keyboard for one EditText;
 * showKeyboardDelayed schedules it 300 ms later on a Timer thread.
 */
package com.telradex.mall.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

	private final EditText editText;

	ShowKeyboardTask(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void run() {
		Context context = editText.getContext();
		InputMethodManager im = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.showSoftInput(editText, 0);
	}
}
