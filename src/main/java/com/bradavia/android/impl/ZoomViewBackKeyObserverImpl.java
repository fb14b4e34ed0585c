package com.bradavia.android.impl;

//用于处理fragment中回退键的执行 ex: 缩略视图等
public interface ZoomViewBackKeyObserverImpl {
	public void zoomThumbViewClick();
}
