/*
 * Declares no methods; PathCalculator extends it, so DefaultPathCalculator is one.
 */
package app.tables;

public interface InputHandler {}
