/*
 * Receives a request's outgoing bytes, its ready flag and its byte count from writePayload.
 */
package com.jalrolix.voffice.lib.api;

public class PayloadBuffer {
	
	byte[] data;
	boolean ready;
	int length;
	
}
