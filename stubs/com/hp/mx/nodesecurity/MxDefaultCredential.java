/*
 * Stand-in for the portal's node credential store: the credential of a protocol for hosts that
 * have none of their own.
 */
package com.hp.mx.nodesecurity;

public class MxDefaultCredential extends MxCredential {
}
