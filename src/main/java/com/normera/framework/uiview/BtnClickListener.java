/*
 * Single-method callback that receives an int id when a button click is reported.
 */
package com.normera.framework.uiview;

public interface BtnClickListener {
	void onBtnClick(int id);
}
