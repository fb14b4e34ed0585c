package com.bradavia.android.impl;

/**
 * @Package: com.bradavia.android.impl.PagerFragmentImpl
 * @Description: PagerFragment接口
 * 
 */
public interface PagerFragmentImpl {
	String getFragmentTitle();
}
