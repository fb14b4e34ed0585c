package master.com.tmiao.android.gamemaster.entity.db;

/**
 * A plugin of the plugin board, as res/xml/master_plugin_info_* describe it; the launcher keeps
 * the newest version of each in the database.
 */
public class PluginInfoDbEntity {

	private String pluginId;
	private String name;
	private int version;
	private String iconResName;

	public String getPluginId() {
		return pluginId;
	}

	public String getName() {
		return name;
	}

	public int getVersion() {
		return version;
	}

	public String getIconResName() {
		return iconResName;
	}
}
