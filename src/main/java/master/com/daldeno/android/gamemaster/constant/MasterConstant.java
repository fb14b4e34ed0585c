package master.com.tmiao.android.gamemaster.constant;

/**
 * The SDK's constants. The broadcast actions stand in the top-level MasterConstant$Action, the
 * name its receivers import; the field below lets MasterConstant.Action.X reach them too, as R.id
 * does for R$id.
 */
public final class MasterConstant {

	public static final MasterConstant$Action Action = null;

	private MasterConstant() {
	}
}
