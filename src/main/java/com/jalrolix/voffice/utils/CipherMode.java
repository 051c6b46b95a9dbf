/*
 * Selects whether the shared AES routine in CryptoHelper encrypts or decrypts.
 */
package com.jalrolix.voffice.utils;

enum CipherMode
{

    ENCRYPT,
    DECRYPT

}
