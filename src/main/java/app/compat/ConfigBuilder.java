package app.compat;

import config.ConfigValue;

/** Abstract builder that collects settings by key. */
public abstract class ConfigBuilder {
	/** Builds the result from the collected settings. */
	public abstract Object build();

	/**
	 * Adds a setting to the builder.
	 *
	 * @param key The name of the setting.
	 * @param value The value of the setting.
	 * @return A builder
	 */
	public abstract ConfigBuilder withSetting(String key, ConfigValue value);
}
