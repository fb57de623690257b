/*
 * Extends OrderPolicy without adding members, so implementers are also OrderPolicies.
 */
package app.tables;

public interface OrderPolicyBinding extends OrderPolicy {}
