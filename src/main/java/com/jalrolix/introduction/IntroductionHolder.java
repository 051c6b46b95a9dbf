/*
 * Empty package-private class with no fields or methods.
 */
package com.jalrolix.introduction;

class IntroductionHolder {
}
