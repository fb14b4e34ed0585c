/*
 * Home-screen response that adds one Data payload to the fields of the shared base response.
 */
package com.bradavia.android.entity.response.gamehome;

import com.bradavia.android.entity.BaseRespEntity;

/**
 * 首页
 *
 */
public class GameHomeEntity extends BaseRespEntity
{

	private GameHomeDataEntity Data;

	public GameHomeDataEntity getData()
	{
		return Data;
	}

	public void setData(GameHomeDataEntity data)
	{
		Data = data;
	}

}
