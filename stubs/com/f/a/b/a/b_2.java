// Stand-in for the image loader's (com.f.a.b) fail reason: what made a load fail.
package com.f.a.b.a;

public class b_2 {

	/** The error that stopped the load. */
	public final Throwable cause;

	public b_2(Throwable cause) {
		this.cause = cause;
	}
}
