// Stand-in for NewbieGuide (model.RelativeGuide): a guide layout placed next to a highlight; the
// app passes none, so it carries nothing.
package com.app.hubert.guide.model;

public class RelativeGuide {
}
