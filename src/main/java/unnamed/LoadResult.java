package unnamed;

/**
 *
 * <p>Description:返回结果的枚举值<br>
 * </p>
 */
public enum LoadResult {
	/**成功*/
	SUCCESS,
	/**失败*/
	FAIL,
	/**未知*/
	UNKNOW
}
