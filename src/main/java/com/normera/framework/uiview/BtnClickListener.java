package com.normera.framework.uiview;

public interface BtnClickListener {
	public abstract void onBtnClick(int ID);
}
