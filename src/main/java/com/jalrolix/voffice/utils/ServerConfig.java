package com.jalrolix.voffice.utils;

/**
 * Other name of the service addresses in ServerUrls.
 */
public class ServerConfig extends ServerUrls {
}
