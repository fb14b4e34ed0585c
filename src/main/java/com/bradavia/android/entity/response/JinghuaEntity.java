package com.bradavia.android.entity.response;

/**
 * Extends the BaseRespEntity in com.bradavia.android.entity, not the same-package one that the other
 * response wrappers extend.
 */
public class JinghuaEntity extends com.bradavia.android.entity.BaseRespEntity {

	private JinghuaDataEntity Data;

	public JinghuaDataEntity getData() {
		return Data;
	}

	public void setData(JinghuaDataEntity data) {
		Data = data;
	}


}
