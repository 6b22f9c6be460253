/*
 * Checked exception with no message or fields, so callers must declare or catch it.
 */
package config;

public class ConfigMissingException extends Exception {
}
