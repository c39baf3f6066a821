package config;

/**
 * Settings handed to the work-constraint classes; none are read yet.
 */
public class Configuration {
}
