package com.jalrolix.voffice.utils;

/**
 * Other name of the text helpers in AppConstants2 (normalizeText for list filters).
 */
public class TextNormalizer extends AppConstants2 {
}
