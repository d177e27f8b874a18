// Stand-in for SVGAPlayer (SVGAVideoEntity): a parsed animation, with no frames to render.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
