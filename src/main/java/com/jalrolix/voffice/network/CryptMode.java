/*
 * Package-private enum with exactly two constants, ENCRYPT and DECRYPT.
 */
package com.jalrolix.voffice.network;

enum CryptMode {
	ENCRYPT, DECRYPT;
}
