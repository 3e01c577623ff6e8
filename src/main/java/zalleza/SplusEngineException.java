/*
 * Checked error that the engine bean raises for setup, login and evaluation failures.
 */
package zalleza;

public class SplusEngineException extends Exception {
	public SplusEngineException () {}
	public SplusEngineException (String s) { super (s); }
}
