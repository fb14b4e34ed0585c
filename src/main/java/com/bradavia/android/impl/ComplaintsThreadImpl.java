/*
 * Single callback asking the implementer to show a complaints dialog for an integer tag.
 */
package com.bradavia.android.impl;

/**
 * @说明：论坛帖子举报接口
 */
public interface ComplaintsThreadImpl {
	public void showComplaintsThreadDialog(int tag);
}
