// Stand-in for the text-link library's link under its other name (com.textlink.span = com.text.link.LinkSpec).
package com.textlink.span;

import com.text.link.LinkSpec;

public class ClickableRange extends LinkSpec {
}
