package config;

/** One setting's value, given to a ConfigBuilder by key. */
public interface ConfigValue {
}
