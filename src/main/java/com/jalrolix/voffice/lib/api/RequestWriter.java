/*
 * HttpRequest implements this contract to hand its payload to a PayloadBuffer and to drop its
 * body.
 */
package com.jalrolix.voffice.lib.api;

import java.io.UnsupportedEncodingException;

interface RequestWriter {
	
	public void writePayload(PayloadBuffer buffer) throws UnsupportedEncodingException;
	public void release();
	public int getLength();
	public void clearBody();
	
}
