package app.tables;

/** Marks the package constructor of NodeRealizerConfigurations; callers pass null. */
final class ConfigurationsAccess {}
