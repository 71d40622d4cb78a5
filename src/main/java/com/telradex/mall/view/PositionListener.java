package com.telradex.mall.view;

/**
 * Receives an integer position whenever it changes.
 */
public abstract interface  PositionListener {

	void onPositionChanged(int pos);
}
